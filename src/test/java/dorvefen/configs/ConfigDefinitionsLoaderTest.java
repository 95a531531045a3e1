package dorvefen.configs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * Varbit definitions in both layouts, served by the stand-in and decoded by their loader through
 * JS5.
 */
class ConfigDefinitionsLoaderTest {

	@Test
	void definitionsComeFromTheirGroups(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// New layout, archive 2 group 12: opcode 1 skips a byte then reads the base var as a
				// big smart, opcode 2 reads the two bits.
				.put(2, 12, 3, new byte[] { 1, 0, 0, 9, 2, 4, 6, 0 })
				// Old layout, archive 22 in groups of 256: id 300 is group 1, file 44.
				.put(22, 1, 44, new byte[] { 1, 0, 11, 0, 31, 0 })) {
			ConfigDefinitionsLoader loader = new ConfigDefinitionsLoader(archives.open(JS5Archive.idx_22), archives.open(JS5Archive.idx_2));
			ConfigDefinitions varbit = loader.getConfigDefinitions(3, true);
			assertEquals(9, varbit.baseVar);
			assertEquals(4, varbit.startBit);
			assertEquals(6, varbit.endBit);
			ConfigDefinitions old = loader.getConfigDefinitions(300, false);
			assertEquals(11, old.baseVar);
			assertEquals(0, old.startBit);
			assertEquals(31, old.endBit);
		}
	}
}
