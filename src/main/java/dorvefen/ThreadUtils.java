package dorvefen;

/**
 *
 * sleepUninterruptibly() requests the thread to sleep in milliseconds, printing any interruption
 * sleep() - sleeps for a positive number of milliseconds; multiples of 10 are split into two sleeps
 * isZero() - returns true if value is 0
 * isNonPositive() - returns true if value is smaller than or equal to 0;
 *
 **/
public class ThreadUtils {
	private ThreadUtils() {

	}

	public static void sleepUninterruptibly(long mS) {
		try {
			Thread.sleep(mS);
		} catch (InterruptedException e) {
			// The interrupt is printed, not rethrown, and Thread.sleep has cleared the interrupt
			// flag.
			e.printStackTrace();
		}
	}

	public static void sleep(long mS) {
		// mS is reduced to its sign, so zero or negative returns without sleeping.
		if (isNonPositive(mS < 0 ? -1 : (mS == 0L ? 0 : 1)))
			return;
		// For a multiple of 10 the sleep is split, e.g. 20 becomes 19 then 1.
		if (isZero(mS % 10 < 0 ? -1 : (mS % 10 == 0L ? 0 : 1))) {
			ThreadUtils.sleepUninterruptibly(mS - 1);
			ThreadUtils.sleepUninterruptibly(1);
		} else {
			ThreadUtils.sleepUninterruptibly(mS);
		}

	}

	private static boolean isZero(int var) {
		return var == 0;
	}

	private static boolean isNonPositive(int var) {
		return var <= 0;
	}
}
