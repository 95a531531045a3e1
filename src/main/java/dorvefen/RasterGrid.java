package dorvefen;

/**
 * The raster that rectangles are filled into, one int array a row, and the bounds of it that may
 * be drawn: rows minRow to maxRow, columns minColumn to maxColumn.
 */
public class RasterGrid {

	public static int[][] rows;

	public static int minRow;

	public static int maxRow;

	public static int minColumn;

	public static int maxColumn;
}
