/*
 * Stores a paletted image as one index byte per pixel in row-major order, with an optional
 * parallel alpha byte array and empty margins around the stored area, and implements the Image
 * operations on it. The render size is the stored size plus the margins; argb(true) draws onto
 * that full size, while clearOffsets and scale move margin space into the raster. Flips and
 * rotation edit raster and alpha together and move the margins to match, so when alpha is present
 * both arrays must stay width*height long with shared indexing.
 */
package dorvefen;

public class ImageIndexed extends Image {
	public int width;
	public int height;
	public int leftMargin;
	public int topMargin;
	public int rightMargin;
	public int bottomMargin;
	/**
	 * Palette index per pixel, row-major, width*height entries; read through & 255 so each byte
	 * selects entry 0..255.
	 */
	public byte[] raster;
	/**
	 * Per-pixel alpha with the same indexing as raster, or null; null makes argb treat palette
	 * value 0 as transparent and every other entry as opaque.
	 */
	public byte[] alpha;
	/**
	 * Colours looked up by raster index; the value 0 is read as transparent by argb without alpha
	 * and by the shadow and border passes.
	 */
	public int[] palette;
	
	@Override public boolean isIndexed() {
		return true;
	}
	
	@Override public byte[] getRaster() {
		return raster;
	}
	
	/**
	 * With mask true, returns a getRenderWidth()*getRenderHeight() array with the stored pixels
	 * placed at leftMargin, topMargin and the margins left as 0; with mask false, returns just
	 * width*height pixels. Example: width 2, leftMargin 1, rightMargin 1 gives w 4, and row 0 is
	 * written to indices 1 and 2.
	 */
	@Override public int[] argb(final boolean mask) {
		int inIndex;
		int index;
		int pixel;
		if (mask) {
			final int w = getRenderWidth();
			final int h = getRenderHeight();
			final int[] arr = new int[w * h];
			if (alpha != null) {
				for (int y = 0; y < height; ++y) {
					inIndex = y * width;
					index = leftMargin + (y + topMargin) * w;
					for (int x = 0; x < width; ++x) {
						// Shifting the sign-extended alpha byte left by 24 keeps only its low 8
						// bits, so a byte of -1 yields 0xFF000000.
						arr[index++] = alpha[inIndex] << 24 | palette[raster[inIndex++] & 255];
					}
				}
				return arr;
			}
			for (int j = 0; j < height; ++j) {
				inIndex = j * width;
				index = leftMargin + (j + topMargin) * w;
				for (int x = 0; x < width; ++x) {
					pixel = palette[raster[inIndex++] & 255];
					// Without alpha, palette value 0 becomes fully transparent and any other value
					// is forced opaque.
					if (pixel != 0) {
						arr[index++] = -16777216 | pixel;
					}
					else {
						arr[index++] = 0;
					}
				}
			}
			return arr;
		}
		final int[] arr = new int[width * height];
		int arrIndex;
		inIndex = (arrIndex = 0);
		if (alpha != null) {
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					arr[arrIndex++] = alpha[inIndex] << 24 | palette[raster[inIndex++] & 255];
				}
			}
			return arr;
		}
		for (int j = 0; j < height; ++j) {
			for (int x = 0; x < width; ++x) {
				pixel = palette[raster[inIndex++] & 255];
				arr[arrIndex++] = ((pixel != 0) ? (-16777216 | pixel) : 0);
			}
		}
		return arr;
	}
	
	@Override public boolean hasAlpha() {
		return alpha != null;
	}
	
	@Override public int getColour(final int x, final int y) {
		// Returns the palette entry as stored, without alpha; x and y are stored coordinates, not
		// render coordinates.
		return palette[raster[x + y * width] & 255];
	}
	
	@Override public int getWidth() {
		return width;
	}
	
	@Override public int getHeight() {
		return height;
	}
	
	@Override public int getRenderWidth() {
		return width + leftMargin + rightMargin;
	}
	
	@Override public int getRenderHeight() {
		return height + topMargin + bottomMargin;
	}
	
	@Override public int getLeftMargin() {
		return leftMargin;
	}
	
	@Override public int getTopMargin() {
		return topMargin;
	}
	
	@Override public int getRightMargin() {
		return rightMargin;
	}
	
	@Override public int getBottomMargin() {
		return bottomMargin;
	}
	
	@Override public void clearMargins() {
		// Only drops the margins; the raster is untouched, so the render size shrinks to width by
		// height.
		rightMargin = (leftMargin = (topMargin = (bottomMargin = 0)));
	}
	
	/**
	 * Copies the stored pixels into a raster of full render size at the margin offset, leaving the
	 * margin area as index 0 and alpha 0, then zeroes the margins. Example: width 3 with left and
	 * right margins 1 and 2 gives w 6, and each row lands from column 1.
	 */
	@Override public void clearOffsets() {
		final int w = getRenderWidth();
		final int h = getRenderHeight();
		// With no margins the layout already matches, so nothing is copied.
		if (width == w && height == h) {
			return;
		}
		final byte[] raster = new byte[w * h];
		int inIndex2x;
		int outIndex2;
		int x;
		if (alpha != null) {
			final byte[] alpha = new byte[w * h];
			for (int index2 = 0; index2 < height; ++index2) {
				inIndex2x = index2 * width;
				outIndex2 = (index2 + topMargin) * w + leftMargin;
				for (x = 0; x < width; ++x) {
					raster[outIndex2] = this.raster[inIndex2x];
					alpha[outIndex2++] = this.alpha[inIndex2x++];
				}
			}
			this.alpha = alpha;
		}
		else {
			for (int index2 = 0; index2 < height; ++index2) {
				inIndex2x = index2 * width;
				outIndex2 = (index2 + topMargin) * w + leftMargin;
				for (x = 0; x < width; ++x) {
					raster[outIndex2++] = this.raster[inIndex2x++];
				}
			}
		}
		final int n = 0;
		this.bottomMargin = n;
		this.rightMargin = n;
		this.topMargin = n;
		this.leftMargin = n;
		this.width = w;
		this.height = h;
		this.raster = raster;
	}
	
	@Override public void flipVertical() {
		// Reverses the pixels within each row.
		final byte[] b = raster;
		int index1;
		int index2;
		if (alpha == null) {
			for (int y = height - 1; y >= 0; --y) {
				index1 = y * width;
				index2 = (y + 1) * width;
				while (index1 < index2) {
					final byte temp = b[index1];
					b[index1++] = b[--index2];
					b[index2] = temp;
				}
			}
		}
		else {
			final byte[] a = alpha;
			for (int x = height - 1; x >= 0; --x) {
				index1 = x * width;
				index2 = (x + 1) * width;
				while (index1 < index2) {
					final byte temp2 = b[index1];
					b[index1] = b[--index2];
					b[index2] = temp2;
					final byte temp3 = a[index1];
					a[index1++] = a[index2];
					a[index2] = temp3;
				}
			}
		}
		// Mirroring each row left to right makes the left margin the right one.
		final int temp = leftMargin;
		leftMargin = rightMargin;
		rightMargin = temp;
	}
	
	@Override public void flipHorizontal() {
		// Swaps the rows from top to bottom.
		final byte[] b = raster;
		int index1;
		int index2;
		int x;
		byte temp;
		if (alpha == null) {
			// Only the top half of rows is visited, each swapped with its mirror row; for odd
			// height the middle row stays put. Example: height 5 visits y 1 and 0, pairing rows 1
			// with 3 and 0 with 4.
			for (int y = (height >> 1) - 1; y >= 0; --y) {
				index1 = y * width;
				index2 = (height - y - 1) * width;
				// Counts width steps from -width up to 0 while both indices advance along their
				// rows.
				for (x = -width; x < 0; ++x) {
					temp = b[index1];
					b[index1++] = b[index2];
					b[index2++] = temp;
				}
			}
		}
		else {
			final byte[] a = alpha;
			for (int y2 = (height >> 1) - 1; y2 >= 0; --y2) {
				index1 = y2 * width;
				index2 = (height - y2 - 1) * width;
				for (int x2 = -width; x2 < 0; ++x2) {
					temp = b[index1];
					b[index1] = b[index2];
					b[index2] = temp;
					temp = a[index1];
					a[index1++] = a[index2];
					a[index2++] = temp;
				}
			}
		}
		// Swapping rows top to bottom exchanges the top and bottom margins.
		final int temp2 = topMargin;
		topMargin = bottomMargin;
		bottomMargin = temp2;
	}
	
	/**
	 * Builds a new raster where output row x1 is source column x1 read from bottom to top.
	 * Example: a 2-wide, 3-high image becomes 3 wide and 2 high, and its first output row is
	 * source pixels (0,2), (0,1), (0,0).
	 */
	@Override public void rotateClockwise() {
		final byte[] raster = new byte[width * height];
		int index = 0;
		int inIndex;
		if (alpha == null) {
			for (int x1 = 0; x1 < width; ++x1) {
				for (int y2 = height - 1; y2 >= 0; --y2) {
					raster[index++] = this.raster[x1 + y2 * width];
				}
			}
			this.raster = raster;
		}
		else {
			final byte[] alpha = new byte[width * height];
			for (int x3 = 0; x3 < width; ++x3) {
				for (int y3 = height - 1; y3 >= 0; --y3) {
					inIndex = x3 + y3 * width;
					raster[index] = this.raster[inIndex];
					alpha[index++] = this.alpha[inIndex];
				}
			}
			this.raster = raster;
			this.alpha = alpha;
		}
		// Each margin moves one side clockwise: old left becomes top, bottom becomes left, right
		// becomes bottom, top becomes right.
		final int temp = topMargin;
		topMargin = leftMargin;
		leftMargin = bottomMargin;
		bottomMargin = rightMargin;
		rightMargin = temp;
		final int temp2 = height;
		height = width;
		width = temp2;
	}
	
	/**
	 * Grows the stored area by up to amount pixels on each side, taking the space from the margins
	 * so the render size is unchanged; new pixels are index 0 and, with alpha, alpha 0. Example:
	 * amount 2 with leftMargin 1 and rightMargin 3 pads 1 on the left and 2 on the right.
	 */
	@Override public void scale(final int amount) {
		final int renderWidth = getRenderWidth();
		final int renderHeight = getRenderHeight();
		// Without margins there is no room to grow, so nothing changes.
		if (width == renderWidth && height == renderHeight) {
			return;
		}
		int xPadLeft = amount;
		if (xPadLeft > leftMargin) {
			xPadLeft = leftMargin;
		}
		int xPadRight = amount;
		// The condition reduces to amount > rightMargin, so the right pad is capped at the right
		// margin.
		if (xPadRight + leftMargin + width > renderWidth) {
			xPadRight = renderWidth - leftMargin - width;
		}
		int yPadTop = amount;
		if (yPadTop > topMargin) {
			yPadTop = topMargin;
		}
		int yPadBottom = amount;
		if (yPadBottom + topMargin + height > renderHeight) {
			yPadBottom = renderHeight - topMargin - height;
		}
		final int rw = width + xPadLeft + xPadRight;
		final int rh = height + yPadTop + yPadBottom;
		final byte[] raster2 = new byte[rw * rh];
		int y;
		int inIndex1;
		int outIndex;
		int inIndex2;
		if (alpha == null) {
			for (y = 0; y < height; ++y) {
				inIndex1 = y * width;
				outIndex = (y + yPadTop) * rw + xPadLeft;
				for (inIndex2 = 0; inIndex2 < width; ++inIndex2) {
					raster2[outIndex++] = raster[inIndex1++];
				}
			}
		}
		else {
			final byte[] alpha2 = new byte[rw * rh];
			for (y = 0; y < height; ++y) {
				inIndex1 = y * width;
				outIndex = (y + yPadTop) * rw + xPadLeft;
				for (inIndex2 = 0; inIndex2 < width; ++inIndex2) {
					alpha2[outIndex] = alpha[inIndex1];
					raster2[outIndex++] = raster[inIndex1++];
				}
			}
			alpha = alpha2;
		}
		leftMargin -= xPadLeft;
		topMargin -= yPadTop;
		rightMargin -= xPadRight;
		bottomMargin -= yPadBottom;
		width = rw;
		height = rh;
		raster = raster2;
	}
	
	/**
	 * Adds dr, dg and db to the channels of each palette entry except index 0 and entries equal to
	 * 1 or 16711935, clamping each channel to 0..255; the rebuilt value keeps only the low 24
	 * bits. Example: red 250 with dr 10 becomes 255.
	 */
	@Override public void offsetColour(final int dr, final int dg, final int db) {
		for (int i = 1; i < palette.length; ++i) {
			if (palette[i] != 1 && palette[i] != 16711935) {
				int r = palette[i] >> 16 & 255;
				r += dr;
				if (r <= 0) {
					r = 0;
				}
				else if (r > 255) {
					r = 255;
				}
				int g = palette[i] >> 8 & 255;
				g += dg;
				if (g <= 0) {
					g = 0;
				}
				else if (g > 255) {
					g = 255;
				}
				int b = palette[i] >> 0 & 255;
				b += db;
				if (b <= 0) {
					b = 0;
				}
				else if (b > 255) {
					b = 255;
				}
				palette[i] = (r << 16 | g << 8 | b);
			}
		}
	}
	
	/**
	 * Chooses a palette slot for colour, then draws the shadow. With fewer than 255 entries an
	 * exact match is reused or colour is appended as the new last entry; otherwise the entry with
	 * the smallest sum of absolute red, green and blue differences wins, the earliest on ties.
	 * Example: for 0x102030, entry 0x112030 (distance 1) beats 0x102032 (distance 2).
	 */
	@Override public void setShadowColour(final int colour) {
		int shadowIndex = -1;
		if (palette.length < 255) {
			for (int i = 0; i < palette.length; ++i) {
				if (palette[i] == colour) {
					shadowIndex = i;
					break;
				}
			}
			if (shadowIndex == -1) {
				shadowIndex = palette.length;
				final int[] palette = new int[this.palette.length + 1];
				System.arraycopy(this.palette, 0, palette, 0, this.palette.length);
				this.palette = palette;
				palette[shadowIndex] = colour;
			}
		}
		else {
			int bestDistance = 2147483647;
			final int sr = colour >> 16 & 255;
			final int sg = colour >> 8 & 255;
			final int sb = colour & 255;
			for (int j = 0; j < palette.length; ++j) {
				final int pc = palette[j];
				final int pr = pc >> 16 & 255;
				final int pg = pc >> 8 & 255;
				final int pb = pc & 255;
				int distance = sr - pr;
				if (distance < 0) {
					distance = -distance;
				}
				int o = sg - pg;
				if (o < 0) {
					o = -o;
				}
				distance += o;
				o = sb - pb;
				if (o < 0) {
					o = -o;
				}
				if ((distance += o) < bestDistance) {
					bestDistance = distance;
					shadowIndex = j;
				}
			}
		}
		// Shade transparent pixels whose upper-left neighbour is opaque.
		for (int y = height - 1; y > 0; --y) {
			// Walking from bottom-right toward top-left means each test reads an upper-left pixel
			// not yet rewritten, so shadows never chain through pixels set in this pass; row 0 and
			// column 0 are never changed.
			for (int yOffset = y * width, x = width - 1; x > 0; --x) {
				if (palette[raster[x + yOffset] & 0xFF] == 0 && palette[raster[x + yOffset - 1 - width] & 0xFF] != 0) {
					raster[x + yOffset] = (byte)shadowIndex;
				}
			}
		}
	}
	
	/**
	 * Picks the border slot the same way setShadowColour picks its shadow slot: exact match or
	 * append below 255 entries, nearest by summed channel difference otherwise.
	 */
	@Override public void setBorderColour(final int colour) {
		int borderIndex = -1;
		if (palette.length < 255) {
			for (int i = 0; i < palette.length; ++i) {
				if (palette[i] == colour) {
					borderIndex = i;
					break;
				}
			}
			if (borderIndex == -1) {
				borderIndex = palette.length;
				final int[] palette = new int[this.palette.length + 1];
				System.arraycopy(this.palette, 0, palette, 0, this.palette.length);
				this.palette = palette;
				palette[borderIndex] = colour;
			}
		}
		else {
			int bestDistance = 2147483647;
			final int sr = colour >> 16 & 255;
			final int sg = colour >> 8 & 255;
			final int sb = colour & 255;
			for (int j = 0; j < palette.length; ++j) {
				final int pc = palette[j];
				final int pr = pc >> 16 & 255;
				final int pg = pc >> 8 & 255;
				final int pb = pc & 255;
				int distance = sr - pr;
				if (distance < 0) {
					distance = -distance;
				}
				int o = sg - pg;
				if (o < 0) {
					o = -o;
				}
				distance += o;
				o = sb - pb;
				if ((distance += ((o < 0) ? (-o) : o)) < bestDistance) {
					bestDistance = distance;
					borderIndex = j;
				}
			}
		}
		// Paint transparent pixels next to an opaque pixel with the border colour.
		int index = 0;
		int pixel;
		// Writing into a fresh array keeps every neighbour test on original pixels; writing in
		// place could let newly painted border pixels trigger further borders.
		final byte[] raster = new byte[width * height];
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				pixel = (this.raster[index] & 0xFF);
				if (palette[pixel] == 0) {
					// Neighbours are checked left, above, right, then below; edge pixels skip the
					// missing side, and one opaque neighbour is enough.
					if (x > 0 && palette[this.raster[index - 1] & 0xFF] != 0) {
						pixel = borderIndex;
					}
					else if (y > 0 && palette[this.raster[index - width] & 0xFF] != 0) {
						pixel = borderIndex;
					}
					else if (x < width - 1 && palette[this.raster[index + 1] & 0xFF] != 0) {
						pixel = borderIndex;
					}
					else if (y < height - 1 && palette[this.raster[index + width] & 0xFF] != 0) {
						pixel = borderIndex;
					}
				}
				raster[index++] = (byte)pixel;
			}
		}
		this.raster = raster;
	}
}
