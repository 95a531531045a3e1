/*
 * Reads the OS name, architecture, version and user home once from system properties when the
 * class loads, lower-cased, and serves them through static getters; a combined machine name is
 * built from the first three.
 */
package utils;

public class SystemInfo {
	private static final String UNKNOWN = "Unknown";
	private static String machineName;
	private static String osName;
	private static String osArch;
	private static String osVersion;
	private static String userHome;

	static {
		try {
			osName = System.getProperty("os.name").toLowerCase();
			osArch = System.getProperty("os.arch").toLowerCase();
			osVersion = System.getProperty("os.version").toLowerCase();
			userHome = System.getProperty("user.home").toLowerCase();
		} catch (final Exception e) {
			// Any failure replaces all four values with fallbacks, including values already read
			// before the failing property.
			osName = UNKNOWN;
			osArch = UNKNOWN;
			osVersion = UNKNOWN;
			userHome = "~/";
		}
		// Built after the try so that both paths set it; after a failure it is
		// "Unknown_Unknown_Unknown".
		machineName = osName + '_' + osArch + '_' + osVersion;
	}

	private SystemInfo() {
		throw new UnsupportedOperationException("This class cannot be instantiated");
	}

	public static String getOsArch() {
		return osArch;
	}

	public static String getOsName() {
		return osName;
	}

	/**
	 * Gets the machine name.
	 *
	 * @return lower-case OS name, architecture and version joined by '_', e.g. "linux_amd64_3.5.0-41-generic".
	 */
	public static String getMachineName() {
		return machineName;
	}

	public static String getUserHome() {
		return userHome;
	}

	public static String getOsVersion() {
		return osVersion;
	}
}
