package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.clans.ClanDefinitions;
import dorvefen.clans.ClanDefinitionsLoader;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarbitDefinitionsOld;
import dorvefen.cursor.CursorsDefinitions;
import dorvefen.cursor.CursorsDefinitionsLoader;

/**
 * Clan setting, client-script var, old var and cursor definitions, served by the stand-in in
 * their config groups and decoded by their loaders through JS5.
 */
class ConfigGroupDefinitionsTest {

	@Test
	void definitionsComeFromTheirConfigGroups(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Clan setting 2: an int in bits 1 to 3 of setting 7.
				.put(2, 13, 2, new byte[] { 1, 'i', 2, 0, 7, 1, 3, 0 })
				// Client-script vars 0 and 1; 1 holds -1, 0 or 1 and has var type 1.
				.put(2, 14, 0, new byte[] { 0 })
				.put(2, 14, 1, new byte[] { 1, '1', 2, 1, 0 })
				// Old var 3: client code 6.
				.put(2, 10, 3, new byte[] { 1, 'i', 5, 0, 6, 0 })
				// Cursor 1: sprite 5, hotspot (3, 4).
				.put(2, 3, 1, new byte[] { 1, 0, 5, 2, 3, 4, 0 })) {
			JS5 configs = archives.open(JS5Archive.idx_2);
			ClanDefinitionsLoader clans = new ClanDefinitionsLoader(configs);
			ClanDefinitions clan = clans.getDefinitions(2);
			assertEquals('i', clan.type);
			assertEquals(7, clan.baseVar);
			assertEquals(1, clan.startBit);
			assertEquals(3, clan.endBit);
			assertSame(clan, clans.getDefinitions(2));
			clans.clear();
			assertNotSame(clan, clans.getDefinitions(2));

			ClientScriptVarDefinitionsLoader vars = new ClientScriptVarDefinitionsLoader(configs);
			assertEquals(2, vars.size);
			assertEquals('1', vars.loadDefs(1).type);
			assertEquals(1, vars.loadDefs(1).varType);
			assertSame(vars.loadDefs(1), vars.loadDefs(1));

			VarbitDefinitionsLoader oldVars = new VarbitDefinitionsLoader(configs);
			VarbitDefinitionsOld oldVar = oldVars.getOldDefinitions(3);
			assertEquals('i', oldVar.keyType);
			assertEquals(6, oldVar.value);

			CursorsDefinitions cursor = new CursorsDefinitionsLoader(configs, null).getCursorsDefinitions(1);
			assertEquals(5, cursor.getSpriteId());
			assertEquals(3, cursor.getHotspotX());
			assertEquals(4, cursor.getHotspotY());
		}
	}
}
