package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ImageDirectTest
{
	@Test
	void offsetColourClampsEveryPixelAndKeepsAlpha()
	{
		ImageDirect image = new ImageDirect(2, 1, new int[] { 0x80F01000, 0xFF000000 });
		image.offsetColour(20, -20, 5);

		assertArrayEquals(new int[] { 0x80FF0005, 0xFF140005 }, image.argb(false));
	}
}
