package dorvefen;

/**
 * A loading-screen element that shows one sprite of the start-up sprite archive. Its data (the
 * format is LoadingScreenData's) is a ushort sprite id; x and y place the sprite's top left
 * relative to the centre of the screen.
 */
public class LoadingScreenSpriteElement implements LoadingScreenElement {
	private final int spriteId;
	private final int x;
	private final int y;
	private final SceneObjectHelper fontData;
	private Sprite sprite;
	private AbstractRenderer toolkit;

	public LoadingScreenSpriteElement(byte[] data, int x, int y, SceneObjectHelper fontData) {
		try {
			this.spriteId = new RsByteBuffer(data).readUnsignedShort();
			this.x = x;
			this.y = y;
			this.fontData = fontData;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LoadingScreenSpriteElement.<init>()");
		}
	}

	/**
	 * 100 once the sprite is in, else how much of its group has come.
	 */
	@Override
	public int getSlot() {
		try {
			if (this.fontData.requestSprite(this.spriteId)) {
				return 100;
			}
			return this.fontData.spriteProgress(this.spriteId);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LoadingScreenSpriteElement.getSlot()");
		}
	}

	/**
	 * The sprite is made once per toolkit (anew after a graphics change).
	 */
	@Override
	public void draw(AbstractRenderer toolkit, int width, int height) {
		if (this.sprite == null || this.toolkit != toolkit) {
			this.sprite = this.fontData.getSprite(this.spriteId);
			this.toolkit = toolkit;
		}
		if (this.sprite != null) {
			this.sprite.drawSimple(width / 2 + this.x, height / 2 + this.y);
		}
	}
}
