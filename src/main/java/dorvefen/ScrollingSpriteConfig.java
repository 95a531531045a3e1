package dorvefen;

/**
 * A sprite component that scrolls sideways, by scrollSpeed pixels every 10 milliseconds of the
 * loading screen (ScrollingSpriteComponent).
 */
public class ScrollingSpriteConfig extends SpriteComponentConfig {
	int scrollSpeed;

	ScrollingSpriteConfig(int spriteId, int scrollSpeed) {
		super(spriteId);
		this.scrollSpeed = scrollSpeed;
	}
}
