package dorvefen;

/**
 * Sizes for buffers and hash tables.
 */
public class BufferMath {

	/**
	 * The smallest power of two at or above the value (1 for 0 or less). Used for the bucket count
	 * of a hash table holding that many entries and to round an audio buffer size up.
	 */
	public static int nextPowerOfTwo(int value) {
		if (value <= 1) {
			return 1;
		}
		return Integer.highestOneBit(value - 1) << 1;
	}
}
