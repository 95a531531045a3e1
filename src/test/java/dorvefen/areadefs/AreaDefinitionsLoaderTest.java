package dorvefen.areadefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * World-map areas, served by the stand-in in config group 36 and decoded by their loader through
 * JS5; an area without hover looks takes its plain ones.
 */
class AreaDefinitionsLoaderTest {

	@Test
	void areasComeFromTheirConfigGroup(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Area 8: sprite 1, name "a", colour 9, size 2, varbit 5.
				.put(2, 36, 8, new byte[] { 1, 0, 1, 3, 'a', 0, 4, 0, 0, 9, 6, 2, 8, 0, 5, 0 })
				// Area 9: hover sprite 3, hover colour 4, hidden, varp 6.
				.put(2, 36, 9, new byte[] { 2, 0, 3, 5, 0, 0, 4, 7, 9, 0, 6, 0 })) {
			AreaDefinitionsLoader loader = new AreaDefinitionsLoader(archives.open(JS5Archive.idx_2), archives.open(JS5Archive.idx_8));
			AreaDefinitions area = loader.getAreaDefinitions(8);
			assertEquals(8, area.areaId);
			assertEquals("a", area.name);
			assertEquals(1, area.hoverSpriteId);
			assertEquals(9, area.hoverTextColour);
			assertEquals(2, area.textSize);
			assertEquals(5, area.varbitId);
			AreaDefinitions hidden = loader.getAreaDefinitions(9);
			assertEquals(-1, hidden.spriteId);
			assertEquals(3, hidden.hoverSpriteId);
			assertEquals(4, hidden.hoverTextColour);
			assertFalse(hidden.visible);
			assertEquals(6, hidden.varpId);
			assertSame(area, loader.getAreaDefinitions(8));
			loader.clearCache();
			assertNotSame(area, loader.getAreaDefinitions(8));
		}
	}
}
