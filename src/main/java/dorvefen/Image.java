package dorvefen;

/**
 * A decoded sprite image, either palette-indexed (ImageIndexed) or direct ARGB (ImageDirect):
 * its pixels, its transparent margins around them, and the edits made to it in place.
 */
public abstract class Image {

	/**
	 * The palette indices, or null for a direct image.
	 */
	public abstract byte[] getRaster();

	/**
	 * The pixels as ARGB, row by row; with margins, the margins are included as transparent
	 * pixels.
	 */
	public abstract int[] argb(boolean withMargins);

	public abstract boolean hasAlpha();

	public abstract boolean isIndexed();

	public abstract int getColour(int x, int y);

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getLeftMargin();

	public abstract int getTopMargin();

	public abstract int getRightMargin();

	public abstract int getBottomMargin();

	/**
	 * The width with the left and right margins.
	 */
	public abstract int getRenderWidth();

	/**
	 * The height with the top and bottom margins.
	 */
	public abstract int getRenderHeight();

	public abstract void clearMargins();

	/**
	 * Bakes the margins into the pixels, keeping the render size.
	 */
	public abstract void clearOffsets();

	public abstract void flipVertical();

	public abstract void flipHorizontal();

	public abstract void rotateClockwise();

	public abstract void scale(int padding);

	public abstract void offsetColour(int redOffset, int greenOffset, int blueOffset);

	public abstract void setShadowColour(int colour);

	public abstract void setBorderColour(int colour);
}
