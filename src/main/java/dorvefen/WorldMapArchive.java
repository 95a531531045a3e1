package dorvefen;

/**
 * Holds the world map archive, 23.
 */
public class WorldMapArchive {

	public static JS5 idx23;
}
