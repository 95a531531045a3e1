/*
 * Builds fixed-point sine and cosine tables when the class loads, and uses them for cosine-eased
 * blending and for smooth 2D value noise over NoiseGenerator lattice values. initConstants must
 * run before the tables are sized, because every table size, mask and shift is read from
 * trigConstants. interpolate2D passes four corner noise values through interpolate, so both
 * methods share the COS table's scaling.
 */
package dorvefen;

public class Trig {
	
	private static int[] trigConstants;
	
	public static int[] SIN;
	
	public static int[] COS;
	
	static {
		initConstants();
		COS = new int[trigConstants[0]];
		SIN = new int[trigConstants[0]];
		// The step is 2π / 16384, so the 16384 entries (trigConstants[0]) span one full turn with
		// 16384 standing for 1.0; index 4096, for example, is a quarter turn.
		double angleStep = 0.0003834951969714103D;
		int i = trigConstants[1];
		while (!isAtLeast(i, trigConstants[0])) {
			SIN[i] = (int) (16384.0 * Math.sin((double) i * angleStep));
			COS[i] = (int) (16384.0 * Math.cos((double) i * angleStep));
			i++;
		}
	}
	
	// Cosine interpolation between valueA and valueB by fraction / divisor
	public static final int interpolate(int valueA, int valueB, int fraction, int divisor) {
		try {
			// Index is 8192 * fraction / divisor, so fraction must stay within [0, 2 * divisor) or
			// the lookup throws; a zero divisor throws too.
			// COS holds 16384 as 1.0 (trigConstants[3] >> 2), so the weight (16384 - cos) << 1 runs
			// from 0 (valueA) at fraction 0 to 65536 (valueB) at fraction == divisor.
			int cosValue = (trigConstants[3] >> 2) - COS[trigConstants[4] * fraction / divisor] << trigConstants[5];
			return ((cosValue * valueB >> trigConstants[6]) + ((trigConstants[3] - cosValue) * valueA >> trigConstants[6]));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "agv.j()");
		}
	}
	
	static final int interpolate2D(int x, int y, int scale) {
		try {
			int xCell = x / scale;
			// The mask x & (scale - 1) equals x % scale only when scale is a power of two; xCell
			// and xFrac then split x into a lattice cell and an offset within it.
			int xFrac = x & scale - trigConstants[5];
			int yCell = y / scale;
			int yFrac = y & scale - trigConstants[5];
			int v00 = NoiseGenerator.noise(xCell, yCell);
			int v10 = NoiseGenerator.noise(trigConstants[5] + xCell, yCell);
			int v01 = NoiseGenerator.noise(xCell, yCell + trigConstants[5]);
			int v11 = NoiseGenerator.noise(xCell + trigConstants[5], trigConstants[5] + yCell);
			// Blends along x on the top and bottom edges of the cell, then blends those two
			// results along y.
			int top = Trig.interpolate(v00, v10, xFrac, scale);
			int bottom = Trig.interpolate(v01, v11, xFrac, scale);
			return Trig.interpolate(top, bottom, yFrac, scale);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "y.w()");
		}
	}
	
	public static float degToRad(int angle) {
		// Wraps the angle into 0..16383 first, so 4096 maps to π/2 and 16384 maps back to 0.
		angle &= trigConstants[2];
		return (float) (angle / 16384.0f * 6.283185307179586);
	}
	
	private static boolean isAtLeast(int i, int i1) {
		return i >= i1;
	}
	
	/**
	 * Any attempt to instantiate throws, so only the static members can be used.
	 */
	Trig() throws Throwable {
		throw new Error();
	}
	
	private static void initConstants() {
		trigConstants = new int[7];
		trigConstants[0] = 1 << ((82 ^ 0x75) << 1);
		trigConstants[1] = 0;
		trigConstants[2] = ~0x4000 & 0x7fff;
		trigConstants[3] = 1 << (1 << (1 << (1 << 1)));
		trigConstants[4] = 1 << (22 ^ 0x1b);
		trigConstants[5] = 1;
		trigConstants[6] = 1 << (1 << (1 << 1));
	}
}
