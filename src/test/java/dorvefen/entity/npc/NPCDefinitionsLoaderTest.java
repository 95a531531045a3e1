/*
 * Checks that the NPC loader decodes a definition from archive 18, caches it, and asks archive 7
 * whether its models are present. Turning options off with changeOptions gives new definitions
 * that have no options. Objects built before that call keep theirs.
 */
package dorvefen.entity.npc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.GameType;
import dorvefen.JS5Archive;
import dorvefen.Language;
import dorvefen.RsByteBuffer;
import dorvefen.StandInArchives;
import dorvefen.Tradution;

/**
 * NPC definitions in the npcs archive, served by the stand-in and decoded by the loader, with
 * their models asked of the models archive.
 */
class NPCDefinitionsLoaderTest {

	@Test
	void decodesEveryOpcodeCachesAndDropsRestrictedOptions(@TempDir Path dir) throws Exception {
		RsByteBuffer data = new RsByteBuffer(32);
		// A model list of two ids, 5 and 6.
		data.writeByte(1);
		data.writeByte(2);
		data.writeShort(5);
		data.writeShort(6);
		// A 2 followed by the render emote, 1426.
		data.writeByte(2);
		data.writeShort(1426);
		// A 3 followed by the option text, which lands in slot 0; the final 0 ends the definition.
		data.writeByte(3);
		data.writeString("Talk");
		data.writeByte(8);
		data.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			// NPC 6 names model 5 only, and only model 5 exists in the models archive.
			archives.put(18, 0, 5, Arrays.copyOf(data.buffer, data.currentPosition))
					.put(18, 0, 6, new byte[] { 1, 1, 0, 5, 0 })
					.put(7, 5, 0, new byte[] { 1 });
			NPCDefinitionsLoader loader = new NPCDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE,
					true, archives.open(JS5Archive.idx_18), archives.open(JS5Archive.idx_7));
			NPCDefinitions npc = loader.getNPCDefinitions(5);
			assertArrayEquals(new int[] { 5, 6 }, npc.modelIds);
			assertEquals(1426, npc.renderEmote);
			// The loader fills the sixth slot with the examine text for the language.
			assertArrayEquals(new String[] { "Talk", null, null, null, null,
					Tradution.EXAMINE.getForLanguage(Language.DEFAULT_LANGUAGE) }, npc.options);
			// Model 6 is not in the models archive.
			assertFalse(npc.finishedLoadingModels());
			assertTrue(loader.getNPCDefinitions(6).finishedLoadingModels());
			// NPC 7 has no file, yet a definition still comes back with its default render emote
			// of -1.
			assertEquals(-1, loader.getNPCDefinitions(7).renderEmote);
			assertSame(npc, loader.getNPCDefinitions(5));

			// The fourth constructor argument was true; after false, the next lookup builds a new
			// definition.
			loader.changeOptions(false);
			NPCDefinitions restricted = loader.getNPCDefinitions(5);
			assertNotSame(npc, restricted);
			assertNull(restricted.options);
			assertEquals("Talk", npc.options[0]);
		}
	}
}
