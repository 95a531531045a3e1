package dorvefen;

/**
 * Whole days in a span of milliseconds, rounded towards 0 (so a time before 1970 gives one day
 * more than its floor; GroundToolKit.pushDaysSince takes it off).
 */
public class LongUtil {

	public static int toDays(long millis) {
		return (int) (millis / 86400000L);
	}
}
