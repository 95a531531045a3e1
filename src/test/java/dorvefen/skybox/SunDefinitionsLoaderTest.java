package dorvefen.skybox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * Suns, served by the stand-in in config group 9 and decoded by their loader through JS5.
 */
class SunDefinitionsLoaderTest {

	@Test
	void sunsComeFromTheirConfigGroup(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				.put(2, 9, 4, new byte[] { 1, 0, 12, 2, 0, 1, (byte) 0xFF, (byte) 0xFE, 0, 3, 4, 0x12, 0x34, 0x56, 6, 7, 0, 5, 0, 9, 8, 1, 0, 0 })) {
			SunDefinitionsLoader loader = new SunDefinitionsLoader(archives.open(JS5Archive.idx_2));
			SunDefinitions sun = loader.getSunDefinitions(4);
			assertEquals(12, sun.spriteId);
			assertEquals(-2, sun.rotationY);
			assertEquals(3, sun.rotationZ);
			assertEquals(0x123456, sun.colour);
			assertFalse(sun.visible);
			assertEquals(9, sun.maxRotation);
			assertEquals(256, sun.speed);
			assertTrue(loader.getSunDefinitions(5).visible);
			assertSame(sun, loader.getSunDefinitions(4));
			loader.clear();
			assertNotSame(sun, loader.getSunDefinitions(4));
		}
	}
}
