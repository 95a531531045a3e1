package dorvefen;

/**
 * A font of one toolkit: it draws characters in a colour, and strings from them by its metrics.
 */
public abstract class Font {
	AbstractRenderer renderer;
	FontMetrics metrics;

	Font(AbstractRenderer renderer, FontMetrics metrics) {
		this.renderer = renderer;
		this.metrics = metrics;
	}

	/**
	 * Draws the character with the top of its cell at (x, y), in colour; shadowed draws it as
	 * the shadow, from the character's grey shape.
	 */
	abstract void drawCharacter(char character, int x, int y, int colour, boolean shadowed);

	/**
	 * Draws text with its baseline at y from x on; unless shadowColour is 0, a shadow in that
	 * colour is drawn first, one pixel right and down. Each char is drawn as its byte in the
	 * client's charset.
	 */
	public void drawString(String text, int x, int y, int colour, int shadowColour) {
		try {
			byte[] codes = AbstractRenderer.encodeText(text, (byte) 0);
			int top = y - this.metrics.ascent;
			for (int i = 0; i < codes.length; i++) {
				char character = (char) (codes[i] & 0xff);
				if (shadowColour != 0) {
					this.drawCharacter(character, x + 1, top + 1, shadowColour, true);
				}
				this.drawCharacter(character, x, top, colour, false);
				x += this.metrics.advances[character];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Font.drawString()");
		}
	}

	/**
	 * As drawCharacter, within the clipping mask placed at (maskX, maskY).
	 */
	abstract void drawCharMasked(char character, int x, int y, int colour, boolean shadowed, ClippingMask mask, int maskX, int maskY);

	/**
	 * As drawCharMasked, for the character's shadow.
	 */
	abstract void drawCharMaskedShadow(char character, int x, int y, int colour, boolean shadowed, ClippingMask mask, int maskX, int maskY);
}
