package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.item.ItemDefinitionsLoader;

/**
 * An item's inventory icon, built from its definition and model as the stand-in serves them, on
 * the raster the software toolkit reads back.
 */
class ItemIconTest {

	@Test
	void iconOutlinesAndShadowsTheRasterAndShowsTheAmount(@TempDir Path dir) throws Exception {
		// Item 1, shown as model 5 (three vertices and a face).
		try (StandInArchives archives = new StandInArchives(dir)
				.put(7, 5, 0, new byte[] { 12, 0, 3, 0, 1, 0, 10, 0, 0, 0, 0, 0, 0, -1, -10, 0, 0, 0, 0, 0, 0, 0, 5,
						0, 0, 0, 1, 0, 2, 0, 100, -1, -1 })
				.put(19, 0, 1, new byte[] { 1, 0, 5, 0 })) {
			ItemDefinitionsLoader items = new ItemDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE, true, null, archives.open(JS5Archive.idx_19), archives.open(JS5Archive.idx_7));
			JavaToolkit toolkit = new JavaToolkit(new Canvas(), 36, 32);
			// A font whose '5' is a white 2x2 square, with an ascent of 2.
			ImageDirect[] characters = new ImageDirect[256];
			Arrays.setAll(characters, code -> code == '5' ? new ImageDirect(2, 2, new int[] { -1, -1, -1, -1 }) : new ImageDirect(1, 1, new int[1]));
			int[] advances = new int[256];
			Arrays.fill(advances, 3);
			Font font = toolkit.createFont(new FontMetrics(advances, 2), characters);
			// The model draws nothing, so the raster read back holds what the frame has: one red pixel.
			toolkit.pixels[20 + 20 * 36] = 0xFF0000;

			int[] icon = ((PixelSprite) items.drawSprite(toolkit, toolkit, 1, 5, 1, 0x00FF00, false, true, 1, font, null)).pixels;
			assertEquals(0xFFFF0000, icon[20 + 20 * 36]);
			// Its outline, then its shadow down and right of it.
			assertEquals(0xFF000002, icon[19 + 20 * 36]);
			assertEquals(0xFF000002, icon[20 + 21 * 36]);
			assertEquals(0xFF00FF00, icon[21 + 21 * 36]);
			assertEquals(0, icon[22 + 22 * 36]);
			// The amount in yellow at the top left, its baseline at 9, with a near-black shadow.
			assertEquals(0xFFFFFF00, icon[1 + 8 * 36]);
			assertEquals(0xFF000001, icon[2 + 9 * 36]);
			assertEquals(0, icon[2 + 10 * 36]);
		}
	}
}
