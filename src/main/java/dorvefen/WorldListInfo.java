package dorvefen;

/**
 * The number of worlds in the last world list decoded.
 */
public class WorldListInfo {

	public static int worldCount;
}
