package dorvefen;

/**
 * A tile: plane, x and y in world tiles. Also holds the model archive, 7.
 */
public class CoordGrid {

	public static JS5 idx7_modelGroup;

	public int plane;

	public int x;

	public int y;

	public CoordGrid(int plane, int x, int y) {
		this.plane = plane;
		this.x = x;
		this.y = y;
	}
}
