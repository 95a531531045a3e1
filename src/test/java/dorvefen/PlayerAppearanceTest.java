package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;

import net.runelite.api.GameState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;
import dorvefen.item.ItemDefinitionsLoader;

/**
 * The server's appearance packet: the local player's look is hashed and its body built of its
 * kits and equipment, with the models, kit and item the stand-in serves.
 */
class PlayerAppearanceTest {

	private static void appearance(int item, int colour) {
		ConnectionContext context = new ConnectionContext();
		context.incommingPacket = IncommingPacket.APPEARANCE_PACKET;
		// Male, no render animation; slot 0 the item, slot 1 kit 3; the first body colour.
		context.in.writeByte(0);
		context.in.writeShort(-1);
		context.in.writeByte(2);
		context.in.writeInt(item);
		context.in.writeInt(0x80000003);
		context.in.writeByte(colour);
		for (int i = 1; i < 10; i++) {
			context.in.writeByte(0);
		}
		context.packetSize = context.in.currentPosition;
		context.in.currentPosition = 0;
		assertTrue(PacketDispatcher.dispatch(context));
	}

	private static ToolkitModel body(long hash) {
		return (ToolkitModel) PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.get(hash);
	}

	private static StandInArchives parts(Path dir) throws Exception {
		return new StandInArchives(dir)
				// Model 5: three vertices and a face of colour 100; model 6: one vertex.
				.put(7, 5, 0, new byte[] { 12, 0, 3, 0, 1, 0, 10, 0, 0, 0, 0, 0, 0, -1, -10, 0, 0, 0, 0, 0, 0, 0, 5,
						0, 0, 0, 1, 0, 2, 0, 100, -1, -1 })
				.put(7, 6, 0, new byte[] { 13, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1 })
				// Kit 3: models 5 and 6, colour 100 to 150. Item 1: worn as model 6.
				.put(2, 41, 3, new byte[] { 2, 2, 0, 5, 0, 6, 40, 1, 0, 100, 0, (byte) 150, 0 })
				.put(19, 0, 1, new byte[] { 1, 0, 5, 23, 0, 6, 25, 0, 6, 0 });
	}

	/**
	 * The loaders of kits and items; without modelsIn, their models archive is made as the client
	 * makes it, its groups coming in when asked for.
	 */
	private static void loaders(StandInArchives archives, boolean modelsIn) throws Exception {
		JS5 kits = archives.open(JS5Archive.idx_2);
		JS5 items = archives.open(JS5Archive.idx_19);
		JS5 models = modelsIn ? archives.open(JS5Archive.idx_7) : JS5.createJS5(JS5Archive.idx_7, false, 1);
		IDKLoader.INSTANCE = new IDKLoader(kits, models);
		ItemDefinitionsLoader.INSTANCE = new ItemDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE, true, null, items, models);
		VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(null);
		VarsManager.INSTANCE = new VarsManager();
		OverlayDefinitions.CURRENT_TOOLKIT = new JavaToolkit(new Canvas(), 4, 4);
		// The first body colour 150 takes choice 1, 77.
		PlayerBodyDefaults.originalBodyColours = new short[10][0];
		PlayerBodyDefaults.originalBodyColours[0] = new short[] { 150 };
		PlayerBodyDefaults.replacementBodyColours = new short[10][0][];
		PlayerBodyDefaults.replacementBodyColours[0] = new short[][] { { 150, 77 } };
		Player.LOCAL_PLAYER = new Player();
	}

	@Test
	void appearanceBuildsTheBodyOfItsKitsAndItemsUnderItsHash(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = parts(dir)) {
			loaders(archives, true);
			PlayerModelToolkit look = Player.LOCAL_PLAYER.playerModel;

			appearance(0x40000001, 1);
			long worn = look.modelHash;
			// The item's vertex is part 0, the kit's four part 1.
			assertArrayEquals(new byte[] { 0, 1, 1, 1, 1 }, body(worn).vertexParts);
			assertArrayEquals(new short[] { 77 }, body(worn).faceColours);

			// Taking the item off rehashes to the look without it, whose body lacks the item.
			look.setEquipItem(0, -1, ItemDefinitionsLoader.INSTANCE);
			long bare = look.modelHash;
			assertNotEquals(worn, bare);
			appearance(0, 1);
			assertEquals(bare, look.modelHash);
			assertEquals(4, body(bare).vertexCount);
			// The body colours are hashed too.
			appearance(0, 2);
			assertNotEquals(bare, look.modelHash);
		}
	}

	@Test
	void inTheWorldTheBodyIsBuiltOnceItsModelsAreIn(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = parts(dir)) {
			dorvefen.particles.ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			loaders(archives, false);
			Client.setGameState(GameState.LOGGED_IN_WORLD);
			try {
				// A look no other test builds, so no body of it is cached.
				appearance(0x40000001, 3);
				assertNull(Player.LOCAL_PLAYER.model);
				for (long end = System.currentTimeMillis() + 10000; Player.LOCAL_PLAYER.model == null && System.currentTimeMillis() < end; Thread.sleep(2))
					GameMap.INSTANCE.process();
				// The body is a copy of the one cached under the look's hash.
				assertArrayEquals(body(Player.LOCAL_PLAYER.playerModel.modelHash).vertexParts, ((ToolkitModel) Player.LOCAL_PLAYER.model).vertexParts);
			} finally {
				Client.setGameState(GameState.LOGIN_SCREEN);
			}
		}
	}
}
