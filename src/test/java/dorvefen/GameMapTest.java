/*
 * Writes region data into the maps archive in a temp directory, a landscape byte run for every
 * tile of four planes plus a delta-coded placement list, and loads it through the shared
 * GameMap.INSTANCE. The tests check the decoded placements and ground flags, the scene objects
 * built from object definitions, the preference that leaves out ground decorations, and roof
 * hiding under the roofs option. The last test follows a map region packet through the map-load
 * thread into the world. GameMap, Client and the other statics carry state between tests, so each
 * test sets the statics it reads and clears the object loader when it ends.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import net.runelite.api.GameState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;
import dorvefen.preferences.GamePreferences;
import dorvefen.preferences.MachineInfo;
import dorvefen.runnables.ObjectDefsLoaderRunnable;
import dorvefen.worldmap.WorldMapAbstractToolkit;
import dorvefen.worldmap.WorldMapToolkit;

/**
 * A scene over four regions, one of them in the maps archive served by the stand-in: its
 * landscape and placements are decoded into the scene, in scene tiles. The map region the server
 * sends is loaded on the map-load thread, and the client enters the world with the world map on
 * the player's tile.
 */
class GameMapTest {

	@Test
	void loadsLandscapeAndPlacementsOfTheSceneArea(@TempDir Path dir) throws Exception {
		// Tiles are written plane by plane, x outer and y inner, 4 x 64 x 64 in all. Only tile
		// (40, 40) on planes 0 and 1 carries more than a single 0 byte.
		RsByteBuffer landscape = new RsByteBuffer(20000);
		for (int plane = 0; plane < 4; plane++)
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++) {
					boolean tile = x == 40 && y == 40;
					if (tile && plane == 0) {
						landscape.writeByte(1);
						landscape.writeShort(-100);
					} else if (tile && plane == 1) {
						landscape.writeByte(2);
						landscape.writeByte(2);
					} else
						landscape.writeByte(0);
				}
		// Positions are coded as their difference from the previous position of the same object,
		// plus one. The position itself is plane << 12 | x << 6 | y.
		RsByteBuffer placements = new RsByteBuffer(64);
		placements.writeByte(6); // object 5
		placements.writeShort(32768 + 651); // plane 0, (10, 10): off the scene
		// Type << 2 | rotation: type 10, rotation 1.
		placements.writeByte(10 << 2 | 1);
		// 2600 is 40 << 6 | 40, and it is coded as its difference from 650 plus one.
		placements.writeShort(32768 + 2600 - 650 + 1); // plane 0, (40, 40)
		placements.writeByte(10 << 2 | 1);
		placements.writeByte(0);
		// Object ids are deltas as well: 5 + 2 = 7. Positions restart from zero for each object,
		// so (41, 40) on plane 1 is coded whole.
		placements.writeByte(2); // object 7
		placements.writeShort(32768 + (1 << 12 | 41 << 6 | 40) + 1); // plane 1, (41, 40)
		placements.writeByte(22 << 2);
		placements.writeByte(0);
		placements.writeByte(0);
		// Region ids are x << 8 | y, so region + 1 is the next region in y and region + 256 the
		// next in x.
		int region = 50 << 8 | 50;
		try (StandInArchives archives = new StandInArchives(dir)) {
			archives.put(5, region, 0, Arrays.copyOf(landscape.buffer, landscape.currentPosition))
					.put(5, region, 1, Arrays.copyOf(placements.buffer, placements.currentPosition));
			Index5Holder.idx5 = archives.open(JS5Archive.idx_5);
			GameMap map = GameMap.INSTANCE;
			// The base 50 * 64 + 32 with a 64 x 64 size spans regions 50 and 51 on each axis, four
			// regions in all. Region tile 40 becomes scene tile 40 - 32 = 8, and region tile (10,
			// 10) lies before the base, off the scene.
			map.loadMapScene(new MapAreaBuffer(new CurrentMapScene(50 * 64 + 32, 50 * 64 + 32, 64, 64), null));
			assertTrue(map.loadMap());
			// A second call with no new scene returns false.
			assertFalse(map.loadMap());

			assertArrayEquals(new int[] { region, region + 1, region + 256, region + 257 }, map.getRegionIds());
			assertEquals(50 * 64 + 32, map.getBaseTile().x);
			MapRegion scene = map.getSceneObjectManager();
			assertEquals(1, scene.objects.size());
			MapObjectPlacement object = scene.objects.get(0);
			assertArrayEquals(new int[] { 5, 0, 8, 8, 10, 1 }, new int[] { object.objectId, object.plane, object.x,
					object.y, object.data.getType(), object.data.getRotation() });
			MapObjectPlacement decoration = scene.groundDecorations.get(0);
			// The decoration at region tile (41, 40) is scene tile (9, 8).
			assertArrayEquals(new int[] { 7, 1, 9, 8, 22 }, new int[] { decoration.objectId, decoration.plane,
					decoration.x, decoration.y, decoration.data.getType() });
			assertTrue(map.getGroundFlags().isFlagged(8, 8));
			assertEquals(-100 - 240, HeightCalculator.calculateHeight(8 << 9, 8 << 9, 1));
		}
	}

	@Test
	void eachPlacementBecomesASceneObjectOnItsTile(@TempDir Path dir) throws Exception {
		// This region starts at tile (2560, 2624), the same as the scene base 40 * 64, 41 * 64, so
		// region and scene tiles coincide.
		int region = 40 << 8 | 41;
		// object 1 type 10 turned at (1, 2), object 2 type 22 at (1, 3), object 3 type 12 at (1, 2) on plane 1
		byte[] placements = { 2, 67, 10 << 2 | 1, 0, 1, 68, 22 << 2, 0, 1, (byte) 0x90, 67, 12 << 2, 0, 0 };
		try (StandInArchives archives = new StandInArchives(dir)) {
			// object 1 is two tiles wide, object 3 plays animation 40
			archives.put(5, region, 0, new byte[4 * 64 * 64]).put(5, region, 1, placements)
					.put(16, 0, 1, new byte[] { 2, 2, 0 }).put(16, 0, 3, new byte[] { 13, 1, 0, 40, 0 });
			Index5Holder.idx5 = archives.open(JS5Archive.idx_5);
			// Set before loadMap, which here builds scene objects and their models from
			// definitions.
			dorvefen.particles.ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			OverlayDefinitions.CURRENT_TOOLKIT = new JavaToolkit(new java.awt.Canvas(), 4, 4);
			GameMap map = GameMap.INSTANCE;
			// Definitions come from archive 16. The loader is cleared in finally so that later
			// tests on the shared GameMap do not use it.
			map.setObjectLoader(new ObjectDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE, true, archives.open(JS5Archive.idx_16), null));
			// Loading reads GAME_PREFERENCES, and the ground-decoration setting changed below
			// lives on it.
			Client.GAME_PREFERENCES = new GamePreferences(GameType.DORVEFEN_LIVE, new MachineInfo(1024), new GraphicsInfo(false), null);
			try {
				map.loadMapScene(new MapAreaBuffer(new CurrentMapScene(40 * 64, 41 * 64, 64, 64), null));
				assertTrue(map.loadMap());
				// Indexed [plane][x][y] in scene tiles.
				WorldObject[][][] objects = map.getSceneObjectManager().groundObjects;
				RelativeObjectWithShadows object = (RelativeObjectWithShadows) objects[0][1][2];
				assertArrayEquals(new int[] { 1, 10, 1 }, new int[] { object.getObjectId(), object.getObjectType(), object.getObjectRotation() });
				assertTrue(objects[0][1][3] instanceof GroundDecorationObject);
				assertEquals(40, ((RelativeObjectNoShadows) objects[1][1][2]).model.animationId);
				// the render scene holds each at the centre of its tiles, in the order of its slot
				assertEquals(3, Client.SCENE_OBJECTS.size());
				// Tiles are 512 units here. Object 1 is two tiles wide but turned once, so it
				// covers x 1 and y 2 to 3: centred, that is 1.5 * 512 = 768 and 3 * 512 = 1536.
				// The single tile (1, 3) of index 2 gives 768 and 3.5 * 512 = 1792.
				assertArrayEquals(new int[] { 0, 768, 1536, 0, 2, 0 }, Client.SCENE_OBJECTS.get(0));
				assertArrayEquals(new int[] { 0, 768, 1792, 0, 3, 0 }, Client.SCENE_OBJECTS.get(2));

				// without ground decorations, the plain one is left out
				Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.groundDecoration, 0);
				// reloadMapData rebuilds the scene from the loaded data, so the preference takes
				// effect without a new scene.
				map.reloadMapData();
				assertEquals(null, map.getSceneObjectManager().groundObjects[0][1][3]);
				assertEquals(2, Client.SCENE_OBJECTS.size());
			} finally {
				// Runs even when an assertion fails, so the shared map never keeps this test's
				// loader.
				map.setObjectLoader(null);
			}
		}
	}

	/**
	 * A world-map area around the player's tile.
	 */
	private static byte[] area() {
		RsByteBuffer area = new RsByteBuffer(64);
		area.writeString("Area");
		for (int value : new int[] { 2600, 2660, 2500, 2600, 2700, 2700 })
			area.writeShort(value);
		return Arrays.copyOf(area.buffer, area.currentPosition);
	}

	/**
	 * The server's map region packet (scene (2560, 2624) 64 x 64, the player on plane 0 at (2570,
	 * 2630), scene tile (10, 6)) is loaded on the map-load thread while the world's ticks run,
	 * until the client is in the world.
	 */
	private static void enterTheWorld() throws Exception {
		// Made once, on a varbit loader without an archive, and kept for the rest of the run.
		if (VarsManager.INSTANCE == null) {
			VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(null);
			VarsManager.INSTANCE = new VarsManager();
		}
		ObjectDefsLoaderRunnable.INSTANCE = new ObjectDefsLoaderRunnable();
		// A daemon thread, so it cannot keep the JVM alive. The packet is not sent until the
		// thread first reaches WAITING.
		Thread thread = new Thread(ObjectDefsLoaderRunnable.INSTANCE, "map load");
		thread.setDaemon(true);
		thread.start();
		while (thread.getState() != Thread.State.WAITING)
			Thread.sleep(1);
		ConnectionContext context = new ConnectionContext();
		// Copied to the start of the context's input buffer, with its length as packetSize.
		byte[] payload = { 10, 0, 10, 64, 64, 64, 0, 10, 10, 10, 70 };
		System.arraycopy(payload, 0, context.in.buffer, 0, payload.length);
		context.incommingPacket = IncommingPacket.MAP_REGION_PACKET;
		context.packetSize = payload.length;
		// Dispatch only moves the client into LOADING. The world is entered later, once
		// GameMap.process sees the load finished.
		assertTrue(PacketDispatcher.dispatch(context));
		assertEquals(GameState.LOADING, Client.getGameState());
		// process runs every 2 ms for up to ten seconds and stops as soon as the state leaves
		// LOADING.
		for (long end = System.currentTimeMillis() + 10000; Client.getGameState() == GameState.LOADING && System.currentTimeMillis() < end; Thread.sleep(2))
			GameMap.INSTANCE.process();
		assertEquals(GameState.LOGGED_IN_WORLD, Client.getGameState());
	}

	@Test
	void theCameraFollowsThePlayerAndTheRoofsOverThePlayerAreHidden(@TempDir Path dir) throws Exception {
		int region = 40 << 8 | 41;
		// Tiles (10, 6), where the player stands, (11, 6) and the corner (0, 0) are under a roof
		// (flag 4), each with a roof piece, object 1, on plane 1.
		RsByteBuffer landscape = new RsByteBuffer(20000);
		for (int plane = 0; plane < 4; plane++)
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++) {
					// Roof tiles carry a second byte, the flag 4; every other tile is a single 0.
					boolean roof = plane == 0 && (y == 6 && (x == 10 || x == 11) || x == 0 && y == 0);
					landscape.writeByte(roof ? 2 : 0);
					if (roof)
						landscape.writeByte(4);
				}
		RsByteBuffer placements = new RsByteBuffer(64);
		// One object, id 1 (coded as 2), at three positions. Each position is coded as its
		// difference from the last plus one, with 1 << 12 selecting plane 1.
		placements.writeByte(2);
		int last = 0;
		for (int position : new int[] { 1 << 12, 1 << 12 | 10 << 6 | 6, 1 << 12 | 11 << 6 | 6 }) {
			placements.writeShort(32768 + position - last + 1);
			placements.writeByte(10 << 2);
			last = position;
		}
		// The first 0 ends object 1's positions; the second ends the object list.
		placements.writeByte(0);
		placements.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			archives.put(5, region, 0, Arrays.copyOf(landscape.buffer, landscape.currentPosition))
					.put(5, region, 1, Arrays.copyOf(placements.buffer, placements.currentPosition)).put(16, 0, 1, new byte[] { 0 }).put(23, 0, 1, area());
			Index5Holder.idx5 = archives.open(JS5Archive.idx_5);
			dorvefen.particles.ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			GameMap map = GameMap.INSTANCE;
			map.setObjectLoader(new ObjectDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE, true, archives.open(JS5Archive.idx_16), null));
			Client.GAME_PREFERENCES = new GamePreferences(GameType.DORVEFEN_LIVE, new MachineInfo(1024), new GraphicsInfo(false), null);
			// Set up before the world is entered, since entering centres the world map.
			WorldMapAbstractToolkit.init(archives.open(JS5Archive.idx_23_new), null, null, null, null, null, null, null);
			try {
				enterTheWorld();
				// the roofs option set to remove roofs selectively (op 2028)
				dorvefen.clientscripts.ClientScriptContext context = new dorvefen.clientscripts.ClientScriptContext();
				// The option is pushed as the op's argument, and toggleRemoveRoofs pops it.
				// map.process then works out which roofs to hide.
				context.intStack[context.intStackPtr++] = 1;
				dorvefen.preferences.RoofsPreference.toggleRemoveRoofs(context);
				map.process();

				assertEquals(4, dorvefen.camera.CameraUtils.CAM_STATE);
				// the two pieces over the player are hidden, the corner's is not
				assertArrayEquals(new int[] { 2, 10, 11, 6, 0 }, new int[] { Client.roofRangeCount[0], Client.roofRangeMin[0],
						Client.roofRangeMax[0], Client.roofRangeLimit[0], Client.roofRangeCount[1] });
				byte[][][] visibility = map.getVisibilityMap();
				// The hidden piece at (11, 6) on plane 1 is marked with the low byte of the
				// current gameCycle; the corner's is not.
				assertEquals((byte) Client.gameCycle, visibility[1][11][6]);
				assertTrue(visibility[1][0][0] != (byte) Client.gameCycle);

				// always show roofs, then selectively again: none counted, then the two again
				context.intStack[context.intStackPtr++] = 0;
				dorvefen.preferences.RoofsPreference.toggleRemoveRoofs(context);
				map.process();
				// With roofs always shown, no range is counted; switching back restores both
				// pieces.
				assertEquals(0, Client.roofRangeCount[0]);
				context.intStack[context.intStackPtr++] = 1;
				dorvefen.preferences.RoofsPreference.toggleRemoveRoofs(context);
				map.process();
				assertEquals(2, Client.roofRangeCount[0]);
			} finally {
				map.setObjectLoader(null);
			}
		}
	}

	@Test
	void theMapRegionPacketLoadsTheAreaThenTheWorldMapCentresOnThePlayer(@TempDir Path dir) throws Exception {
		int region = 40 << 8 | 41;
		try (StandInArchives archives = new StandInArchives(dir)) {
			// object 3 at (1, 2), type 10
			archives.put(5, region, 0, new byte[4 * 64 * 64]).put(5, region, 1, new byte[] { 4, 1 + (1 << 6 | 2), 10 << 2, 0, 0 })
					.put(23, 0, 1, area());
			Index5Holder.idx5 = archives.open(JS5Archive.idx_5);
			dorvefen.particles.ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			assertTrue(WorldMapAbstractToolkit.init(archives.open(JS5Archive.idx_23_new), null, null, null, null, null, null, null));
			enterTheWorld();

			assertArrayEquals(new int[] { region }, GameMap.INSTANCE.getRegionIds());
			assertEquals(2624, GameMap.INSTANCE.getBaseTile().y);
			// Coded as id byte 4, one more than the id, at position 1 + (1 << 6 | 2), region tile
			// (1, 2).
			assertEquals(3, GameMap.INSTANCE.getSceneObjectManager().objects.get(0).objectId);
			// The player's y 2630 is the base 2624 plus scene tile 6 from the packet.
			assertEquals(2630, Player.LOCAL_PLAYER.getCoordGrid().y);
			assertArrayEquals(new int[] { 70, 30 }, new int[] { WorldMapToolkit.worldMapX, WorldMapToolkit.worldMapY });
		}
	}
}
