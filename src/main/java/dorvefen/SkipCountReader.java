package dorvefen;

/**
 * Reads the length of a skip run in the player-info passes: how many more players of the pass
 * follow the current one with nothing sent. The bit form is chosen here: 2 bits select the width
 * of the count that follows, 0 none (a run of 0), 1 five bits, 2 eight bits, 3 eleven bits, so a
 * run can span all 2048 slots.
 */
public class SkipCountReader {

	private static final int[] COUNT_BITS = { 0, 5, 8, 11 };

	public static int readSkipCount(RsBitsBuffer buffer) {
		try {
			int width = COUNT_BITS[buffer.readBits(2)];
			if (width == 0) {
				return 0;
			}
			return buffer.readBits(width);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SkipCountReader.readSkipCount()");
		}
	}
}
