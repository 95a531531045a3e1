package dorvefen;

/**
 * The kinds of prefetch that a Prefetches slot accepts, compared by reference. DEFAULT is the
 * name IndexPrefetch reports INDEX under and LIBRARY the name LibraryPrefetch reports
 * NATIVE_LIBRARY under: one object each, so a prefetch fits the slot built with the other name.
 */
public class PrefetchType {

	public static final PrefetchType INDEX = new PrefetchType();
	public static final PrefetchType DEFAULT = INDEX;
	public static final PrefetchType NATIVE_LIBRARY = new PrefetchType();
	public static final PrefetchType LIBRARY = NATIVE_LIBRARY;
	public static final PrefetchType ALTERNATE_INDEX = new PrefetchType();
	public static final PrefetchType ARCHIVE = new PrefetchType();

	public static JS5 idx11;

	private PrefetchType() {
	}

	/**
	 * The value held within min..max, both ends included.
	 */
	public static int clamp(int value, int min, int max) {
		return value < min ? min : value > max ? max : value;
	}
}
