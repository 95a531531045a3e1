/*
 * Puts graphic, model, identity-kit, defaults and render-animation files into StandInArchives,
 * then opens archives 2, 7, 21 and 28 as JS5 and passes them to each loader. The graphics and kit
 * loaders also receive the model archive 7, which lets them report whether their models are
 * present. Only model 9 is put there. Graphic ids map onto group and file as 300 = 1 × 256 + 44,
 * so graphic 300 is group 1 file 44 and 301 is file 45. The render-animation loader reads its part
 * count through RenderAnimDefaults from archive 28.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Graphics, identity kits and render animations with their defaults, served by the stand-in and
 * decoded by their loaders through JS5: recolours, retextures, head models, part transforms.
 */
class GraphicsDefinitionsLoaderTest {

	@Test
	void bodyAndGraphicDefinitionsComeFromTheirArchives(@TempDir Path dir) throws Exception {
		// The archives are closed by try-with-resources when the test ends.
		try (StandInArchives archives = new StandInArchives(dir)
				// Graphic 300 (archive 21, group 1, file 44): model 9, animation 5, two recolours,
				// one retexture.
				.put(21, 1, 44, new byte[] { 1, 0, 9, 2, 0, 5, 40, 2, 0, 10, 0, 20, 0, 30, 0, 40, 41, 1, 0, 1, 0, 2, 0 })
				.put(21, 1, 45, new byte[] { 1, 0, 8, 0 })
				.put(7, 9, 0, new byte[] { 1 })
				// Kit 3: body part 4, model 9, a recolour, head model 8 (not in archive 7).
				.put(2, 41, 3, new byte[] { 1, 4, 2, 1, 0, 9, 40, 1, 0, 7, 0, 8, 60, 0, 8, 0 })
				.put(28, 3, 0, new byte[] { 1, 1, 0, 3, (byte) 255, (byte) 255, 0 })
				// Two body parts; render animation 1: stand 11, walk 12, turn-around 13, part 1
				// moved up 5, equipment slots 1 and none.
				.put(28, 2, 0, new byte[] { 1, 2, 0 })
				.put(2, 42, 1, new byte[] { 1, 0, 11, 0, 12, 3, 0, 13, 127, (byte) 255, 127, (byte) 255,
						7, 1, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 5, 2, 1, (byte) 255, 0 })) {
			JS5 configs = archives.open(JS5Archive.idx_2);
			JS5 models = archives.open(JS5Archive.idx_7);
			JS5 defaults = archives.open(JS5Archive.idx_28);

			GraphicsDefinitionsLoader graphics = new GraphicsDefinitionsLoader(archives.open(JS5Archive.idx_21), models);
			GraphicsDefinitions graphic = graphics.getGraphicsDefinitions(300);
			assertEquals(5, graphic.animationId);
			// The file stores each recolour as an original then a replacement pair, so 10→20 and
			// 30→40 split into the two arrays.
			assertArrayEquals(new short[] { 10, 30 }, graphic.originalColours);
			assertArrayEquals(new short[] { 20, 40 }, graphic.replacementColours);
			assertArrayEquals(new short[] { 2 }, graphic.replacementTextures);
			assertTrue(graphic.isReadyOrDownload());
			// Graphic 301 is file 45; its check fails because the model it needs is not in archive
			// 7.
			assertFalse(graphics.getGraphicsDefinitions(301).isReadyOrDownload());
			// Repeated lookups hit the cache until clear() empties it.
			assertSame(graphic, graphics.getGraphicsDefinitions(300));
			graphics.clear();
			assertNotSame(graphic, graphics.getGraphicsDefinitions(300));

			IDKDefinitions kit = new IDKLoader(configs, models).getIDKDefinitions(3);
			assertEquals(4, kit.bodyPartId);
			assertArrayEquals(new short[] { 8 }, kit.replacementColours);
			// The kit's body model 9 is in archive 7, but its head model 8 is not, so only the
			// body check passes.
			assertTrue(kit.modelsLoaded());
			assertFalse(kit.headLoaded());
			// IdkDefaults reads group 3 of archive 28.
			IdkDefaults kits = new IdkDefaults(defaults);
			assertArrayEquals(new int[] { -1 }, kits.femaleKits);

			RenderAnimationDefinitions render = new RenderAnimationDefinitionsLoader(configs, new RenderAnimDefaults(defaults))
					.getRenderAnimationDefinitions(1);
			assertArrayEquals(new int[] { 11, 12, 13 }, render.getAnimationIds());
			// A part with no equipment slot reads back as -1.
			assertArrayEquals(new int[] { 1, -1 }, render.equipmentSlots);
			// Part 0 has no transform and comes back null, while part 1 carries the upward move of
			// 5.
			Matrix3x4f[] parts = render.getPartTransforms((byte) 0);
			assertNull(parts[0]);
			float[] point = new float[3];
			// Transforming the origin leaves only the translation, giving (0, 5, 0).
			parts[1].transformPoint(0, 0, 0, point);
			assertArrayEquals(new float[] { 0, 5, 0 }, point);
		}
	}
}
