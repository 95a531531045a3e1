/*
 * Formats dates through a per-Language pool of reusable SimpleDateFormat instances and caches
 * TimeZone lookups by name. formatDateAndTime builds the pool map on first use, takes a format
 * from the language's queue or creates one, formats, then returns it to the queue.
 * getFormattedDateTime routes through it with English and the zone from getTimezone.
 */
package dorvefen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

import dorvefen.clientscripts.ClientScriptContext;

public final class DateFormattingHelper {
	public static JS5 idx19;
	// Pool of reusable date formats, one queue per language
	static volatile Map<Language, ConcurrentLinkedQueue<SimpleDateFormat>> LANGUAGE_DATEFORMAT_MAP;
	private static int[] constants;

	static HashMap<String, TimeZone> TIMEZONE_MAP;

	static {
		initConstants();
		TIMEZONE_MAP = new HashMap<>();
	}

	private static boolean isAtLeast(int value, int bound) {
		return value >= bound;
	}

	static final void clearSpriteState(ClientScriptContext context) {
		try {
			resetSprites();
			// constants[1] is 0, so the flag is always false after the reset.
			CacheHolder2.spritesLoaded = constants[1] != 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "mo.afj()");
		}
	}

	public static void resetSprites() {
		try {
			SpriteCache.reset();
			CacheHolder2.SPRITE_ARRAY = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dt.ae()");
		}
	}

	private static void initConstants() {
		constants = new int[2];
		// 3 << 1 = 6, the pool map's initial capacity; constants[1] is 0, the loop start and the
		// value for spritesLoaded.
		constants[0] = "   ".length() << " ".length();
		constants[1] = "".length();
	}

	static String formatDateAndTime(Date date, String pattern, TimeZone timeZone, Language language) {
		try {
			// Double-checked locking: the field is volatile and the map is filled before it is
			// assigned, so a caller that skips the lock still sees a complete map.
			if (isNull(LANGUAGE_DATEFORMAT_MAP)) {
				synchronized (DateFormattingHelper.class) {
					if (isNull(LANGUAGE_DATEFORMAT_MAP)) {
						Map<Language, ConcurrentLinkedQueue<SimpleDateFormat>> map = new HashMap<Language, ConcurrentLinkedQueue<SimpleDateFormat>>(constants[0]);
						Language[] languages = Language.getAllLanguages();

						for (int i = constants[1]; !isAtLeast(i, languages.length); i++) {
							map.put(languages[i], new ConcurrentLinkedQueue<SimpleDateFormat>());
						}
						LANGUAGE_DATEFORMAT_MAP = map;
					}
				}
			}

			ConcurrentLinkedQueue<SimpleDateFormat> queue = LANGUAGE_DATEFORMAT_MAP.get(language);
			// poll removes the instance, so no other caller can get it while it is in use; an
			// empty queue gives null and a new format is built.
			SimpleDateFormat format = queue.poll();

			if (isNull(format)) {
				format = new SimpleDateFormat(pattern, language.getLocale());
			} else
				format.applyPattern(pattern);

			// A pooled instance keeps the previous caller's pattern and zone, so both are set on
			// every use.
			format.setTimeZone(timeZone);
			// Format before returning the instance to the pool so no other thread uses it meanwhile
			String result = format.format(date);
			queue.add(format);

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dt.f()");
		}

	}

	DateFormattingHelper() throws Throwable {
		throw new Error();
	}

	static TimeZone getTimezoneByName(String name) {
		try {
			// HashMap is not thread-safe, so the read and the insert share one lock; an unknown
			// name caches the GMT zone that TimeZone.getTimeZone returns for it.
			synchronized (TIMEZONE_MAP) {
				TimeZone result = TIMEZONE_MAP.get(name);

				if (isNull(result)) {
					result = TimeZone.getTimeZone(name);
					TIMEZONE_MAP.put(name, result);
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dt.p()");
		}

	}

	public static String getFormattedDateTime(Date date, String pattern) {
		try {
			return formatDateAndTime(date, pattern, getTimezone(), Language.ENGLISH_LANGUAGE);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dt.a()");
		}

	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	static TimeZone getTimezone() {
		try {
			return getTimezoneByName("Europe/Riga");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dt.b()");
		}

	}
}
