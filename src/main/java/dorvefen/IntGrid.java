package dorvefen;

/**
 * The raster that circles and rectangle outlines are filled into, one int array a row, and the
 * bounds of it that may be drawn: rows minX to maxX, columns minY to maxY.
 */
public class IntGrid {

	public static int[][] rows;

	public static int minX;

	public static int maxX;

	public static int minY;

	public static int maxY;
}
