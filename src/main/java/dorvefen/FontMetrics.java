package dorvefen;

/**
 * The sizes of a font's characters: how far each character code (0 to 255, the client's
 * one-byte charset) advances the pen, and how far the baseline lies below the top of a
 * character cell.
 */
public class FontMetrics {
	/**
	 * The metrics of the font loading messages are drawn with, once they are loaded.
	 */
	public static FontMetrics INSTANCE;

	int[] advances;
	int ascent;

	FontMetrics(int[] advances, int ascent) {
		this.advances = advances;
		this.ascent = ascent;
	}

	/**
	 * How far the text advances the pen, each char as its byte in the client's charset.
	 */
	public int stringWidth(String text) {
		int width = 0;
		for (byte code : AbstractRenderer.encodeText(text, (byte) 0)) {
			width += this.advances[code & 0xff];
		}
		return width;
	}
}
