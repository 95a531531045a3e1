package dorvefen;

/**
 * What a loading-screen sprite component draws: the sprite's id in the start-up sprite archive.
 */
public class SpriteComponentConfig {
	int spriteId;

	SpriteComponentConfig(int spriteId) {
		this.spriteId = spriteId;
	}
}
