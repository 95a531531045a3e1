/*
 * Fills a 4x3 raster, clears only its depth, and reads a 2x2 area back to check that the colours
 * remain.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

class JavaToolkitTest
{
	@Test
	void clearFillsTheRasterAndAreasReadBack()
	{
		JavaToolkit toolkit = new JavaToolkit(new Canvas(), 4, 3);
		toolkit.ba(3, 0x123456);
		toolkit.pixels[5] = 0xABCDEF;
		// Clearing only the depth leaves the colour.
		toolkit.ba(2, 0);

		// Index 5 is (1, 1) in the 4-wide raster, so it leads the area read from (1, 1).
		assertArrayEquals(new int[] { 0xABCDEF, 0x123456, 0x123456, 0x123456 }, toolkit.aq(1, 1, 2, 2));
	}
}
