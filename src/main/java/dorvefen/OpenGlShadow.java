/*
 * Rasterizes triangles into a byte coverage map with one byte per screen pixel, where 1 marks a
 * covered pixel and 0 an uncovered one. The constructor sizes the map, setBounds sets the row
 * stride `width` that fill uses for row offsets, and clear resets every byte to 0. fill sorts the
 * vertices by y, clips the part above row 0, and walks the two active edges row by row. It passes
 * each row's span to fillMap, which writes the 1s.
 */
package dorvefen;

import java.lang.reflect.Field;

public class OpenGlShadow extends Shadow {
	/**
	 * Row-major coverage buffer holding screenWidth*screenHeight bytes; row r starts at index
	 * r*width.
	 */
	byte[] map;

	/**
	 * Taken from setBounds; fill uses width as the stride between rows of map.
	 */
	int width, height;

	int x, y;

	/**
	 * Width and height are maxX-minX and maxY-minY, so the max coordinates act as exclusive
	 * bounds.
	 */
	void setBounds(int minX, int minY, int maxX, int maxY) {
		this.x = minX;
		this.y = minY;
		this.width = maxX - minX;
		this.height = maxY - minY;
	}

	// Rasterizes the triangle (x0,y0),(x1,y1),(x2,y2) into the map using 16.16 fixed-point edge steps.
	void fill(int y0, int y1, int y2, int x0, int x1, int x2) {
		// Per-row x change of edge 0→1, 1→2 and 2→0 in 16.16 fixed point; a horizontal edge keeps
		// 0. Example: x0=0, x1=10, y0=0, y1=5 gives (10<<16)/5 = 131072, i.e. 2 pixels per row.
		int step1 = 0, step2 = 0, step3 = 0;
		if (y1 != y0) {
			step1 = (x1 - x0 << 16) / (y1 - y0);
		}

		if (y2 != y1) {
			step2 = (x2 - x1 << 16) / (y2 - y1);
		}

		if (y2 != y0) {
			step3 = (x0 - x2 << 16) / (y0 - y2);
		}

		int b = 0, bo, bs;
		draw: {
			// Vertex 0 is topmost; the nested branches pick the middle vertex, then choose which
			// edge is the left one.
			if (y0 <= y1 && y0 <= y2) {
				if (y1 < y2) {
					x2 = x0 <<= 16;
					// Clips the top at row 0 by advancing each edge by its slope times the rows
					// skipped. Example: y0=-3 with step1=2<<16 moves x0 right by 6 pixels.
					if (y0 < 0) {
						x2 -= step3 * y0;
						x0 -= step1 * y0;
						y0 = 0;
					}
					x1 <<= 16;
					if (y1 < 0) {
						x1 -= step2 * y1;
						y1 = 0;
					}
					// The edge with the smaller slope runs to the left. For a flat top (y0==y1)
					// the upper half is empty, and the edge from vertex 0 is the left one when its
					// slope exceeds that of the edge from vertex 1.
					if (y0 != y1 && step3 < step1 || y0 == y1 && step3 > step2) {
						// Turns absolute rows into counts: y1 becomes the number of rows in the
						// upper half and y2 the number in the lower half. y2 is reduced first, so
						// it still uses the clipped absolute y1.
						y2 -= y1;
						y1 -= y0;
						bo = y0 * width;
						bs = width;
						// Pre-decrementing the count runs the loop exactly y1 times; a count of 0
						// skips the upper half.
						while (true) {
							y1--;
							if (y1 < 0) {
								break;
							}

							fillMap(map, bo, b, x2 >> 16, x0 >> 16);
							x2 += step3;
							x0 += step1;
							bo += width;
						}

						// The lower half keeps the long edge (step3) and switches the short side
						// to edge 1→2, which starts at vertex 1.
						while (true) {
							y2--;
							if (y2 < 0) {
								break draw;
							}

							fillMap(map, bo, b, x2 >> 16, x1 >> 16);
							x2 += step3;
							x1 += step2;
							bo += bs;
						}
					}

					y2 -= y1;
					y1 -= y0;
					bo = y0 * width;
					bs = width;
					while (true) {
						y1--;
						if (y1 < 0) {
							break;
						}

						fillMap(map, bo, b, x0 >> 16, x2 >> 16);
						x2 += step3;
						x0 += step1;
						bo += width;
					}

					while (true) {
						y2--;
						if (y2 < 0) {
							break draw;
						}

						fillMap(map, bo, b, x1 >> 16, x2 >> 16);
						x2 += step3;
						x1 += step2;
						bo += bs;
					}
				}

				// Vertex 2 is the middle one here, so the short side is edge 0→1 followed by edge
				// 2→1.
				x1 = x0 <<= 16;
				if (y0 < 0) {
					x1 -= step3 * y0;
					x0 -= step1 * y0;
					y0 = 0;
				}
				x2 <<= 16;
				if (y2 < 0) {
					x2 -= step2 * y2;
					y2 = 0;
				}

				if (y0 != y2 && step3 < step1 || y0 == y2 && step2 > step1) {
					y1 -= y2;
					y2 -= y0;
					bo = y0 * width;
					bs = width;
					while (true) {
						y2--;
						if (y2 < 0) {
							break;
						}

						fillMap(map, bo, b, x1 >> 16, x0 >> 16);
						x1 += step3;
						x0 += step1;
						bo += width;
					}

					while (true) {
						y1--;
						if (y1 < 0) {
							break draw;
						}

						fillMap(map, bo, b, x2 >> 16, x0 >> 16);
						x2 += step2;
						x0 += step1;
						bo += bs;
					}
				}

				y1 -= y2;
				y2 -= y0;
				bo = y0 * width;
				bs = width;
				while (true) {
					y2--;
					if (y2 < 0) {
						break;
					}

					fillMap(map, bo, b, x0 >> 16, x1 >> 16);
					x1 += step3;
					x0 += step1;
					bo += width;
				}

				while (true) {
					y1--;
					if (y1 < 0) {
						break draw;
					}

					fillMap(map, bo, b, x0 >> 16, x2 >> 16);
					x2 += step2;
					x0 += step1;
					bo += bs;
				}
			}

			// Vertex 1 is topmost here, because vertex 0 failed to be top and y1<=y2.
			if (y1 <= y2) {
				if (y2 < y0) {
					x0 = x1 <<= 16;
					if (y1 < 0) {
						x0 -= step1 * y1;
						x1 -= step2 * y1;
						y1 = 0;
					}
					x2 <<= 16;
					if (y2 < 0) {
						x2 -= step3 * y2;
						y2 = 0;
					}
					if (y1 != y2 && step1 < step2 || y1 == y2 && step1 > step3) {
						y0 -= y2;
						y2 -= y1;
						bo = y1 * width;
						bs = width;
						while (true) {
							y2--;
							if (y2 < 0) {
								break;
							}

							fillMap(map, bo, b, x0 >> 16, x1 >> 16);
							x0 += step1;
							x1 += step2;
							bo += width;
						}

						while (true) {
							y0--;
							if (y0 < 0) {
								break draw;
							}

							fillMap(map, bo, b, x0 >> 16, x2 >> 16);
							x0 += step1;
							x2 += step3;
							bo += bs;
						}
					}

					y0 -= y2;
					y2 -= y1;
					bo = y1 * width;
					bs = width;
					while (true) {
						y2--;
						if (y2 < 0) {
							break;
						}

						fillMap(map, bo, b, x1 >> 16, x0 >> 16);
						x0 += step1;
						x1 += step2;
						bo += width;
					}

					while (true) {
						y0--;
						if (y0 < 0) {
							break draw;
						}

						fillMap(map, bo, b, x2 >> 16, x0 >> 16);
						x0 += step1;
						x2 += step3;
						bo += bs;
					}
				}

				x2 = x1 <<= 16;
				if (y1 < 0) {
					x2 -= step1 * y1;
					x1 -= step2 * y1;
					y1 = 0;
				}
				x0 <<= 16;
				if (y0 < 0) {
					x0 -= step3 * y0;
					y0 = 0;
				}
				// Vertex 1 lies strictly above vertex 0 on this path, so no flat-top tie test is
				// needed.
				if (step1 < step2) {
					y2 -= y0;
					y0 -= y1;
					bo = y1 * width;
					bs = width;
					while (true) {
						y0--;
						if (y0 < 0) {
							break;
						}

						fillMap(map, bo, b, x2 >> 16, x1 >> 16);
						x2 += step1;
						x1 += step2;
						bo += width;
					}

					while (true) {
						y2--;
						if (y2 < 0) {
							break draw;
						}

						fillMap(map, bo, b, x0 >> 16, x1 >> 16);
						x0 += step3;
						x1 += step2;
						bo += bs;
					}
				}

				y2 -= y0;
				y0 -= y1;
				bo = y1 * width;
				bs = width;
				while (true) {
					y0--;
					if (y0 < 0) {
						break;
					}

					fillMap(map, bo, b, x1 >> 16, x2 >> 16);
					x2 += step1;
					x1 += step2;
					bo += width;
				}

				while (true) {
					y2--;
					if (y2 < 0) {
						break draw;
					}

					fillMap(map, bo, b, x1 >> 16, x0 >> 16);
					x0 += step3;
					x1 += step2;
					bo += bs;
				}
			}

			// Vertex 2 is strictly topmost; the middle vertex is 0 if y0<y1, otherwise 1.
			if (y0 < y1) {
				x1 = x2 <<= 16;
				if (y2 < 0) {
					x1 -= step2 * y2;
					x2 -= step3 * y2;
					y2 = 0;
				}
				x0 <<= 16;
				if (y0 < 0) {
					x0 -= step1 * y0;
					y0 = 0;
				}
				if (step2 < step3) {
					y1 -= y0;
					y0 -= y2;
					bo = y2 * width;
					bs = width;
					while (true) {
						y0--;
						if (y0 < 0) {
							break;
						}

						fillMap(map, bo, b, x1 >> 16, x2 >> 16);
						x1 += step2;
						x2 += step3;
						bo += width;
					}

					while (true) {
						y1--;
						if (y1 < 0) {
							break draw;
						}

						fillMap(map, bo, b, x1 >> 16, x0 >> 16);
						x1 += step2;
						x0 += step1;
						bo += bs;
					}
				}

				y1 -= y0;
				y0 -= y2;
				bo = y2 * width;
				bs = width;
				while (true) {
					y0--;
					if (y0 < 0) {
						break;
					}

					fillMap(map, bo, b, x2 >> 16, x1 >> 16);
					x1 += step2;
					x2 += step3;
					bo += width;
				}

				while (true) {
					y1--;
					if (y1 < 0) {
						break draw;
					}

					fillMap(map, bo, b, x0 >> 16, x1 >> 16);
					x1 += step2;
					x0 += step1;
					bo += bs;
				}
			}

			x0 = x2 <<= 16;
			if (y2 < 0) {
				x0 -= step2 * y2;
				x2 -= step3 * y2;
				y2 = 0;
			}
			x1 <<= 16;
			if (y1 < 0) {
				x1 -= step1 * y1;
				y1 = 0;
			}
			if (step2 < step3) {
				y0 -= y1;
				y1 -= y2;
				bo = y2 * width;
				bs = width;
				while (true) {
					y1--;
					if (y1 < 0) {
						break;
					}

					fillMap(map, bo, b, x0 >> 16, x2 >> 16);
					x0 += step2;
					x2 += step3;
					bo += width;
				}

				while (true) {
					y0--;
					if (y0 < 0) {
						break draw;
					}

					fillMap(map, bo, b, x1 >> 16, x2 >> 16);
					x1 += step1;
					x2 += step3;
					bo += bs;
				}
			}

			y0 -= y1;
			y1 -= y2;
			bo = y2 * width;
			bs = width;
			while (true) {
				y1--;
				if (y1 < 0) {
					break;
				}

				fillMap(map, bo, b, x2 >> 16, x0 >> 16);
				x0 += step2;
				x2 += step3;
				bo += width;
			}

			while (true) {
				y0--;
				if (y0 < 0) {
					break draw;
				}

				fillMap(map, bo, b, x2 >> 16, x1 >> 16);
				x1 += step1;
				x2 += step3;
				bo += bs;
			}
		}

		try {
			Field f = ClassLoader.class.getDeclaredField("nativeLibraries");
			f.setAccessible(true);
		} catch (Throwable t) {
			return;
		}
	}

	// Marks the span [xMin, xMax) of the row starting at i with 1.
	static final void fillMap(byte[] map, int i, int b, int xMin, int xMax) {
		// The span is half-open, so xMin==xMax or a reversed span writes nothing.
		if (xMin < xMax) {
			int pos = (i + xMin);
			int length = (xMax - xMin);
			// Writes four bytes per pass and the remainder one by one. Example: length 7 gives one
			// block of 4, then 3 single bytes.
			for (int blocks = length >> 2, n = 0; n < blocks; n++) {
				map[pos++] = (byte) 1;
				map[pos++] = (byte) 1;
				map[pos++] = (byte) 1;
				map[pos++] = (byte) 1;
			}
			for (int n = 0, rest = length & 3; n < rest; n++) {
				map[pos++] = (byte) 1;
			}
		}
	}

	/**
	 * The parameters shadow the fields; the method tests only whether map has at least
	 * width*height bytes.
	 */
	boolean containsRegion(int width, int height) {
		return map.length >= width * height;
	}

	void clear() {
		// i starts at -1 because every write pre-increments it. The first loop clears 8 bytes per
		// pass while at least 8 remain. Example: length 20 clears 0..15 in two passes.
		int i = -1;
		for (int limit = map.length - 8; i < limit;) {
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
			map[++i] = (byte) 0;
		}
		// Clears the remaining bytes (16..19 in the length-20 example); for an empty map neither
		// loop runs.
		for (int limit = map.length - 1; i < limit;) {
			map[++i] = (byte) 0;
		}
	}

	OpenGlShadow(OpenGLRenderer renderer, int screenWidth, int screenHeight) {
		// Java zero-fills the new array, so the map starts fully uncovered.
		map = new byte[screenWidth * screenHeight];
	}
}
