package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Canvas;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The interface font, made by the software toolkit from the font's sprite group and metrics as
 * the stand-in serves them.
 */
class JavaFontTest {

	@Test
	void interfaceFontDrawsTextByItsAdvancesWithAGreyShadow(@TempDir Path dir) throws Exception {
		// A direct sprite of 256 frames of 2x2: 'a' and 'b' grey 200, the rest magenta (transparent).
		byte[] characters = new byte[6 + 256 * 12 + 2];
		System.arraycopy(new byte[] { 0, 0, 0, 2, 0, 2 }, 0, characters, 0, 6);
		for (int i = 0; i < 256 * 4; i++) {
			boolean drawn = i / 4 == 'a' || i / 4 == 'b';
			characters[6 + i * 3] = (byte) (drawn ? 200 : 255);
			characters[7 + i * 3] = (byte) (drawn ? 200 : 0);
			characters[8 + i * 3] = (byte) (drawn ? 200 : 255);
		}
		characters[characters.length - 2] = (byte) 0x81;
		// Every character advances 3; the ascent is 2.
		byte[] metrics = new byte[257];
		Arrays.fill(metrics, (byte) 3);
		metrics[256] = 2;
		try (StandInArchives archives = new StandInArchives(dir).put(8, 5, 0, characters).put(13, 5, 0, metrics)) {
			FontMetricDefinitionsLoader loader = new FontMetricDefinitionsLoader(archives.open(JS5Archive.idx_8), archives.open(JS5Archive.idx_13), new int[] { 5 });
			JavaToolkit toolkit = new JavaToolkit(new Canvas(), 7, 3);
			OverlayDefinitions.CURRENT_TOOLKIT = toolkit;
			loader.setInterface(5);

			// Red text on the baseline 2, its white shadow a pixel right and down in the glyph's grey.
			FontHolder.FONT.drawString("ab", 0, 2, 0xFFFF0000, 0xFFFFFFFF);
			int r = 0xC80000;
			int g = 0xC8C8C8;
			assertArrayEquals(new int[] { r, r, 0, r, r, 0, 0, r, r, g, r, r, g, 0, 0, g, g, 0, g, g, 0 }, toolkit.pixels);

			// A loading message is centred on a cleared frame, in white.
			BuildStage.drawLoadingMessage("a", true, toolkit, FontHolder.FONT, FontMetrics.INSTANCE);
			assertArrayEquals(new int[] { 0, 0, g, g, 0, 0, 0, 0, 0, g, g, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, toolkit.pixels);
		}
	}
}
