package dorvefen;

/**
 * The scene area the server last named: its south-west tile and its size in tiles. RELOAD,
 * queued to the map-load thread, asks it to load the current area again. Also holds archive 25.
 */
public class CurrentMapScene {

	public static JS5 idx25;

	/**
	 * Matched by reference, never loaded as an area.
	 */
	public static final CurrentMapScene RELOAD = new CurrentMapScene(0, 0, 0, 0);

	/**
	 * The area the server last named, or null before the first.
	 */
	public static CurrentMapScene mapArea;

	public final int baseX;

	public final int baseY;

	public final int width;

	public final int height;

	public CurrentMapScene(int baseX, int baseY, int width, int height) {
		this.baseX = baseX;
		this.baseY = baseY;
		this.width = width;
		this.height = height;
	}
}
