/*
 * Sends tagged messages to one SLF4J logger as "tag: message": warn logs at warn level and out at
 * info level. For example, tag "utils.Crawler" and message "x" give "utils.Crawler: x".
 */
package utils;

import org.slf4j.LoggerFactory;

public class Logger {
	private static final org.slf4j.Logger log;

	static {
		log = LoggerFactory.getLogger(Logger.class);
	}

	public static void warn(String tag, String message) {
		log.warn(String.valueOf(new StringBuilder(String.valueOf(tag)).append(": ").append(message)));
	}

	public static void out(String tag, String message) {
		log.info(String.valueOf(new StringBuilder(String.valueOf(tag)).append(": ").append(message)));
	}

	private Logger() {
	}

}
