package utils;

public class ThreadUtils {
	private ThreadUtils() {

	}

	private static boolean isNonPositive(int i) {
		return 0 >= i;
	}

	private static boolean isZero(int i) {
		return 0 == i;
	}

	/**
	 * Sleeps for the given duration; does nothing for zero or negative durations.
	 * Durations that are a multiple of 10 are split into two sleeps of (duration - 1) and 1 milliseconds.
	 *
	 * @param duration the duration in milliseconds to sleep
	 */
	public static void sleep(long duration) {
		// Maps duration to -1, 0 or 1; zero and negative durations return here.
		if (isNonPositive((duration < 0) ? -1 : ((duration == 0) ? 0 : 1))) {
			return;
		}

		// Duration is positive here, so the remainder is never negative; 20 sleeps 19 then 1 ms.
		if (isZero((duration % 10 < 0) ? -1 : ((duration % 10 == 0) ? 0 : 1))) {
			sleepUninterruptibly(duration - 1);
			sleepUninterruptibly(1);
		} else {
			sleepUninterruptibly(duration);
		}
	}

	public static void sleepUninterruptibly(long duration) {
		try {
			Thread.sleep(duration);
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

}
