package dorvefen;

/**
 * Integer lattice noise: each grid point (x, y) gets a fixed pseudo-random value from 0 to 255,
 * the same on every call. Trig blends these values into smooth noise.
 */
public class NoiseGenerator {

	static int noise(int x, int y) {
		int n = x + y * 57;
		n = n << 13 ^ n;
		int hashed = n * (n * n * 15731 + 789221) + 1376312589 & 0x7fffffff;
		return hashed >> 19 & 0xff;
	}

	NoiseGenerator() {
		throw new Error();
	}
}
