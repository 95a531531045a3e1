package dorvefen;

/**
 * Outlines a shape of a SpriteBase: the four edges of the parallelogram ShapeFill fills, one
 * pixel wide, mixed into the software toolkit's pixels at the given alpha (0 to 255). The other
 * toolkits are not rebuilt to draw, so nothing is drawn there.
 */
public class ShapeOutline {

	static void outlineShape(int xX, int xY, int yX, int yY, int colour, int alpha) {
		if (!(OverlayDefinitions.CURRENT_TOOLKIT instanceof JavaToolkit)) {
			return;
		}
		JavaToolkit toolkit = (JavaToolkit) OverlayDefinitions.CURRENT_TOOLKIT;
		int originX = toolkit.clipLeft;
		int originY = toolkit.clipTop;
		drawLine(toolkit, originX, originY, originX + xX, originY + xY, colour, alpha);
		drawLine(toolkit, originX + xX, originY + xY, originX + xX + yX, originY + xY + yY, colour, alpha);
		drawLine(toolkit, originX + xX + yX, originY + xY + yY, originX + yX, originY + yY, colour, alpha);
		drawLine(toolkit, originX + yX, originY + yY, originX, originY, colour, alpha);
	}

	/**
	 * A line from (x0, y0) up to, not including, (x1, y1), so that the corners of a closed
	 * outline are mixed in once.
	 */
	private static void drawLine(JavaToolkit toolkit, int x0, int y0, int x1, int y1, int colour, int alpha) {
		int dx = Math.abs(x1 - x0);
		int dy = -Math.abs(y1 - y0);
		int stepX = x0 < x1 ? 1 : -1;
		int stepY = y0 < y1 ? 1 : -1;
		int error = dx + dy;
		while (x0 != x1 || y0 != y1) {
			if (x0 >= Math.max(toolkit.clipLeft, 0) && x0 < Math.min(toolkit.clipRight, toolkit.width)
					&& y0 >= Math.max(toolkit.clipTop, 0) && y0 < Math.min(toolkit.clipBottom, toolkit.height)) {
				int index = x0 + y0 * toolkit.width;
				int dst = toolkit.pixels[index];
				int r = dst >> 16 & 0xff;
				int g = dst >> 8 & 0xff;
				int b = dst & 0xff;
				r += ((colour >> 16 & 0xff) - r) * alpha / 255;
				g += ((colour >> 8 & 0xff) - g) * alpha / 255;
				b += ((colour & 0xff) - b) * alpha / 255;
				toolkit.pixels[index] = r << 16 | g << 8 | b;
			}
			int doubled = error * 2;
			if (doubled >= dy) {
				error += dy;
				x0 += stepX;
			}
			if (doubled <= dx) {
				error += dx;
				y0 += stepY;
			}
		}
	}
}
