/*
 * Builds a path of tiles from points read out of a byte buffer, then places and removes per-tile
 * segments in a map region. The constructor decodes the points and loads the model, and
 * addToMapRegion walks between consecutive points to build segments. Those segments are kept in
 * pathSegments so that removeFromMapRegion can later take the same ones out. A shared static table
 * of constants supplies the zero, one, shifts and offsets used throughout, so it must be filled
 * before any other member runs.
 */
package dorvefen;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.GameState;

import dorvefen.clientscripts.ClientScriptContext;

public class ModelPathGenerator {

	int modelId;
	static int DEFAULT_RENDER_FLAGS;
	private static int[] constants;
	int pathLength;
	int[] xCoordinates;
	int[] yCoordinates;
	/**
	 * Null until initializePath runs; each addToMapRegion call replaces it with a fresh list.
	 */
	LinkedList<ModelPathSegment> pathSegments;

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	static {
		// This must come first, because the next line reads the table it fills.
		initConstants();
		DEFAULT_RENDER_FLAGS = constants[0];
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	public static boolean isInLobby(GameState state) {
		try {
			// Returns false when the state is none of these four and true when it matches any of
			// them.
			if (notEqual(state, GameState.LOGGED_IN_LOBBY) && notEqual(state, GameState.STATE_15) && notEqual(state, GameState.CONNECTING_TO_WORLD) && notEqual(state, GameState.STATE_16))
				return constants[0] != 0;
			return constants[1] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ml.fv()");
		}
	}

	private static boolean isAtLeast(int value, int other) {
		return value >= other;
	}

	private static boolean isLessThan(int value, int other) {
		return value < other;
	}

	AbstractModelToolkit generatePath(AbstractRenderer renderer) {
		try {
			// A null result means the model is not available, and the method then returns null
			// without scaling.
			BaseModel model = BaseModel.load(CoordGrid.idx7_modelGroup, modelId, constants[0]);
			if (isNull(model))
				return null;
			// Models with a version below 13 are scaled by 2 before the renderer builds them.
			if (isLessThan(model.version, constants[4]))
				model.scale(constants[5]);
			// The flags come from the static default, so any setDefaultRenderFlags call affects
			// every later build.
			return renderer.createModel(model, constants[6], DEFAULT_RENDER_FLAGS, constants[7], constants[8]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "Class299.generatePath()");
		}
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	public ModelPathGenerator(AbstractRenderer renderer, RsByteBuffer buffer, int id) {
		this.modelId = id;
		// The buffer layout is a smart count, two unsigned shorts for the base, then one byte pair
		// per point added to that base.
		this.pathLength = buffer.readUnsignedSmart();
		this.xCoordinates = new int[this.pathLength];
		this.yCoordinates = new int[this.pathLength];
		int baseX = buffer.readUnsignedShort();
		int baseY = buffer.readUnsignedShort();
		for (int i = constants[0]; !isAtLeast(i, this.pathLength); i++) {
			this.xCoordinates[i] = baseX + buffer.readByte();
			this.yCoordinates[i] = baseY + buffer.readByte();
		}
		this.generatePath(renderer);
	}

	private static boolean notEqual(Object obj, Object other) {
		return obj != other;
	}

	static final void executeComponentScript(ClientScriptContext context) {
		try {
			// The stack pointer is decremented first and then read, which pops the top int.
			int componentId = context.intStack[context.intStackPtr -= constants[1]];
			IComponentDefinition definition = InterfaceDefinitions.getIComponentDefinitions(componentId);
			// The high 16 bits of the component id select the entry in the loaded-interface table.
			LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[componentId >> constants[9]];
			ComponentSlotState.execute(definition, loadedInterface, context);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ml.jt()");
		}
	}

	private static boolean isGreaterThan(int value, int other) {
		return value > other;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	public void addToMapRegion(MapRegion region) {
		try {
			// A null region or an empty path adds nothing, which also keeps initializePath from
			// reading point 0 of an empty array.
			if (!isNotNull(region) || !isPositive(pathLength))
				return;
			this.initializePath(region);
			Iterator<ModelPathSegment> segments = this.pathSegments.iterator();
			while (!isZero(segments.hasNext() ? 1 : 0)) {
				ModelPathSegment segment = segments.next();
				// Each segment is rebuilt and re-added with a false flag.
				region.addObjectSegment(segment, constants[0] != 0);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "Class299.addToMapRegion()()");
		}
	}

	private static void initConstants() {
		constants = new int[10];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 256;
		constants[3] = 9;
		constants[4] = 13;
		constants[5] = 2;
		constants[6] = 2048;
		constants[7] = 64;
		constants[8] = 768;
		constants[9] = 16;

	}

	public static void setDefaultRenderFlags(int flags) {
		try {
			// Assigns a static, so the value is shared by every instance.
			DEFAULT_RENDER_FLAGS = flags;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.i()");
		}
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	void initializePath(MapRegion region) {
		try {
			this.pathSegments = new LinkedList<>();
			GroundFlags groundFlags = GameMap.INSTANCE.getGroundFlags();
			CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
			// The first point only seeds the walk, so no segment is ever made for its own tile.
			CoordGrid currentTile = new CoordGrid(Client.LOCAL_PLAYER_PLANE, xCoordinates[constants[0]], yCoordinates[constants[0]]);
			// A one-point path leaves the list empty.
			for (int i = constants[1]; !isAtLeast(i, pathLength); i++) {
				CoordGrid targetTile = new CoordGrid(Client.LOCAL_PLAYER_PLANE, xCoordinates[i], yCoordinates[i]);
				// step one tile at a time towards the next path point, adding a segment per tile
				while (!isEqual(currentTile.x, targetTile.x) || !isEqual(targetTile.y, currentTile.y)) {
					// X and y each move at most one tile per step, so the walk goes diagonally
					// until one axis matches and then straight. For example, going from (0,0) to
					// (3,1) visits (1,1), (2,1) and (3,1).
					if (isLessThan(currentTile.x, targetTile.x)) {
						currentTile.x += constants[1];
					} else if (isGreaterThan(currentTile.x, targetTile.x)) {
						currentTile.x -= constants[1];
					}
					if (isLessThan(currentTile.y, targetTile.y)) {
						currentTile.y += constants[1];
					} else if (isGreaterThan(currentTile.y, targetTile.y)) {
						currentTile.y -= constants[1];
					}
					int segmentFlags = Client.LOCAL_PLAYER_PLANE;
					int dx = currentTile.x - baseTile.x;
					int dy = currentTile.y - baseTile.y;
					// Tiles outside the region are skipped, but the walk still passes through
					// them.
					if (isNonNegative(dx) && isLessThan(dx, region.mapWidth) && isNonNegative(dy) && isLessThan(dy, region.mapHeight)) {
						// centre of the tile in fine coordinates
						int pointX = constants[2] + (dx << constants[3]);
						int pointY = (dy << constants[3]) + constants[2];
						// The flags start at the plane value and gain one on flagged ground.
						if (isNonZero(groundFlags.isFlagged(dx, dy) ? 1 : 0))
							segmentFlags++;
						pathSegments.add(new ModelPathSegment(region, this, Client.LOCAL_PLAYER_PLANE, segmentFlags, pointX, HeightCalculator.calculateHeight(pointX, pointY,
								Client.LOCAL_PLAYER_PLANE), pointY));
					}
				}
				// The reached target becomes the start of the next leg.
				currentTile = targetTile;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "Class299.initializePath()");
		}
	}

	public void removeFromMapRegion(MapRegion region) {
		try {
			// Does nothing until addToMapRegion has built the segments.
			if (!isNotNull(region) || !isNotNull(pathSegments))
				return;
			Iterator<ModelPathSegment> segments = this.pathSegments.iterator();
			while (!isZero(segments.hasNext() ? 1 : 0)) {
				ModelPathSegment segment = segments.next();
				// Each removal is keyed by the segment's plane and position, with the segment
				// itself wrapped in the removal object.
				region.removeObjectSegment(segment.plane, segment.positionX, segment.positionY, new PathSegmentRemoval(segment));
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "Class299.removeFromMapRegion()");
		}
	}

	private static boolean isEqual(int value, int other) {
		return value == other;
	}

}
