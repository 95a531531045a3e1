package dorvefen;

/**
 * The texture a toolkit keeps a sprite's pixels in, as a sprite hands it out (Sprite.getInterface).
 */
public interface SpriteTexture {
}
