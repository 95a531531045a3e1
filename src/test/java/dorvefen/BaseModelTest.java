package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Canvas;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Models served by the stand-in and decoded through JS5: merged, scaled, rotated, translated and
 * recoloured, then built by a toolkit, whose model keeps the data and transforms its vertices by
 * part; and the player body defaults of the defaults archive.
 */
class BaseModelTest {

	@Test
	void modelsKeepTheirDataAndTransforms(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Model 5: version 12, vertices (10,0,0), (0,-10,0), (0,0,5), one face of colour
				// 100 and no texture. Model 6: version 13, vertex (1,1,1).
				.put(7, 5, 0, new byte[] { 12, 0, 3, 0, 1, 0, 10, 0, 0, 0, 0, 0, 0, -1, -10, 0, 0, 0, 0, 0, 0, 0, 5,
						0, 0, 0, 1, 0, 2, 0, 100, -1, -1 })
				.put(7, 6, 0, new byte[] { 13, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1 })
				// Kit 3: models 5 and 6, colour 100 to 150, no head models.
				.put(2, 41, 3, new byte[] { 2, 2, 0, 5, 0, 6, 40, 1, 0, 100, 0, (byte) 150, 0 })
				// Body defaults: one part with colours 7 (replacements 8, 9) and 3 (none), frame 800 x
				// 600, profiling model 5.
				.put(28, 5, 0, new byte[] { 1, 1, 2, 0, 7, 0, 3, 2, 0, 8, 0, 9, 0, 2, 3, 32, 2, 88, 3, 0, 5, 0 })) {
			JS5 models = archives.open(JS5Archive.idx_7);
			assertNull(BaseModel.load(models, 4, 0));
			BaseModel merged = new BaseModel(
					new BaseModel[] { BaseModel.load(models, 5, 0), null, BaseModel.load(models, 6, 0) }, 3);
			assertEquals(12, merged.version);
			assertArrayEquals(new byte[] { 0, 0, 0, 2 }, merged.vertexParts);
			assertArrayEquals(new int[] { 2 }, merged.faceC);
			merged.scale(2);
			// A quarter turn about y takes x to -z and z to x.
			merged.rotate(0, 4096, 0);
			merged.translate(1, 0, 0);
			merged.recolor((short) 100, (short) 200);
			assertArrayEquals(new int[] { 1, 1, 11, 3 }, merged.vertexX);
			assertArrayEquals(new int[] { 0, -20, 0, 2 }, merged.vertexY);
			assertArrayEquals(new int[] { -20, 0, 0, -2 }, merged.vertexZ);
			assertArrayEquals(new short[] { 200 }, merged.faceColours);

			AbstractModelToolkit model = new JavaToolkit(new Canvas(), 4, 4).createModel(merged, 5, 0, 64, 850);
			assertEquals(5, model.m());
			assertEquals(22, model.YA());
			AbstractModelToolkit copy = model.copyWithFlags((byte) 1, 7, true);
			assertEquals(7, copy.m());
			Matrix3x4f up = new Matrix3x4f();
			up.setTranslation(0, 100, 0);
			// Only part 2 (the vertex of model 6) moves; the cached model keeps its vertices.
			copy.applyTransform(up, 1 << 2, false);
			assertEquals(122, copy.YA());
			assertEquals(22, model.YA());
			copy.applyTransform(up, 1 << 2, true);
			copy.oa(128, 256, 128);
			assertEquals(44, copy.YA());
			copy.X((short) 200, (short) 300);
			assertArrayEquals(new short[] { 300 }, ((ToolkitModel) copy).faceColours);
			assertArrayEquals(new short[] { 200 }, ((ToolkitModel) model).faceColours);

			IDKDefinitions kit = new IDKLoader(archives.open(JS5Archive.idx_2), models).getIDKDefinitions(3);
			assertEquals(4, kit.getModel().vertexCount);
			assertArrayEquals(new short[] { 150 }, kit.getModel().faceColours);
			assertNull(kit.getHeadModel());

			PlayerBodyDefaults body = new PlayerBodyDefaults(archives.open(JS5Archive.idx_28));
			assertArrayEquals(new short[][] { { 7, 3 } }, body.originalColours);
			assertArrayEquals(new short[][][] { { { 8, 9 }, {} } }, body.replacementColours);
			assertEquals(800, body.frameWidth);
			assertEquals(600, body.frameHeight);
			assertEquals(5, body.profilingModel);
			assertEquals(-1, body.loginInterface);
		}
	}
}
