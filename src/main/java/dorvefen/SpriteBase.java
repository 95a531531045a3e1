package dorvefen;

/**
 * A vector shape with a fill colour, an outline colour and an outline alpha; each draw method
 * draws it scaled to the given width and height in one of its styles.
 */
public abstract class SpriteBase {
	int colour;
	int outlineColour;
	int alpha;

	SpriteBase(int colour, int outlineColour, int alpha) {
		this.colour = colour;
		this.outlineColour = outlineColour;
		this.alpha = alpha;
	}

	abstract void drawTransformedSprite(int width, int height);

	abstract void drawTransformedSpriteClipped(int width, int height);

	abstract void drawTransformedSpriteFlipped(int width, int height);

	abstract void drawTransformedSpriteAlpha(int width, int height);

	abstract void drawTransformedSpriteTinted(int width, int height);

	abstract void drawTransformedSpriteMasked(int width, int height);

	abstract void drawTransformedSpriteOutlined(int width, int height);

	abstract void drawTransformedSpriteBordered(int width, int height);

	abstract void drawTransformedSpriteShaded(int width, int height);

	/**
	 * The encoded shapes read from a cache other than the live one, by id; emptied with the
	 * caches (IndexPrefetch.clearCaches). Nothing in the tree fills it yet.
	 */
	static byte[][] cacheData = new byte[0][];
}
