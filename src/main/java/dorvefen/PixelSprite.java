package dorvefen;

/**
 * A sprite as the OpenGL and native toolkits hold it: its ARGB pixels, its size and margins.
 * Those toolkits are not rebuilt to draw, so it keeps what it is given and draws nothing; the
 * software toolkit's JavaSprite draws the same state into its pixels. The sprite keeps its
 * pixels itself, so it is its own SpriteTexture.
 */
public class PixelSprite extends Sprite implements SpriteTexture {
	int[] pixels;
	int width;
	int height;
	/**
	 * Whether the pixels' top bytes are their alpha; else 0 is transparent and the rest opaque.
	 */
	boolean alpha;
	int leftMargin;
	int topMargin;
	int rightMargin;
	int bottomMargin;

	PixelSprite(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		this.width = width;
		this.height = height;
		this.alpha = alpha;
		this.pixels = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(pixels, offset + row * scanWidth, this.pixels, row * width, width);
		}
	}

	@Override
	public void setMargins(int left, int top, int right, int bottom) {
		this.leftMargin = left;
		this.topMargin = top;
		this.rightMargin = right;
		this.bottomMargin = bottom;
	}

	/**
	 * Replaces the pixels, row by row at the sprite's size.
	 */
	@Override
	public void setColors(int[] colours) {
		System.arraycopy(colours, 0, this.pixels, 0, this.pixels.length);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int scaleWidth() {
		return this.leftMargin + this.width + this.rightMargin;
	}

	@Override
	public int scaleHeight() {
		return this.topMargin + this.height + this.bottomMargin;
	}

	@Override
	public SpriteTexture getInterface() {
		return this;
	}

	@Override
	public void drawTinted(int x, int y, int colour) {
	}

	@Override
	public void draw(int x, int y, int alpha) {
	}

	@Override
	public void drawSimple(int x, int y, int mode, int colour, int blend) {
	}

	@Override
	public void drawWithMask(int x, int y, ClippingMask mask, int maskX, int maskY) {
	}

	@Override
	public void drawRegion(int x, int y, int regionX, int regionY, int regionWidth, int regionHeight) {
	}

	@Override
	public void drawScaled(int x, int y, int width, int height, int colour, int blend) {
	}

	@Override
	public void drawTransformed(int x, int y, int width, int height, int mode, int colour, int blend) {
	}

	@Override
	void drawTransformed(int x, int y, int width, int height, int mode, int colour, int blend, int filter) {
	}

	@Override
	void drawTransformed(float x0, float y0, float x1, float y1, float x2, float y2, int mode, int colour, int blend, int filter) {
	}

	@Override
	void drawTransformed(float x0, float y0, float x1, float y1, float x2, float y2, int mode, ClippingMask mask, int maskX, int maskY) {
	}
}
