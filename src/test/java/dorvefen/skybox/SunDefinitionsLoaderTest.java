/*
 * Checks SunDefinitionsLoader and SkyboxesDefinitionsLoader against config files that
 * StandInArchives writes to a temp folder and opens as JS5 archive 2. The sun test reads each
 * decoded field and shows that id 5, which has no data, still yields a definition whose visible
 * flag is true. It also shows that definitions are cached until clear(). The skybox test shows
 * that getSkyBox resolves its sun ids through the SunDefinitionsLoader passed in, and that an id
 * with no data gives a skybox with null suns.
 */
package dorvefen.skybox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * Suns and skyboxes, served by the stand-in in config groups 9 and 8 and decoded by their loaders
 * through JS5; a skybox is built with its suns.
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
			// A repeated lookup returns the cached instance; after clear() the next lookup decodes
			// a new object.
			assertSame(sun, loader.getSunDefinitions(4));
			loader.clear();
			assertNotSame(sun, loader.getSunDefinitions(4));
		}
	}

	@Test
	void skyboxesAreBuiltWithTheirSuns(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Skybox 9: texture 7, suns 4 and 5, flag 1, type 1, model 6, a skipped smart.
				.put(2, 8, 9, new byte[] { 1, 0, 7, 2, 2, 0, 4, 0, 5, 3, 1, 4, 1, 5, 0, 6, 6, 0, 1, 0 })
				.put(2, 9, 4, new byte[] { 1, 0, 12, 0 })) {
			SkyboxesDefinitionsLoader loader = new SkyboxesDefinitionsLoader(archives.open(JS5Archive.idx_2));
			// Sun ids 4 and 5 are looked up through the loader given here, which is why suns[0]
			// carries sprite 12 from config group 9; of the three ints passed, the last comes back
			// as box.z.
			SkyBox box = loader.getSkyBox(9, 1, 2, 3, new SunDefinitionsLoader(archives.open(JS5Archive.idx_2)));
			assertEquals(7, box.textureId);
			assertEquals(12, box.suns[0].spriteId);
			assertEquals(2, box.suns.length);
			assertEquals(1, box.flag);
			assertSame(SkyboxUtils.SKY_BOX_T1, box.type);
			assertEquals(6, box.modelId);
			assertEquals(3, box.z);
			// Skybox 10 has no file in group 8, yet a skybox is still returned, and passing null
			// as the sun loader is accepted on that path.
			assertNull(loader.getSkyBox(10, 0, 0, 0, null).suns);
		}
	}
}
