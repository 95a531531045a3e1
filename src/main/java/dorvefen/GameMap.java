package dorvefen;

import net.runelite.api.GameState;
import utils.Logger;

import dorvefen.camera.CameraUtils;
import dorvefen.cutscene.CutsceneEntity;
import dorvefen.cutscene.CutsceneUtils;
import dorvefen.particles.ParticleSystem;
import dorvefen.particles.ParticleUtils;
import dorvefen.preferences.RoofsPreference;
import dorvefen.runnables.ObjectDefsLoaderRunnable;
import dorvefen.worldmap.WorldMapAreaDetails;
import dorvefen.worldmap.WorldMapToolkit;

/**
 * The map the player is in: the scene area the server last named (CurrentMapScene), the ids of
 * the regions it covers, and the scene (MapRegion) and tile flags (GroundFlags) built from their
 * landscape and object placements in the maps archive, 5. A load runs on the map-load thread
 * (ObjectDefsLoaderRunnable: loadMapScene or reloadMapData, then loadMap and, when that built the
 * scene, postMapLoad) or, by the map-loading preference, on the caller's (reloadMapData).
 *
 * The map format is chosen here, once (the tree gives only the placement list):
 * <pre>
 *  region      64 x 64 tiles; id = regionX << 8 | regionY, regionX = tileX >> 6
 *  archive 5   group = region id; file 0 the landscape, file 1 the placements. A region the
 *              archive does not hold is empty (no ground, no objects)
 *  landscape   for plane 0..3, x 0..63, y 0..63 a mask byte per tile, then by its bits:
 *              1 the tile's corner height (signed short, fine units, upwards negative; else 0
 *              on plane 0 and 240 above the plane below), 2 its flags (byte, see GroundFlags),
 *              4 its underlay id, 8 its overlay id (unsigned shorts)
 *  placements  as ObjectDefinitionsLoader.loadMapObjectModel reads them: object id deltas from
 *              -1 (smart, 0 ends), each with position deltas (unsigned smart, shifted by 1, 0
 *              ends), each followed by a WorldObjectData; a position packs plane << 12 | x << 6
 *              | y (the plane bits chosen here)
 * </pre>
 */
public class GameMap {

	public static final GameMap INSTANCE = new GameMap();

	// 0 region size, 1 landscape file, 2 placements file, 3 plane height step, 4 planes, 5 the
	// wait between looks at the archive (ms)
	private static int[] constants;

	static {
		constants = new int[] { 64, 0, 1, 240, 4, 10 };
	}

	private CurrentMapScene scene;

	private byte[][] objectData;

	private int[] regionIds = new int[0];

	private CoordGrid baseTile = new CoordGrid(0, 0, 0);

	/**
	 * True once the scene of the current area is built; a new area or a reload clears it.
	 */
	private boolean built;

	private volatile MapRegion region;

	private volatile GroundFlags groundFlags;

	private byte[][][] visibilityMap;

	/**
	 * How many roof objects the roofs option hid at the last tick, and on which tiles (logged when
	 * it changes).
	 */
	private String roofsHidden = "0 objects";

	private final MapTransform transform = new MapTransform();

	private final LightingManager lightingManager = new LightingManager();

	/**
	 * The object definitions the scene's objects are built from (LoadStage hands it over).
	 */
	private ObjectDefinitionsLoader objectLoader;

	public int[] getRegionIds() {
		return regionIds;
	}

	public boolean isInRegionId(int regionId) {
		try {
			for (int id : regionIds)
				if (id == regionId)
					return true;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.isInRegionId()");
		}
	}

	/**
	 * The south-west tile of the scene.
	 */
	public CoordGrid getBaseTile() {
		return baseTile;
	}

	/**
	 * The scene last built, or null before the first.
	 */
	public MapRegion getSceneObjectManager() {
		return region;
	}

	public GroundFlags getGroundFlags() {
		return groundFlags;
	}

	public int getMapWidth() {
		return scene == null ? 0 : scene.width;
	}

	public int getMapHeight() {
		return scene == null ? 0 : scene.height;
	}

	public void setObjectLoader(ObjectDefinitionsLoader objectLoader) {
		this.objectLoader = objectLoader;
	}

	public ObjectDefinitionsLoader getObjectLoader() {
		return objectLoader;
	}

	/**
	 * The offset translucent objects' models take (none until one is set).
	 */
	public MapTransform getTransform() {
		return transform;
	}

	public LightingManager getLightingManager() {
		return lightingManager;
	}

	public byte[][][] getVisibilityMap() {
		return visibilityMap;
	}

	public void setVisibilityMap(byte[][][] visibilityMap) {
		this.visibilityMap = visibilityMap;
	}

	/**
	 * The map region the server names (MAP_REGION_PACKET): the scene's south-west tile and size,
	 * and the tile the local player stands on, in world tiles. The client is LOADING until the
	 * map-load thread has built the area (process).
	 */
	public static void decodeMapRegion(RsByteBuffer in) {
		try {
			int baseX = in.readUnsignedShort();
			int baseY = in.readUnsignedShort();
			CurrentMapScene.mapArea = new CurrentMapScene(baseX, baseY, in.readUnsignedByte(), in.readUnsignedByte());
			if (Player.LOCAL_PLAYER == null)
				Player.LOCAL_PLAYER = new Player();
			Player.LOCAL_PLAYER.plane = (byte) in.readUnsignedByte();
			int x = in.readUnsignedShort() - baseX;
			Player.LOCAL_PLAYER.teleportPlayer(x, in.readUnsignedShort() - baseY);
			Client.LOCAL_PLAYER_PLANE = Player.LOCAL_PLAYER.plane;
			Client.setGameState(GameState.LOADING);
			ObjectDefsLoaderRunnable.INSTANCE.addBuffer(new MapAreaBuffer(CurrentMapScene.mapArea, null));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.decodeMapRegion()");
		}
	}

	/**
	 * The world's work each tick of Client's loop: once the area the server last named is built,
	 * the client is in the world again (setGameState tells the Discord presence the region ids)
	 * and the world map shows the player's area, centred on the player's tile. In the world, the
	 * camera takes its place, the roofs are hidden by the roofs option, the local player's body is
	 * built once its parts are in, queued tile graphics are placed, a cutscene moves on, the
	 * animations of the player and the cutscene's entities move on, and the particle systems
	 * spawn and age.
	 */
	public void process() {
		try {
			if (Client.getGameState() == GameState.LOADING && isLoaded()) {
				Client.setGameState(GameState.LOGGED_IN_WORLD);
				WorldMapToolkit.refreshWorldMapArea(false);
				WorldMapAreaDetails area = WorldMapAreaDetails.INSTANCE;
				CoordGrid tile = Player.LOCAL_PLAYER.getCoordGrid();
				if (area != null) {
					WorldMapToolkit.worldMapY = tile.y - area.minY;
					WorldMapToolkit.adjustWorldMap(tile.x - area.minX);
					Logger.out("GameMap", "world map area " + area.name + ", view " + WorldMapToolkit.worldMapX + "," + WorldMapToolkit.worldMapY);
				}
			}
			if (Client.getGameState() != GameState.LOGGED_IN_WORLD)
				return;
			CameraUtils.updateCamera();
			if (visibilityMap != null && isLoaded()) {
				// the count stays 0 unless the roofs option hides roofs this tick
				Client.roofRangeCount[0] = Client.roofRangeCount[1] = 0;
				RoofsPreference.applyRoofRemoval();
				int hidden = Client.roofRangeCount[0] + Client.roofRangeCount[1];
				String roofs = hidden + " objects" + (hidden == 0 ? "" : ", tiles "
						+ Math.min(Client.roofRangeMin[0], Client.roofRangeMin[1]) + "," + Math.min(Client.roofRangeLimit[0], Client.roofRangeLimit[1]) + " to "
						+ Math.max(Client.roofRangeMax[0], Client.roofRangeMax[1]) + "," + Math.max(Client.roofRangeOffset[0], Client.roofRangeOffset[1]));
				if (!roofs.equals(roofsHidden))
					Logger.out("GameMap", "roofs hidden: " + (roofsHidden = roofs));
			}
			// The local player's body is asked for each tick until its parts are in.
			if (Player.LOCAL_PLAYER.appearanceData != null && Player.LOCAL_PLAYER.model == null && Player.LOCAL_PLAYER.buildModel() != null)
				Logger.out("GameMap", "player model built under the look's hash " + Player.LOCAL_PLAYER.playerModel.modelHash);
			GraphicsCacheable.processGFXQueue();
			CutsceneUtils.processCutscene();
			Player.LOCAL_PLAYER.processAnimation();
			if (CutsceneUtils.CUTSCENE_ENTITIES != null)
				for (CutsceneEntity entity : CutsceneUtils.CUTSCENE_ENTITIES)
					if (entity.getEntity() != null)
						entity.getEntity().processAnimation();
			// the map-load thread adds the scene's particle systems under this lock
			synchronized (this) {
				ParticleUtils.updateParticleSystems(OverlayDefinitions.CURRENT_TOOLKIT, Client.currentTimeMillis());
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.process()");
		}
	}

	/**
	 * Whether the scene of the area the server last named is built.
	 */
	public synchronized boolean isLoaded() {
		return built && scene == CurrentMapScene.mapArea;
	}

	/**
	 * Takes the buffer's area as the current one, then waits (on the map-load thread) until the
	 * maps archive holds the data of each of its regions; loadMap builds it.
	 */
	public void loadMapScene(MapAreaBuffer buffer) {
		try {
			int[] ids;
			synchronized (this) {
				scene = buffer.currentScene;
				objectData = buffer.objectData;
				int firstX = scene.baseX >> 6;
				int firstY = scene.baseY >> 6;
				int lastX = scene.baseX + scene.width - 1 >> 6;
				int lastY = scene.baseY + scene.height - 1 >> 6;
				ids = new int[(lastX - firstX + 1) * (lastY - firstY + 1)];
				int index = 0;
				for (int x = firstX; x <= lastX; x++)
					for (int y = firstY; y <= lastY; y++)
						ids[index++] = x << 8 | y;
				regionIds = ids;
				baseTile = new CoordGrid(0, scene.baseX, scene.baseY);
				built = false;
			}
			JS5 maps = Index5Holder.idx5;
			while (maps.getArchivesLength() == 0)
				Thread.sleep(constants[5]);
			for (int id : ids)
				while (maps.exists(id) && !maps.requestGroup(id))
					Thread.sleep(constants[5]);
			// then until the models of the objects placed in the area are in
			for (int i = 0; objectLoader != null && i < ids.length; i++) {
				byte[] placements = buffer.objectData != null ? buffer.objectData[i] : maps.getFile(ids[i], constants[2]);
				while (placements != null && ObjectDefinitionsLoader.loadMapObjectModel(objectLoader, placements, (ids[i] >> 8) * constants[0] - buffer.currentScene.baseX,
						(ids[i] & 255) * constants[0] - buffer.currentScene.baseY, buffer.currentScene.width, buffer.currentScene.height, -1, new IntegerValue(-1)) > 0)
					Thread.sleep(constants[5]);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.loadMapScene()");
		}
	}

	/**
	 * Builds the current area again, now, on this thread (as far as its data is in).
	 */
	public synchronized void reloadMapData() {
		try {
			if (scene == null)
				return;
			built = false;
			if (loadMap())
				postMapLoad();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.reloadMapData()");
		}
	}

	/**
	 * Builds the scene of the current area when it is not built yet and every region's data is
	 * in; true when it built it now. The new scene and flags replace the old ones whole.
	 */
	public synchronized boolean loadMap() {
		try {
			if (scene == null || built)
				return false;
			JS5 maps = Index5Holder.idx5;
			int count = regionIds.length;
			byte[][] landscapes = new byte[count][];
			byte[][] placements = new byte[count][];
			if (maps == null || maps.getArchivesLength() == 0)
				return false;
			for (int i = 0; i < count; i++) {
				int group = regionIds[i];
				if (!maps.exists(group))
					continue;
				landscapes[i] = maps.getFile(group, constants[1]);
				placements[i] = objectData != null ? objectData[i] : maps.getFile(group, constants[2]);
				if (landscapes[i] == null || placements[i] == null)
					return false;
			}
			MapRegion newRegion = new MapRegion(scene.width, scene.height);
			GroundFlags newFlags = new GroundFlags(scene.width, scene.height);
			for (int i = 0; i < count; i++)
				if (landscapes[i] != null)
					decodeLandscape(landscapes[i], regionIds[i], newRegion, newFlags);
			fillEdgeHeights(newRegion);
			for (int i = 0; i < count; i++)
				if (placements[i] != null)
					decodePlacements(placements[i], regionIds[i], newRegion);
			if (objectLoader != null)
				addSceneObjects(newRegion);
			groundFlags = newFlags;
			region = newRegion;
			built = true;
			Logger.out("GameMap", "regions " + java.util.Arrays.toString(regionIds) + ", base tile " + baseTile.x + "," + baseTile.y + ": " + newRegion.objects.size() + " objects, " + newRegion.groundDecorations.size() + " ground decorations");
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.loadMap()");
		}
	}

	/**
	 * After a build: a visibility map in use (the roofs option keeps one) is made anew for the
	 * scene's size.
	 */
	public synchronized void postMapLoad() {
		try {
			if (visibilityMap != null)
				visibilityMap = new byte[constants[4]][scene.width][scene.height];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameMap.postMapLoad()");
		}
	}

	private void decodeLandscape(byte[] data, int regionId, MapRegion region, GroundFlags flags) {
		RsByteBuffer buffer = new RsByteBuffer(data);
		int size = constants[0];
		int offsetX = (regionId >> 8) * size - scene.baseX;
		int offsetY = (regionId & 255) * size - scene.baseY;
		// the region's own heights, so that a default height is known off the scene too
		int[][][] heights = new int[constants[4]][size][size];
		for (int plane = 0; plane < constants[4]; plane++) {
			for (int x = 0; x < size; x++) {
				for (int y = 0; y < size; y++) {
					int mask = buffer.readUnsignedByte();
					if ((mask & 1) != 0)
						heights[plane][x][y] = buffer.readShort();
					else if (plane > 0)
						heights[plane][x][y] = heights[plane - 1][x][y] - constants[3];
					int tileFlags = (mask & 2) != 0 ? buffer.readByte() : 0;
					int underlay = (mask & 4) != 0 ? buffer.readUnsignedShort() : 0;
					int overlay = (mask & 8) != 0 ? buffer.readUnsignedShort() : 0;
					int localX = offsetX + x;
					int localY = offsetY + y;
					if (localX < 0 || localY < 0 || localX >= region.mapWidth || localY >= region.mapHeight)
						continue;
					region.tileHeights[plane][localX][localY] = heights[plane][x][y];
					flags.flags[plane][localX][localY] = (byte) tileFlags;
					region.underlayIds[plane][localX][localY] = (short) underlay;
					region.overlayIds[plane][localX][localY] = (short) overlay;
				}
			}
		}
	}

	/**
	 * The corners past the last row and column take the heights beside them.
	 */
	private static void fillEdgeHeights(MapRegion region) {
		for (int[][] plane : region.tileHeights) {
			for (int y = 0; y < region.mapHeight; y++)
				plane[region.mapWidth][y] = plane[region.mapWidth - 1][y];
			for (int x = 0; x <= region.mapWidth; x++)
				plane[x][region.mapHeight] = plane[x][region.mapHeight - 1];
		}
	}

	private void decodePlacements(byte[] data, int regionId, MapRegion region) {
		RsByteBuffer buffer = new RsByteBuffer(data);
		int size = constants[0];
		int offsetX = (regionId >> 8) * size - scene.baseX;
		int offsetY = (regionId & 255) * size - scene.baseY;
		int objectId = -1;
		while (true) {
			int idDelta = buffer.readSmart();
			if (idDelta == 0)
				return;
			objectId += idDelta;
			int packed = 0;
			while (true) {
				int positionDelta = buffer.readUnsignedSmart();
				if (positionDelta == 0)
					break;
				packed += positionDelta - 1;
				WorldObjectData objectData = new WorldObjectData(buffer);
				int x = offsetX + (packed >> 6 & 63);
				int y = offsetY + (packed & 63);
				int plane = packed >> 12 & 3;
				if (x < 0 || y < 0 || x >= region.mapWidth || y >= region.mapHeight)
					continue;
				MapObjectPlacement placement = new MapObjectPlacement(objectId, plane, x, y, objectData);
				if (objectData.getType() == GameObjectType.T22.getType())
					region.groundDecorations.add(placement);
				else
					region.objects.add(placement);
			}
		}
	}

	/**
	 * Builds the scene object of each placement with the current toolkit, at the centre of the
	 * tiles it covers: an object with animations as an animated one playing its first, a ground
	 * decoration and any other object as a still one with its shadow. Each is prepared for render
	 * (an animated one builds and keeps its model, with any particle system) and put in the render
	 * scene, in the order of its slot, and on its tile, where the roofs option finds the objects
	 * above the player. The ground decorations option (which reloads the map) leaves out the
	 * plain ground decorations when it is off.
	 */
	private void addSceneObjects(MapRegion region) {
		AbstractRenderer renderer = OverlayDefinitions.CURRENT_TOOLKIT;
		java.util.Map<String, Integer> kinds = new java.util.TreeMap<>();
		int casting = 0;
		Client.SCENE_OBJECTS.clear();
		// the old scene's particle systems spawn no more, and finish once their particles expire
		for (ParticleSystem system : ParticleUtils.GLOBAL_PARTICLE_SYSTEM_LIST)
			system.setProducers(new int[0]);
		for (java.util.List<MapObjectPlacement> placements : java.util.List.of(region.objects, region.groundDecorations)) {
			for (MapObjectPlacement placement : placements) {
				ObjectDefinitions definitions = objectLoader.getObjectDefinitions(placement.objectId);
				int type = placement.data.getType();
				int rotation = placement.data.getRotation();
				// with the ground decorations option off, only the ones that matter stay (as the
				// model wait counts them)
				if (type == GameObjectType.T22.getType() && Client.GAME_PREFERENCES.groundDecoration.getSettingTryCatch() == 0
						&& definitions.interactionType == 0 && definitions.clip_type != 1 && !definitions.changeSpritePoint)
					continue;
				int plane = placement.plane;
				boolean turned = (rotation & 1) != 0;
				int x = (placement.x << 9) + ((turned ? definitions.sizeY : definitions.sizeX) << 8);
				int z = (placement.y << 9) + ((turned ? definitions.sizeX : definitions.sizeY) << 8);
				int height = region.tileHeights[plane][placement.x][placement.y];
				boolean interactable = definitions.interactionType != 0;
				WorldObjectAdditionalData transform = placement.data.getObjectAdditionalData();
				int[] animations = definitions.getModelIds();
				WorldObject object;
				if (animations != null)
					object = new RelativeObjectNoShadows(region, renderer, objectLoader, definitions, plane, plane, x, height, z, false, type, rotation, animations[0], transform);
				else if (type == GameObjectType.T22.getType())
					object = new GroundDecorationObject(region, renderer, objectLoader, definitions, plane, plane, x, height, z, false, rotation, interactable, transform);
				else
					object = new RelativeObjectWithShadows(region, renderer, objectLoader, definitions, plane, plane, x, height, z, false, type, rotation, interactable, transform);
				object.prepareForRender(renderer);
				((SceneEntity) object).createShadow(renderer);
				casting += ((SceneEntity) object).hasShadows() ? 1 : 0;
				MultiTileObject.addToRenderSceneDefault(object, ((GameObjectType) Typed.identify(GameObjectType.getObjectTypeArray(), type)).getSlot());
				region.groundObjects[plane][placement.x][placement.y] = object;
				kinds.merge(object.getClass().getSimpleName(), 1, Integer::sum);
			}
		}
		Logger.out("GameMap", "scene objects " + kinds + ", " + casting + " casting shadows, " + region.shadows.size() + " shadows placed, " + region.lights.length + " lights");
	}

	// The scene camera's clip distances, in fine units (512 a tile), chosen here: the near one,
	// and the draw distance of a new MapRegion, in tiles, for the far one before a scene is built.
	private static final int NEAR_CLIP = 50;
	private static final int DEFAULT_DRAW_DISTANCE = 25;

	/**
	 * The scene camera's far clip distance, in fine units, as a projection takes it
	 * (GraphicsPresetPreference.benchmarkGraphicsMode): as far as the scene's draw distance
	 * reaches.
	 */
	public int mapWidth() {
		MapRegion current = region;
		return (current != null ? current.drawDistance : DEFAULT_DRAW_DISTANCE) << 9;
	}

	/**
	 * The scene camera's near clip distance, in fine units (benchmarkGraphicsMode).
	 */
	public int mapHeight() {
		return NEAR_CLIP;
	}
}
