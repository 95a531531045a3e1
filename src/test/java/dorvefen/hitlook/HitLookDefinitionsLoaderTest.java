/*
 * Checks that hitmark looks decode from config group 6 of archive 2, that the loader caches them,
 * and that clear forces them to be decoded again.
 */
package dorvefen.hitlook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * Hitmark looks, served by the stand-in in config group 6 and decoded by their loader through JS5.
 */
class HitLookDefinitionsLoaderTest {

	@Test
	void hitLooksComeFromTheirConfigGroup(@TempDir Path dir) throws Exception {
		// Sprites 1 to 5, font 6, colour 0x010203, format "hi", 50 cycles, offset -2.
		byte[] look = { 1, 0, 1, 2, 0, 2, 3, 0, 3, 4, 0, 4, 5, 0, 5, 6, 0, 6, 7, 1, 2, 3, 8, 'h', 'i', 0, 9, 0, 50, 10,
				(byte) 0xFF, (byte) 0xFE, 0 };
		// Only look 7 is served.
		try (StandInArchives archives = new StandInArchives(dir).put(2, 6, 7, look)) {
			// The second archive is where sprites are looked up.
			HitLookDefinitionsLoader loader = new HitLookDefinitionsLoader(archives.open(JS5Archive.idx_2), archives.open(JS5Archive.idx_8));
			HitLookDefinitions definitions = loader.getHitLookDefinitions(7);
			assertSame(loader, definitions.hitLookDefsLoader);
			assertEquals(1, definitions.backgroundSpriteId);
			assertEquals(6, definitions.fontId);
			assertEquals(0x010203, definitions.textColour);
			assertEquals("hi", definitions.textFormat);
			assertEquals(50, definitions.duration);
			// The bytes 0xFF 0xFE read as a signed short give -2.
			assertEquals(-2, definitions.horizontalOffset);
			// Look 8 has no file, so it keeps the default duration of 70.
			assertEquals(70, loader.getHitLookDefinitions(8).duration);
			assertSame(definitions, loader.getHitLookDefinitions(7));
			// Clearing empties the cache, so the next lookup builds a new object.
			loader.clear();
			assertNotSame(definitions, loader.getHitLookDefinitions(7));
		}
	}
}
