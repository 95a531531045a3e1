package dorvefen;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Turns a date and time of day (UTC) into milliseconds since 1970 (GroundToolKit.pushDaysSince).
 * The month counts from 0 (chosen here); out-of-range fields carry over into the next one.
 */
public class HashUtil {

	private static final Calendar CALENDAR = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

	public static long hash(int second, int minute, int hour, int day, int month, int year) {
		try {
			synchronized (CALENDAR) {
				CALENDAR.clear();
				CALENDAR.set(year, month, day, hour, minute, second);
				return CALENDAR.getTimeInMillis();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashUtil.hash()");
		}
	}
}
