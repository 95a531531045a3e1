package dorvefen;

/**
 * Fills a shape of a SpriteBase (ShapeFill) and then outlines it (ShapeOutline).
 */
public class ShapeFillOutline {

	static void fillAndOutlineShape(int xX, int xY, int yX, int yY, int colour, int outlineColour, int alpha) {
		ShapeFill.fillShape(xX, xY, yX, yY, colour);
		ShapeOutline.outlineShape(xX, xY, yX, yY, outlineColour, alpha);
	}
}
