package dorvefen.worldmap;

/**
 * Resets the world map view when its area changes: nothing of the area is decoded yet, and the
 * tiles to load are asked for again.
 */
public class WorldMapUtils {

	public static void resetWorldMap() {
		WorldMapToolkit.mapLoadPercentage = 0;
		WorldMapToolkit.loadX = -1;
		WorldMapToolkit.loadY = -1;
		WorldMapToolkit.tempX = -1;
		WorldMapToolkit.tempY = -1;
	}
}
