/*
 * Holds a square texture's packed pixel array and provides two in-place transforms: the
 * constructor can replace the pixels with a blurred copy, and shiftPixels scrolls them by a column
 * and row offset with wrap-around. Both write into the static scratch array, which all instances
 * share, and then swap it with pixels. The old pixel array becomes the next scratch buffer.
 */
package dorvefen;

import dorvefen.cacheables.Node;

public class JavaCacheableTexture extends Node {
	/**
	 * Each int packs all channels of one pixel. A transform swaps in a new array, so an array
	 * obtained earlier from getPixels can later be overwritten as scratch.
	 */
	int[] pixels;
	/**
	 * Reused output buffer. It is reallocated only when it is null or its length differs from the
	 * current pixel array.
	 */
	static int[] scratch;
	int size;
	/**
	 * Filled once by the static initializer and then used as shift amounts, the channel mask, loop
	 * bounds and the averaging divisor.
	 */
	private static int[] constants;
	int height;
	int extra;
	boolean blurred;

	static {
		initConstants();
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	int[] getPixels() {
		return pixels;
	}

	private static boolean isGreaterOrEqual(int i, int i1) {
		return i >= i1;
	}

	private static void initConstants() {
		constants = new int[8];
		constants[0] = " ".length();
		constants[1] = " ".length() << " ".length();
		constants[2] = "   ".length() << "   ".length();
		constants[3] = 76 + 100 - 152 + 111 + (122 + 199 - 151 + 43) - (143 + 136 - 191 + 85 << " ".length())
				+ (216 + 206 - 332 + 163);
		constants[4] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[5] = " ".length() << "   ".length();
		constants[6] = "".length();
		constants[7] = 0x9a ^ 0x93;
	}

	private static boolean notEqual(int i, int i1) {
		return i != i1;
	}

	/**
	 * The parameters shadow the fields, and this.size is the row width. The method skips all work
	 * only when both offsets are zero.
	 */
	void shiftPixels(int size, int height) {
		if (!isZero(size) || isNonZero(height)) {
			if (!isNotNull(scratch) || notEqual(scratch.length, pixels.length)) {
				scratch = new int[pixels.length];
			}

			int length = pixels.length;
			int columnOffset = size;
			int columnMask = this.size - constants[0];
			// Row offset in array elements. It is wrapped with indexMask, so rows past the bottom
			// are read from the top.
			int rowOffset = this.size * height;
			int indexMask = length - constants[0];
			int rowStart = constants[6];

			for (; !isGreaterOrEqual(rowStart, length); rowStart += this.size) {
				int sourceRow = rowStart + rowOffset & indexMask;

				for (int column = constants[6]; !isGreaterOrEqual(column, this.size); ++column) {
					int target = rowStart + column;
					// The column is wrapped by columnMask, so each destination row holds its
					// source row rotated by columnOffset.
					int source = sourceRow + (column + columnOffset & columnMask);
					scratch[target] = pixels[source];
				}
			}

			// Swap rather than copy: the old pixels become scratch for the next transform.
			int[] previous = pixels;
			pixels = scratch;
			scratch = previous;
		}
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	JavaCacheableTexture(int id, int height, int size, int[] pixels, boolean blur) {
		this.height = height;
		this.size = size;
		this.pixels = pixels;
		// The blur treats the image as size by size, using this.size for both width and rows.
		if (isNonZero(blur ? 1 : 0)) {
			// 3x3 box blur with wrap-around edges; each channel is summed per column
			int[] alphaSums = new int[this.size];
			int[] redSums = new int[this.size];
			int[] greenSums = new int[this.size];
			int[] blueSums = new int[this.size];

			if (!isNotNull(scratch) || notEqual(scratch.length, this.pixels.length)) {
				scratch = new int[this.pixels.length];
			}

			int width = this.size;
			int rows = this.size;
			int lastColumn = width - constants[0];
			int lastRow = rows - constants[0];
			int total = width * rows;
			// Both indices walk backward from the end of the first row and wrap to total when they
			// reach zero.
			int readIndex = width;
			int trailingIndex = width;

			// Priming loop: it adds several rows into the per-column sums before the first output
			// row, wrapping past the top.
			for (int pass = constants[1]; !isNegative(pass); --pass) {
				for (int column = lastColumn; !isNegative(column); --column) {
					--readIndex;
					int pixel = this.pixels[readIndex];
					alphaSums[column] += pixel >> constants[2] & constants[3];
					redSums[column] += pixel >> constants[4] & constants[3];
					greenSums[column] += pixel >> constants[5] & constants[3];
					blueSums[column] += pixel & constants[3];
				}

				if (isZero(readIndex)) {
					readIndex = total;
				}
			}

			int writeIndex = total;

			// Rows are produced bottom to top, with writeIndex descending from total.
			for (int row = lastRow; !isNegative(row); --row) {
				int trailingColumn = constants[0];
				int leadingColumn = constants[0];
				int greenSum = constants[6];
				int blueSum = constants[6];
				int redSum = constants[6];
				int alphaSum = constants[6];

				int step;
				// Primes the horizontal window, wrapping leadingColumn back to width.
				for (step = constants[1]; !isNegative(step); --step) {
					--leadingColumn;
					alphaSum += alphaSums[leadingColumn];
					redSum += redSums[leadingColumn];
					greenSum += greenSums[leadingColumn];
					blueSum += blueSums[leadingColumn];
					if (isZero(leadingColumn)) {
						leadingColumn = width;
					}
				}

				for (step = lastColumn; !isNegative(step); --step) {
					--leadingColumn;
					--trailingColumn;
					int alpha = alphaSum / constants[7];
					int red = redSum / constants[7];
					int green = greenSum / constants[7];
					int blue = blueSum / constants[7];
					--writeIndex;
					scratch[writeIndex] = alpha << constants[2] | red << constants[4] | green << constants[5] | blue;
					// Slides the window by one column: it adds the entering column's sums and
					// drops the leaving one.
					alphaSum += alphaSums[leadingColumn] - alphaSums[trailingColumn];
					redSum += redSums[leadingColumn] - redSums[trailingColumn];
					blueSum += blueSums[leadingColumn] - blueSums[trailingColumn];
					greenSum += greenSums[leadingColumn] - greenSums[trailingColumn];
					if (isZero(leadingColumn)) {
						leadingColumn = width;
					}

					if (isZero(trailingColumn)) {
						trailingColumn = width;
					}
				}

				// Moves the column sums up one row for the next output row by adding the row at
				// readIndex and removing the row at trailingIndex.
				for (step = lastColumn; !isNegative(step); --step) {
					--readIndex;
					int added = this.pixels[readIndex];
					--trailingIndex;
					int removed = this.pixels[trailingIndex];
					alphaSums[step] += (added >> constants[2] & constants[3]) - (removed >> constants[2] & constants[3]);
					redSums[step] += (added >> constants[4] & constants[3]) - (removed >> constants[4] & constants[3]);
					greenSums[step] += (added >> constants[5] & constants[3]) - (removed >> constants[5] & constants[3]);
					blueSums[step] += (added & constants[3]) - (removed & constants[3]);
				}

				if (isZero(readIndex)) {
					readIndex = total;
				}

				if (isZero(trailingIndex)) {
					trailingIndex = total;
				}
			}

			// The caller's original array becomes the shared scratch buffer and may be overwritten
			// by later transforms.
			int[] previous = this.pixels;
			this.pixels = scratch;
			scratch = previous;
		}
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNegative(int i) {
		return i < 0;
	}
}
