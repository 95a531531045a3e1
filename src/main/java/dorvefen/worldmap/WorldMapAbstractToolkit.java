package dorvefen.worldmap;

import java.util.ArrayList;
import java.util.List;

import dorvefen.JS5;
import dorvefen.MapSpriteDefinitionsLoader;
import dorvefen.ObjectDefinitionsLoader;
import dorvefen.OverlayDefinitionsLoader;
import dorvefen.UnderlayDefinitionsLoader;
import dorvefen.areadefs.AreaDefinitionsLoader;
import dorvefen.cacheables.Deque;
import dorvefen.configs.VarsManager;

/**
 * The world map's data (init, at load stage 12): archive 23 (WorldMapArchive.idx23) with the areas, archive 41, the
 * definitions it draws with, and the area it has loaded (loadAreaDetails) with the bounds the
 * view scrolls in (maxX, maxY: the area's width and height in tiles, less one). The areas are
 * the files of group 0 of archive 23, one per area (WorldMapAreaDetails gives their format).
 */
public abstract class WorldMapAbstractToolkit {

	public static JS5 idx41;

	public static OverlayDefinitionsLoader overlayDefinitionsLoader;

	public static UnderlayDefinitionsLoader underlayDefinitionsLoader;

	public static ObjectDefinitionsLoader objectDefinitionsLoader;

	public static AreaDefinitionsLoader areaDefinitionsLoader;

	public static MapSpriteDefinitionsLoader mapSpriteDefinitionsLoader;

	public static VarsManager varsManager;

	/**
	 * Every area of the map, in file order.
	 */
	static final List<WorldMapAreaDetails> AREAS = new ArrayList<>();

	/**
	 * The area loaded, the view's bounds in it, and whether its map is being decoded.
	 */
	public static WorldMapAreaDetails worldMapAreaDetails;

	public static int maxX;

	public static int maxY;

	public static boolean isAreaDecoding;

	/**
	 * The objects of the loaded area (WorldMapObject3), null until an area is loaded.
	 */
	public static Deque object3Link;

	/**
	 * The group of archive 23 holding the areas (chosen here).
	 */
	static final int AREAS_GROUP = 0;

	/**
	 * False while the group of the areas is not in yet (it is asked for); the load stage waits.
	 */
	public static boolean init(JS5 areas, JS5 archive41, OverlayDefinitionsLoader overlays, UnderlayDefinitionsLoader underlays, ObjectDefinitionsLoader objects, AreaDefinitionsLoader areaDefinitions, MapSpriteDefinitionsLoader mapSprites, VarsManager vars) {
		idx41 = archive41;
		overlayDefinitionsLoader = overlays;
		underlayDefinitionsLoader = underlays;
		objectDefinitionsLoader = objects;
		areaDefinitionsLoader = areaDefinitions;
		mapSpriteDefinitionsLoader = mapSprites;
		varsManager = vars;
		AREAS.clear();
		if (areas.exists(AREAS_GROUP) && !areas.requestGroup(AREAS_GROUP))
			return false;
		int[] fileIds = areas.getFileIds(AREAS_GROUP);
		if (fileIds == null)
			return true;
		for (int id : fileIds) {
			byte[] data = areas.getFile(AREAS_GROUP, id);
			if (data != null)
				AREAS.add(new WorldMapAreaDetails(id, data));
		}
		return true;
	}

	/**
	 * The first area holding tile x, y, or null.
	 */
	public static WorldMapAreaDetails isInsideArea1(int x, int y) {
		for (WorldMapAreaDetails area : AREAS)
			if (area.contains(x, y))
				return area;
		return null;
	}

	/**
	 * The area with the id, or null.
	 */
	public static WorldMapAreaDetails getMapAreaDetails(int id) {
		for (WorldMapAreaDetails area : AREAS)
			if (area.id == id)
				return area;
		return null;
	}

	/**
	 * Loads the area: the view's bounds become its size and its object list starts empty. True
	 * when an area was loaded (false for null).
	 */
	public static boolean loadAreaDetails(WorldMapAreaDetails area) {
		if (area == null)
			return false;
		worldMapAreaDetails = area;
		maxX = area.maxX - area.minX;
		maxY = area.maxY - area.minY;
		object3Link = new Deque();
		return true;
	}
}
