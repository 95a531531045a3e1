package dorvefen;

import dorvefen.billboard.BillboardDefinitions;

/**
 * The client's defaults: the fonts (the metrics settings FontMetricDefinitionsLoader is built
 * with) and the name-icon sprites. Until group CLIENT_DEFAULTS_GROUP of the defaults archive is
 * decoded, the fonts are the groups that the start-up sprite archive and the font archive, 13,
 * both hold. The group's format is this class's own: opcodes, ending at 0; 1 a byte count of
 * fonts, then each font's id (ushort); 2 a byte count of name icons, then each icon's sprite id
 * (ushort); 3 a byte count of the sprites SpritePreloader loads, then each one's id (ushort).
 * Others read nothing.
 */
public class ClientDefaultsConfig {
	private static int[] fontIds = new int[0];
	static int[] nameIconSprites = new int[0];
	static int[] preloadedSprites = new int[0];

	/**
	 * At start-up stage 1, when both archives' tables are in.
	 */
	public static void initSprites(JS5 sprites) {
		try {
			int count = 0;
			int[] ids = new int[sprites.getArchivesLength()];
			for (int group = 0; group < ids.length; group++) {
				if (sprites.exists(group) && BillboardDefinitions.idx13.exists(group)) {
					ids[count++] = group;
				}
			}
			setFonts(java.util.Arrays.copyOf(ids, count));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientDefaultsConfig.initSprites()");
		}
	}

	/**
	 * The first of the fonts is the interface font (Client.metricsInterface).
	 */
	private static void setFonts(int[] ids) {
		fontIds = ids;
		if (ids.length > 0) {
			Client.metricsInterface = ids[0];
		}
	}

	/**
	 * The ids of the fonts, in the sprite archive and in the font archive alike.
	 */
	public static int[] getMetricsSettings() {
		return fontIds;
	}

	public static void decode(byte[] data) {
		try {
			RsByteBuffer buffer = new RsByteBuffer(data);
			for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
				if (opcode == 1) {
					setFonts(readIds(buffer));
				} else if (opcode == 2) {
					nameIconSprites = readIds(buffer);
				} else if (opcode == 3) {
					preloadedSprites = readIds(buffer);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientDefaultsConfig.decode()");
		}
	}

	private static int[] readIds(RsByteBuffer buffer) {
		int[] ids = new int[buffer.readUnsignedByte()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = buffer.readUnsignedShort();
		}
		return ids;
	}
}
