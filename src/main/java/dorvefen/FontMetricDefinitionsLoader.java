package dorvefen;

import java.util.HashMap;
import java.util.Map;

import dorvefen.input.DeveloperConsole;

/**
 * The fonts: each font id names a group of the font archive (13), its metrics, and the group of
 * the same id in the sprite archive, its characters. The metrics file's format is this class's
 * own: 256 advances (one byte per character code), then the ascent (a byte).
 */
public class FontMetricDefinitionsLoader {
	public static FontMetricDefinitionsLoader INSTANCE;

	private final JS5 sprites;
	private final JS5 metrics;
	private final int[] fontIds;
	private final Map<Integer, FontMetrics> decoded = new HashMap<Integer, FontMetrics>();
	private int interfaceFont = -1;

	public FontMetricDefinitionsLoader(JS5 sprites, JS5 metrics, int[] fontIds) {
		this.sprites = sprites;
		this.metrics = metrics;
		this.fontIds = fontIds;
	}

	/**
	 * How many fonts have their metrics (decoded) and characters in: start-up stage 3 waits for
	 * them, so that stage 4 makes the interface font the loading screen's messages are drawn in.
	 */
	public int loadSpritesIdx13() {
		return loadSpritesIdx13(true);
	}

	/**
	 * How many fonts have their metrics in (and decoded) and, with withSprites, their characters
	 * too; asks for what is not in yet.
	 */
	public int loadSpritesIdx13(boolean withSprites) {
		try {
			int loaded = 0;
			for (int id : this.fontIds) {
				boolean in = this.metrics.requestDownload(id, 0);
				if (withSprites) {
					in &= this.sprites.requestDownload(id, 0);
				}
				if (in) {
					getMetrics(id);
					loaded++;
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FontMetricDefinitionsLoader.loadSpritesIdx13()");
		}
	}

	public int getSpritesIdx13Length() {
		return this.fontIds.length;
	}

	/**
	 * The font's metrics, decoded on first use; null while its group is not in.
	 */
	synchronized FontMetrics getMetrics(int id) {
		FontMetrics fontMetrics = this.decoded.get(id);
		if (fontMetrics == null) {
			byte[] data = this.metrics.getFile(id, 0);
			if (data == null) {
				return null;
			}
			RsByteBuffer buffer = new RsByteBuffer(data);
			int[] advances = new int[256];
			for (int i = 0; i < advances.length; i++) {
				advances[i] = buffer.readUnsignedByte();
			}
			fontMetrics = new FontMetrics(advances, buffer.readUnsignedByte());
			this.decoded.put(id, fontMetrics);
		}
		return fontMetrics;
	}

	/**
	 * Makes the font the client's interface font: its metrics are those FontMetrics.INSTANCE
	 * holds, which the loading messages are drawn with; once there is a toolkit and the font's
	 * characters are in (the sprite group's frames, one per character code), the toolkit makes
	 * the font the console, the loading messages and the floating texts are drawn in.
	 */
	public void setInterface(int fontId) {
		this.interfaceFont = fontId;
		FontMetrics.INSTANCE = getMetrics(fontId);
		Image[] characters = ImageUtils.load(this.sprites, fontId, 0);
		if (OverlayDefinitions.CURRENT_TOOLKIT != null && FontMetrics.INSTANCE != null && characters != null) {
			FontHolder.FONT = OverlayDefinitions.CURRENT_TOOLKIT.createFont(FontMetrics.INSTANCE, (ImageDirect[]) characters);
			DeveloperConsole.consoleFont = FontHolder.FONT;
		}
	}

	/**
	 * Drops the decoded metrics; they are decoded again on their next use.
	 */
	public synchronized void resetMap() {
		this.decoded.clear();
	}

	/**
	 * Drops the decoded metrics of every font but the interface font (which the loading messages
	 * go on being drawn with); they are decoded again on their next use.
	 */
	public synchronized void clear() {
		this.decoded.keySet().retainAll(java.util.Collections.singleton(this.interfaceFont));
	}

	/**
	 * The loaders' sweep (OverlayDefinitions.sweepOldData): the decoded metrics keep no age, so a
	 * sweep drops them as clear() does, whatever the age; they are decoded again on next use.
	 */
	public void sweep(int age) {
		clear();
	}
}
