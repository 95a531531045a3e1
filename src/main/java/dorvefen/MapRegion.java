package dorvefen;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene built from the map data: its size in tiles, the corner height of every tile (one
 * more row and column than tiles), the ground ids of every tile, and the objects the placements
 * put in it, ground decorations (type 22) apart from the others.
 */
public class MapRegion {

	public final int mapWidth;

	public final int mapHeight;

	public final int[][][] tileHeights;

	public final short[][][] underlayIds;

	public final short[][][] overlayIds;

	public final List<MapObjectPlacement> objects = new ArrayList<>();

	public final List<MapObjectPlacement> groundDecorations = new ArrayList<>();

	public MapRegion(int mapWidth, int mapHeight) {
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		tileHeights = new int[4][mapWidth + 1][mapHeight + 1];
		underlayIds = new short[4][mapWidth][mapHeight];
		overlayIds = new short[4][mapWidth][mapHeight];
	}
}
