package dorvefen;

/**
 * The build-area sizes that the map size preference chooses from, by index 0 (the smallest) to
 * 4.
 */
public class MapSize {

	public static final MapSize MAP_SIZE_0 = new MapSize(0);

	public static final MapSize MAP_SIZE_1 = new MapSize(1);

	public static final MapSize MAP_SIZE_2 = new MapSize(2);

	public static final MapSize MAP_SIZE_3 = new MapSize(3);

	public static final MapSize MAP_SIZE_4 = new MapSize(4);

	private final int index;

	/**
	 * The blue of the screen tint before a cutscene's tint action replaced it.
	 */
	public static int previousTintBlue;

	MapSize(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
