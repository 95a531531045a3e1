package dorvefen;

/**
 * Holds the model archive, 7.
 */
public class CoordGrid {

	public static JS5 idx7_modelGroup;
}
