package dorvefen;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene built from the map data: its size in tiles, the corner height of every tile (one
 * more row and column than tiles), the ground ids of every tile, and the objects the placements
 * put in it, ground decorations (type 22) apart from the others.
 *
 * Beside them it keeps the state the scene's objects read and hand to it: the view (the tile the
 * camera stands on, originX/originY, the draw distance around it and the visibility of each tile
 * within it), the lights (up to four 1-based light ids packed per tile in lightingData, 16 bits
 * each, lowest first, indexing lights), the ground of each plane (groundToolkits2, and
 * groundToolkits3, the ground the alternate objects stand on), the objects standing on
 * each tile, the shadows and the model path segments placed in it. The 3D renderer is not
 * rebuilt: all of this is state; nothing is drawn from it.
 */
public class MapRegion {

	public final int mapWidth;

	public final int mapHeight;

	public final int[][][] tileHeights;

	public final short[][][] underlayIds;

	public final short[][][] overlayIds;

	public final List<MapObjectPlacement> objects = new ArrayList<>();

	public final List<MapObjectPlacement> groundDecorations = new ArrayList<>();

	/**
	 * Scene units to tiles: a tile is 1 << gridSize units (512).
	 */
	public int gridSize = 9;

	/**
	 * The tile the view is centred on.
	 */
	public int originX;

	public int originY;

	/**
	 * How many tiles the view reaches on each side of its origin.
	 */
	public int drawDistance = 25;

	/**
	 * Per tile of the view (origin - drawDistance .. origin + drawDistance, on both axes): whether
	 * it is visible.
	 */
	public boolean[][] visibilityMap;

	/**
	 * Asks the visibility map about tiles and areas for the scene's objects.
	 */
	public final SceneRenderer renderer;

	/**
	 * Per plane and tile, up to four 1-based indices into lights, 16 bits each, lowest first; 0
	 * ends the list.
	 */
	public final long[][][] lightingData;

	public LightSlot[] lights = new LightSlot[0];

	public final GroundToolKit[] groundToolkits2 = new GroundToolKit[4];

	public final GroundToolKit[] groundToolkits3 = new GroundToolKit[4];

	/**
	 * Per plane and tile, the object standing on it (null where none).
	 */
	public final WorldObject[][][] groundObjects;

	/**
	 * The shadows placed in the scene, in the order they were placed.
	 */
	public final List<PlacedShadow> shadows = new ArrayList<>();

	/**
	 * The model path segments placed in the scene; the ones added as removable apart.
	 */
	public final List<ModelPathSegment> objectSegments = new ArrayList<>();

	public final List<ModelPathSegment> removableSegments = new ArrayList<>();

	/**
	 * The tile graphics placed in the scene (GraphicsCacheable.processGFXQueue), the ones added as
	 * removable apart.
	 */
	public final List<TileGraphicsObject> tileGraphics = new ArrayList<>();

	public final List<TileGraphicsObject> removableTileGraphics = new ArrayList<>();

	public MapRegion(int mapWidth, int mapHeight) {
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		tileHeights = new int[4][mapWidth + 1][mapHeight + 1];
		underlayIds = new short[4][mapWidth][mapHeight];
		overlayIds = new short[4][mapWidth][mapHeight];
		lightingData = new long[4][mapWidth][mapHeight];
		groundObjects = new WorldObject[4][mapWidth][mapHeight];
		visibilityMap = new boolean[drawDistance * 2 + 1][drawDistance * 2 + 1];
		renderer = new SceneRenderer(this);
	}

	/**
	 * Places an object's shadow at scene position x, z on the plane; tiles, when given, marks the
	 * tiles it covers (null: the shadow's own extent).
	 */
	public void createShadow(Shadow shadow, int plane, int x, int z, boolean[][] tiles) {
		try {
			shadows.add(new PlacedShadow(shadow, plane, x, z, tiles));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MapRegion.createShadow()");
		}
	}

	/**
	 * Takes back a shadow createShadow placed at the same plane and position: the objects'
	 * removeShadow calls it (the tree's name). The last argument is a check value the callers pass
	 * and nothing reads.
	 */
	public void addShadow(Shadow shadow, int plane, int x, int z, boolean[][] tiles, int check) {
		try {
			for (int i = shadows.size() - 1; i >= 0; i--) {
				PlacedShadow placed = shadows.get(i);
				if (placed.shadow == shadow && placed.plane == plane && placed.x == x && placed.z == z) {
					shadows.remove(i);
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MapRegion.addShadow()");
		}
	}

	/**
	 * Places a segment of a model path (ModelPathGenerator) in the scene.
	 */
	public void addObjectSegment(ModelPathSegment segment, boolean removable) {
		try {
			if (removable)
				removableSegments.add(segment);
			else
				objectSegments.add(segment);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MapRegion.addObjectSegment()");
		}
	}

	/**
	 * Places a tile graphic in the scene once (the queue offers a ready one on every pass).
	 */
	public void addObjectSegment(TileGraphicsObject graphic, boolean removable) {
		try {
			List<TileGraphicsObject> graphics = removable ? removableTileGraphics : tileGraphics;
			if (!graphics.contains(graphic))
				graphics.add(graphic);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MapRegion.addObjectSegment()");
		}
	}

	/**
	 * Takes off the segments on scene tile x, y of the plane that the removal picks.
	 */
	public void removeObjectSegment(int plane, int x, int y, PathSegmentRemoval removal) {
		try {
			for (List<ModelPathSegment> segments : List.of(objectSegments, removableSegments))
				segments.removeIf(segment -> segment.plane == plane && segment.positionX == x && segment.positionY == y && removal.matches(segment));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MapRegion.removeObjectSegment()");
		}
	}

	/**
	 * A shadow as placed in the scene.
	 */
	public static final class PlacedShadow {

		public final Shadow shadow;

		public final int plane;

		public final int x;

		public final int z;

		public final boolean[][] tiles;

		PlacedShadow(Shadow shadow, int plane, int x, int z, boolean[][] tiles) {
			this.shadow = shadow;
			this.plane = plane;
			this.x = x;
			this.z = z;
			this.tiles = tiles;
		}
	}
}
