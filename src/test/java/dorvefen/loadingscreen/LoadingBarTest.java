package dorvefen.loadingscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.FontMetricDefinitionsLoader;
import dorvefen.JS5Archive;
import dorvefen.JavaToolkit;
import dorvefen.OverlayDefinitions;
import dorvefen.StandInArchives;

/**
 * The bar of the launcher's LOADING_BAR_PARAMS, drawn by the software toolkit: 200 x 18, 43 below
 * the centre, filled in its colour to the percentage, with the message above it in the font the
 * toolkit makes from the stand-in's font 1 (6 pixels a character, ascent 10).
 */
class LoadingBarTest {

	@Test
	void barFillsToThePercentageUnderItsMessage(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)) {
			JavaToolkit toolkit = new JavaToolkit(new Canvas(), 400, 300);
			OverlayDefinitions.CURRENT_TOOLKIT = toolkit;
			new FontMetricDefinitionsLoader(archives.open(JS5Archive.idx_32), archives.open(JS5Archive.idx_13), new int[] { 1 }).setInterface(1);
			LoadingBar bar = new LoadingBar("true,false,0,43,200,18,0,21,354,-15,Verdana,11,0xF4ECE9,candy_bar_middle.gif,candy_bar_back.gif,candy_bar_outline_left.gif,candy_bar_outline_right.gif,candy_bar_outline_top.gif,candy_bar_outline_bottom.gif,loadbar_body_left.gif,loadbar_body_right.gif,loadbar_body_fill.gif,6");
			bar.draw(toolkit, 400, 300, 50, "Fetching updates");
			// The bar spans x 100..299, y 193..210; half the inside (198 pixels) is filled.
			assertEquals(0xF4ECE9, toolkit.pixels[100 + 200 * 400]);
			assertEquals(0xF4ECE9, toolkit.pixels[199 + 200 * 400]);
			assertEquals(0, toolkit.pixels[200 + 200 * 400]);
			assertEquals(0xF4ECE9, toolkit.pixels[299 + 200 * 400]);
			// "Fetching updates - 50%", 22 characters of 6, centred (x 134..265), its baseline 15
			// above the bar: the character cells span y 168..179.
			int drawn = 0;
			for (int y = 160; y < 190; y++) {
				for (int x = 0; x < 400; x++) {
					if (toolkit.pixels[x + y * 400] != 0) {
						assertTrue(x >= 134 && x < 266 && y >= 168 && y < 180, "text at " + x + ", " + y);
						drawn++;
					}
				}
			}
			assertTrue(drawn > 100, drawn + " text pixels");
		}
	}
}
