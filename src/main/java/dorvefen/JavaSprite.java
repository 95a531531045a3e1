package dorvefen;

/**
 * A sprite of the software toolkit: it draws its pixels into the toolkit's raster, within the
 * toolkit's clip area. The draw arguments, chosen here once for every draw method:
 * <ul>
 * <li>mode: 0 draws the pixels as they are; any other value multiplies each pixel's alpha, red,
 * green and blue by those of colour (so colour -1, 0xFFFFFFFF, leaves them as they are);</li>
 * <li>blend: 0 overwrites, 1 mixes by the pixel's alpha, 2 adds, scaled by the alpha;</li>
 * <li>the filter argument of the scaled and transformed draws: this toolkit samples the nearest
 * pixel whatever it is.</li>
 * </ul>
 * The software toolkit has no clipping masks of its own (those hold OpenGL or native textures),
 * so the masked draws draw unmasked.
 */
public class JavaSprite extends PixelSprite {
	JavaToolkit toolkit;

	JavaSprite(JavaToolkit toolkit, int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		super(pixels, offset, scanWidth, width, height, alpha);
		this.toolkit = toolkit;
	}

	/**
	 * Puts one sprite pixel at (x, y) of the raster, if inside the clip area.
	 */
	private void plot(int x, int y, int pixel, int mode, int colour, int blend) {
		JavaToolkit target = this.toolkit;
		if (x < Math.max(target.clipLeft, 0) || x >= Math.min(target.clipRight, target.width)
				|| y < Math.max(target.clipTop, 0) || y >= Math.min(target.clipBottom, target.height)) {
			return;
		}
		int a;
		if (this.alpha) {
			a = pixel >>> 24;
		} else {
			if (pixel == 0) {
				return;
			}
			a = 255;
		}
		int r = pixel >> 16 & 0xff;
		int g = pixel >> 8 & 0xff;
		int b = pixel & 0xff;
		if (mode != 0) {
			a = a * (colour >>> 24) / 255;
			r = r * (colour >> 16 & 0xff) / 255;
			g = g * (colour >> 8 & 0xff) / 255;
			b = b * (colour & 0xff) / 255;
		}
		int index = x + y * target.width;
		int dst = target.pixels[index];
		if (blend == 0) {
			target.pixels[index] = r << 16 | g << 8 | b;
		} else if (a != 0) {
			int dr = dst >> 16 & 0xff;
			int dg = dst >> 8 & 0xff;
			int db = dst & 0xff;
			if (blend == 2) {
				dr = Math.min(255, dr + r * a / 255);
				dg = Math.min(255, dg + g * a / 255);
				db = Math.min(255, db + b * a / 255);
			} else {
				dr += (r - dr) * a / 255;
				dg += (g - dg) * a / 255;
				db += (b - db) * a / 255;
			}
			target.pixels[index] = dr << 16 | dg << 8 | db;
		}
	}

	@Override
	public void drawSimple(int x, int y, int mode, int colour, int blend) {
		x += this.leftMargin;
		y += this.topMargin;
		for (int row = 0; row < this.height; row++) {
			for (int column = 0; column < this.width; column++) {
				this.plot(x + column, y + row, this.pixels[column + row * this.width], mode, colour, blend);
			}
		}
	}

	@Override
	public void drawTinted(int x, int y, int colour) {
		this.drawSimple(x, y, 1, colour, 1);
	}

	/**
	 * Draws the sprite mixed in at the given alpha (0 to 255).
	 */
	@Override
	public void draw(int x, int y, int alpha) {
		this.drawSimple(x, y, 1, alpha << 24 | 0xffffff, 1);
	}

	@Override
	public void drawWithMask(int x, int y, ClippingMask mask, int maskX, int maskY) {
		this.drawSimple(x, y, 1, -1, 1);
	}

	/**
	 * Draws the part of the sprite's pixels from (regionX, regionY) of the given size at (x, y).
	 */
	@Override
	public void drawRegion(int x, int y, int regionX, int regionY, int regionWidth, int regionHeight) {
		for (int row = Math.max(regionY, 0); row < Math.min(regionY + regionHeight, this.height); row++) {
			for (int column = Math.max(regionX, 0); column < Math.min(regionX + regionWidth, this.width); column++) {
				this.plot(x + column - regionX, y + row - regionY, this.pixels[column + row * this.width], 1, -1, 1);
			}
		}
	}

	@Override
	public void drawScaled(int x, int y, int width, int height, int colour, int blend) {
		this.drawTransformed(x, y, width, height, 1, colour, blend, 1);
	}

	/**
	 * Fills the area with copies of the sprite side by side, from its top left on.
	 */
	@Override
	public void drawTransformed(int x, int y, int width, int height, int mode, int colour, int blend) {
		int tileWidth = this.scaleWidth();
		int tileHeight = this.scaleHeight();
		for (int row = 0; row < height; row++) {
			int spriteY = row % tileHeight - this.topMargin;
			if (spriteY < 0 || spriteY >= this.height) {
				continue;
			}
			for (int column = 0; column < width; column++) {
				int spriteX = column % tileWidth - this.leftMargin;
				if (spriteX >= 0 && spriteX < this.width) {
					this.plot(x + column, y + row, this.pixels[spriteX + spriteY * this.width], mode, colour, blend);
				}
			}
		}
	}

	/**
	 * Draws the sprite, with its margins, stretched to width by height at (x, y).
	 */
	@Override
	void drawTransformed(int x, int y, int width, int height, int mode, int colour, int blend, int filter) {
		if (width <= 0 || height <= 0) {
			return;
		}
		int fullWidth = this.scaleWidth();
		int fullHeight = this.scaleHeight();
		for (int row = 0; row < height; row++) {
			int spriteY = row * fullHeight / height - this.topMargin;
			if (spriteY < 0 || spriteY >= this.height) {
				continue;
			}
			for (int column = 0; column < width; column++) {
				int spriteX = column * fullWidth / width - this.leftMargin;
				if (spriteX >= 0 && spriteX < this.width) {
					this.plot(x + column, y + row, this.pixels[spriteX + spriteY * this.width], mode, colour, blend);
				}
			}
		}
	}

	/**
	 * Draws the sprite, with its margins, onto the parallelogram whose top-left, top-right and
	 * bottom-left corners are given: each raster pixel in it takes the sprite pixel it maps back
	 * to.
	 */
	@Override
	void drawTransformed(float x0, float y0, float x1, float y1, float x2, float y2, int mode, int colour, int blend, int filter) {
		float ux = x1 - x0;
		float uy = y1 - y0;
		float vx = x2 - x0;
		float vy = y2 - y0;
		float determinant = ux * vy - uy * vx;
		if (determinant == 0.0F) {
			return;
		}
		int fullWidth = this.scaleWidth();
		int fullHeight = this.scaleHeight();
		int minX = (int) Math.floor(Math.min(Math.min(x0, x1), Math.min(x2, x1 + vx)));
		int maxX = (int) Math.ceil(Math.max(Math.max(x0, x1), Math.max(x2, x1 + vx)));
		int minY = (int) Math.floor(Math.min(Math.min(y0, y1), Math.min(y2, y1 + vy)));
		int maxY = (int) Math.ceil(Math.max(Math.max(y0, y1), Math.max(y2, y1 + vy)));
		minX = Math.max(minX, Math.max(this.toolkit.clipLeft, 0));
		maxX = Math.min(maxX, Math.min(this.toolkit.clipRight, this.toolkit.width));
		minY = Math.max(minY, Math.max(this.toolkit.clipTop, 0));
		maxY = Math.min(maxY, Math.min(this.toolkit.clipBottom, this.toolkit.height));
		for (int y = minY; y < maxY; y++) {
			for (int x = minX; x < maxX; x++) {
				float px = x + 0.5F - x0;
				float py = y + 0.5F - y0;
				float s = (px * vy - py * vx) / determinant;
				float t = (ux * py - uy * px) / determinant;
				if (s < 0.0F || s >= 1.0F || t < 0.0F || t >= 1.0F) {
					continue;
				}
				int spriteX = (int) (s * fullWidth) - this.leftMargin;
				int spriteY = (int) (t * fullHeight) - this.topMargin;
				if (spriteX >= 0 && spriteX < this.width && spriteY >= 0 && spriteY < this.height) {
					this.plot(x, y, this.pixels[spriteX + spriteY * this.width], mode, colour, blend);
				}
			}
		}
	}

	@Override
	void drawTransformed(float x0, float y0, float x1, float y1, float x2, float y2, int mode, ClippingMask mask, int maskX, int maskY) {
		this.drawTransformed(x0, y0, x1, y1, x2, y2, mode, -1, 1, 1);
	}
}
