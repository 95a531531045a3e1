/*
 * Draws a 2x2 sprite and simple shapes into small JavaToolkit rasters and compares the whole pixel
 * array after each step. Each later step first resets the colour with ba(1, 0), so pixels from
 * earlier draws don't leak into the next assertion. The shape calls take no toolkit argument, so
 * the shape test first installs its toolkit in OverlayDefinitions.CURRENT_TOOLKIT.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

class JavaSpriteTest
{
	@Test
	void spritesDrawIntoTheRasterWithinTheClip()
	{
		JavaToolkit toolkit = new JavaToolkit(new Canvas(), 4, 2);
		// Without alpha, 0 is transparent and the other pixels opaque.
		Sprite sprite = toolkit.createSprite(new int[] { 0x112233, 0, 0x445566, 0x778899 }, 0, 2, 2, 2);
		sprite.drawSimple(1, 0);
		// Drawn at (1, 0) in a 4-wide raster, sprite row 0 lands on indices 1-2 and row 1 on
		// indices 5-6; the transparent 0 leaves index 2 untouched.
		assertArrayEquals(new int[] { 0, 0x112233, 0, 0, 0, 0x445566, 0x778899, 0 }, toolkit.pixels);

		// Tinted by half-grey; the clip keeps column 3 out.
		toolkit.ba(1, 0);
		toolkit.B(0, 0, 3, 2, 0, 0);
		sprite.drawSimple(2, 0, 1, 0xFF808080, 1);
		// The sprite's left column lands on indices 2 and 6, each channel halved: 0x112233 becomes
		// 0x081119 and 0x445566 becomes 0x222a33. The right column would fall on column 3 and is
		// cut.
		assertArrayEquals(new int[] { 0, 0, 0x081119, 0, 0, 0, 0x222a33, 0 }, toolkit.pixels);

		// Across a wider area the sprite repeats.
		toolkit.ba(1, 0);
		toolkit.L();
		sprite.drawTransformed(0, 0, 4, 1);
		// Over a 4x1 area from (0, 0), only the sprite's top row repeats, so 0x112233 appears at
		// indices 0 and 2.
		assertArrayEquals(new int[] { 0x112233, 0, 0x112233, 0, 0, 0, 0, 0 }, toolkit.pixels);
	}

	@Test
	void shapesFillAndOutlineTheirParallelogram()
	{
		JavaToolkit toolkit = new JavaToolkit(new Canvas(), 4, 3);
		OverlayDefinitions.CURRENT_TOOLKIT = toolkit;
		ShapeFill.fillShape(3, 0, 0, 2, 0xFF0000);
		// The fill covers columns 0..2 of rows 0 and 1 in the 4x3 raster, while column 3 and row 2
		// stay empty.
		assertArrayEquals(new int[] { 0xFF0000, 0xFF0000, 0xFF0000, 0, 0xFF0000, 0xFF0000, 0xFF0000, 0, 0, 0, 0, 0 }, toolkit.pixels);

		toolkit.ba(1, 0);
		ShapeOutline.outlineShape(2, 0, 0, 2, 0xFFFFFF, 255);
		// The outline is the ring of columns 0..2 and rows 0..2, which leaves only the interior
		// index 5 empty.
		assertArrayEquals(new int[] { 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0, 0xFFFFFF, 0, 0xFFFFFF, 0, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0 }, toolkit.pixels);
	}
}
