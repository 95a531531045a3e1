package dorvefen;

/**
 * Fills a shape of a SpriteBase: the parallelogram spanned by the vectors (xX, xY) and (yX, yY),
 * as its transform scaled the width and height, with one corner at the top left of the current
 * toolkit's clip area. The software toolkit draws it into its pixels; the other toolkits are not
 * rebuilt to draw, so nothing is drawn there.
 */
public class ShapeFill {

	/**
	 * Fills the shape opaquely in the 24-bit colour.
	 */
	static void fillShape(int xX, int xY, int yX, int yY, int colour) {
		if (!(OverlayDefinitions.CURRENT_TOOLKIT instanceof JavaToolkit)) {
			return;
		}
		JavaToolkit toolkit = (JavaToolkit) OverlayDefinitions.CURRENT_TOOLKIT;
		int determinant = xX * yY - xY * yX;
		if (determinant == 0) {
			return;
		}
		int originX = toolkit.clipLeft;
		int originY = toolkit.clipTop;
		int minX = originX + Math.min(Math.min(0, xX), Math.min(yX, xX + yX));
		int maxX = originX + Math.max(Math.max(0, xX), Math.max(yX, xX + yX));
		int minY = originY + Math.min(Math.min(0, xY), Math.min(yY, xY + yY));
		int maxY = originY + Math.max(Math.max(0, xY), Math.max(yY, xY + yY));
		minX = Math.max(minX, Math.max(toolkit.clipLeft, 0));
		maxX = Math.min(maxX, Math.min(toolkit.clipRight, toolkit.width));
		minY = Math.max(minY, Math.max(toolkit.clipTop, 0));
		maxY = Math.min(maxY, Math.min(toolkit.clipBottom, toolkit.height));
		for (int y = minY; y < maxY; y++) {
			for (int x = minX; x < maxX; x++) {
				// The pixel's centre in the shape's own axes, from 0 to 1 inside it.
				double px = x + 0.5 - originX;
				double py = y + 0.5 - originY;
				double s = (px * yY - py * yX) / determinant;
				double t = (xX * py - xY * px) / determinant;
				if (s >= 0.0 && s < 1.0 && t >= 0.0 && t < 1.0) {
					toolkit.pixels[x + y * toolkit.width] = colour & 0xffffff;
				}
			}
		}
	}
}
