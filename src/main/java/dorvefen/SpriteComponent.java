package dorvefen;

/**
 * A loading-screen component that draws one sprite of the start-up sprite archive (the first
 * archive; the second is the font archive, as SceneObjectHelper takes them) into an area.
 */
public abstract class SpriteComponent {
	JS5 spriteArchive;
	JS5 fontArchive;
	SpriteComponentConfig config;
	Sprite sprite;

	SpriteComponent(JS5 spriteArchive, JS5 fontArchive, SpriteComponentConfig config) {
		try {
			this.spriteArchive = spriteArchive;
			this.fontArchive = fontArchive;
			this.config = config;
			this.sprite = SpriteResource.getSprite(spriteArchive, config.spriteId);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SpriteComponent.<init>()");
		}
	}

	/**
	 * Draws the sprite into the area at (x, y) of the given size.
	 */
	abstract void drawScrolledSafe(int x, int y, int width, int height);
}
