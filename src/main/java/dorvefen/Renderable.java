package dorvefen;

/**
 * Something a toolkit can draw on screen, such as a sprite.
 */
public interface Renderable {
}
