/*
 * Runs ImageDirect edits on tiny ARGB arrays and reads them back with argb(false): a clamped
 * per-channel offset, a clockwise turn, a row mirror and a border fill.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ImageDirectTest
{
	@Test
	void offsetColourClampsEveryPixelAndKeepsAlpha()
	{
		ImageDirect image = new ImageDirect(2, 1, new int[] { 0x80F01000, 0xFF000000 });
		// For the first pixel, red 0xF0+20 clamps to 0xFF, green 0x10−20 clamps to 0, blue becomes
		// 5 and alpha 0x80 is kept.
		image.offsetColour(20, -20, 5);

		assertArrayEquals(new int[] { 0x80FF0005, 0xFF140005 }, image.argb(false));
	}

	@Test
	void editsTurnMirrorAndBorderThePixels()
	{
		int a = 0xFF000001, b = 0xFF000002, c = 0xFF000003, d = 0xFF000004;
		ImageDirect image = new ImageDirect(2, 2, new int[] { a, b, c, d });
		// Rows [a b][c d] turn into [c a][d b].
		image.rotateClockwise();
		assertArrayEquals(new int[] { c, a, d, b }, image.argb(false));
		// flipVertical mirrors each row.
		image.flipVertical();
		assertArrayEquals(new int[] { a, c, b, d }, image.argb(false));
		ImageDirect dot = new ImageDirect(3, 1, new int[] { 0, a, 0 });
		dot.setBorderColour(b);
		// Empty pixels touching a get colour b, while a stays.
		assertArrayEquals(new int[] { b, a, b }, dot.argb(false));
	}
}
