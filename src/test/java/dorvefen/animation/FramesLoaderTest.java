/*
 * Puts an animation, its control, a frame map, two old-format frames and a new-format frame group
 * into their archives. It then checks that FramesLoader decodes them and caches definitions until
 * clear is called. Frame collections are read only after a definition reports ready. The loader
 * takes archives 20, 0, 56 and 1, plus a controls loader built on archive 2.
 */
package dorvefen.animation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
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
 * Animations, their controls and both frame formats, served by the stand-in and decoded by
 * FramesLoader through JS5.
 */
class FramesLoaderTest {

	@Test
	void animationsAndFramesComeFromTheirArchives(@TempDir Path dir) throws Exception {
		byte[] animation = {
				// Two frames of collection 3 (files 0 and 1), lasting 3 and 4.
				1, 0, 2, 0, 3, 0, 4, 0, 0, 0, 1, 0, 3, 0, 3,
				// Params: 10 = "hi", then in a second block 11 = 77.
				(byte) 249, 1, 1, 0, 0, 10, 'h', 'i', 0, (byte) 249, 1, 0, 0, 0, 11, 0, 0, 0, 77,
				// Control 2, which masks transform 7.
				24, 0, 2, 0 };
		// Animation 6 is a second definition, whose frames come from group 6 of archive 56, as
		// usesNewFrames confirms below.
		try (StandInArchives archives = new StandInArchives(dir)
				.put(20, 0, 5, animation)
				.put(20, 0, 6, new byte[] { 25, 0, 6, 0 })
				.put(2, 7, 2, new byte[] { 2, 1, 7, 0 })
				// Frame map 4: a translation and an alpha transform.
				.put(1, 4, 0, new byte[] { 2, 1, 5, 1, 0, 2, 1, 2 })
				.put(0, 3, 0, new byte[] { 0, 0, 4, 1, 0, 1, 0, 10 })
				.put(0, 3, 1, new byte[] { 0, 0, 4, 1, 1, 1, 0, 100 })
				// Frames2 group 6: version 0, map 4, frames 2 to 12, flags 3, one alpha curve.
				.put(56, 6, 0, new byte[] { 0, 0, 4, 0, 2, 0, 12, 3, 0, 1, 4, 1, 1, 0, 1, 0, 2, 63, (byte) 128, 0, 0 })) {
			AnimationControlsLoader controls = new AnimationControlsLoader(archives.open(JS5Archive.idx_2));
			FramesLoader loader = new FramesLoader(archives.open(JS5Archive.idx_20), archives.open(JS5Archive.idx_0),
					archives.open(JS5Archive.idx_56), archives.open(JS5Archive.idx_1), controls);

			AnimationDefinitions definitions = loader.getAnimationDefinitions(5);
			assertArrayEquals(new int[] { 3, 4 }, definitions.frameDurations);
			// Each frame id is collection << 16 | file, so files 0 and 1 of collection 3 give
			// 196608 and 196609.
			assertArrayEquals(new int[] { 3 << 16, 3 << 16 | 1 }, definitions.frames);
			// The length is the two durations summed, 3 + 4.
			assertEquals(7, definitions.length);
			assertEquals("hi", definitions.getStringParamValue(10, null));
			assertEquals(77, definitions.getParamIntValue(11, 0));
			// Param 12 was never set, so the default passed in comes back.
			assertEquals(-5, definitions.getParamIntValue(12, -5));
			assertTrue(definitions.animationControlDefinitions.animationControls[7]);
			assertEquals(2, definitions.animatingPrecedence);
			// Definitions are cached: a second lookup returns the same object.
			assertSame(definitions, loader.getAnimationDefinitions(5));

			// One ten-second deadline covers both waits, and isReady is polled without sleeping.
			long end = System.currentTimeMillis() + 10000;
			while (!definitions.isReady()) {
				assertTrue(System.currentTimeMillis() < end);
			}
			Frame1Collection frames = loader.getCollection1(3);
			assertFalse(frames.modifiesAlpha(0));
			assertTrue(frames.modifiesAlpha(1));
			assertEquals(10, frames.frames[0].x[0]);

			AnimationDefinitions newFrames = loader.getAnimationDefinitions(6);
			assertTrue(newFrames.usesNewFrames());
			while (!newFrames.isReady()) {
				assertTrue(System.currentTimeMillis() < end);
			}
			Frame2Collection curves = loader.getCollection2(6);
			assertTrue(curves.isType4Frames());
			// Frames 2 to 12 give a count of 10.
			assertEquals(10, curves.getFrameCount());
			assertEquals(1.0F, curves.frames[1][0].values[0]);

			loader.clear();
			// clear empties the cache, so the next lookup decodes a new object.
			assertNotSame(definitions, loader.getAnimationDefinitions(5));
		}
	}
}
