package dorvefen.worldmap;

import dorvefen.JS5;

/**
 * Holds archive 41, which the world map reads with archive 23.
 */
public abstract class WorldMapAbstractToolkit {

	public static JS5 idx41;
}
