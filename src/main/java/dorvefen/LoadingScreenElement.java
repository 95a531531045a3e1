package dorvefen;

/**
 * A piece of the loading screen: start-up waits until its getSlot(), its loading progress from 0
 * to 100, reaches 100; then the loading-screen thread draws it on each frame.
 */
public interface LoadingScreenElement {

	public int getSlot();

	/**
	 * Draws the element with the toolkit, on its frame of this size.
	 */
	public void draw(AbstractRenderer toolkit, int width, int height);
}
