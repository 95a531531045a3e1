package dorvefen;

import java.util.Arrays;

/**
 * ISAAC, Bob Jenkins' keystream generator, seeded with up to 256 ints; both ends of a connection
 * seed one with the same keys and mask packet ids with its output.
 */
public class IsaacCipher {

	private final int[] results = new int[256];

	private final int[] memory = new int[256];

	private int accumulator;

	private int lastResult;

	private int counter;

	private int count;

	public IsaacCipher(int[] seed) {
		System.arraycopy(seed, 0, results, 0, Math.min(seed.length, 256));
		init();
	}

	/**
	 * The next int of the keystream: each block of 256 is handed out from its last slot down.
	 */
	public int nextInt() {
		if (count-- == 0) {
			generate();
			count = 255;
		}
		return results[count];
	}

	/**
	 * Makes the next 256 results.
	 */
	private void generate() {
		lastResult += ++counter;
		for (int i = 0; i < 256; i++) {
			int x = memory[i];
			switch (i & 3) {
			case 0:
				accumulator ^= accumulator << 13;
				break;
			case 1:
				accumulator ^= accumulator >>> 6;
				break;
			case 2:
				accumulator ^= accumulator << 2;
				break;
			default:
				accumulator ^= accumulator >>> 16;
				break;
			}
			accumulator += memory[i + 128 & 255];
			int y = memory[i] = memory[(x >>> 2) & 255] + accumulator + lastResult;
			results[i] = lastResult = memory[(y >>> 10) & 255] + x;
		}
	}

	/**
	 * Mixes the seed into the memory in two passes, then makes the first block of results.
	 */
	private void init() {
		int[] s = new int[8];
		Arrays.fill(s, 0x9e3779b9);
		for (int i = 0; i < 4; i++) {
			mix(s);
		}
		for (int pass = 0; pass < 2; pass++) {
			int[] source = pass == 0 ? results : memory;
			for (int i = 0; i < 256; i += 8) {
				for (int j = 0; j < 8; j++) {
					s[j] += source[i + j];
				}
				mix(s);
				System.arraycopy(s, 0, memory, i, 8);
			}
		}
		generate();
		count = 256;
	}

	private static void mix(int[] s) {
		s[0] ^= s[1] << 11;
		s[3] += s[0];
		s[1] += s[2];
		s[1] ^= s[2] >>> 2;
		s[4] += s[1];
		s[2] += s[3];
		s[2] ^= s[3] << 8;
		s[5] += s[2];
		s[3] += s[4];
		s[3] ^= s[4] >>> 16;
		s[6] += s[3];
		s[4] += s[5];
		s[4] ^= s[5] << 10;
		s[7] += s[4];
		s[5] += s[6];
		s[5] ^= s[6] >>> 4;
		s[0] += s[5];
		s[6] += s[7];
		s[6] ^= s[7] << 8;
		s[1] += s[6];
		s[7] += s[0];
		s[7] ^= s[0] >>> 9;
		s[2] += s[7];
		s[0] += s[1];
	}
}
