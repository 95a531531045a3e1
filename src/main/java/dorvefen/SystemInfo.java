package dorvefen;

/**
 *
 * Will read various information of the system and store it within the class.
 * Utilizes the System.getProperty() method and reads the value with a try catch method.
 * Sets the values of OS. OS Arch, OS version and user home as a lower case short string each.
 * Values are then used to set the Machine name.
 * All information is only read once and cached within the class.
 *
 **/

public class SystemInfo {
	private static String				osName;
	private static final String			UNKNOWN			= "Unknown";
	private static String				machineName;
	private static String				osArch;
	private static String				osVersion;
	private static String				userHome;
	static {
		// A null from any getProperty makes toLowerCase throw, so all four values fall back
		// together, even those already read.
		try {
			osName = System.getProperty("os.name").toLowerCase();
			osArch = System.getProperty("os.arch").toLowerCase();
			osVersion = System.getProperty("os.version").toLowerCase();
			userHome = System.getProperty("user.home").toLowerCase();
		} catch (Exception e) {
			osName = UNKNOWN;
			osArch = UNKNOWN;
			osVersion = UNKNOWN;
			userHome = "~/";
		}

		// Built after the try so it is always set; on failure it reads "Unknown_Unknown_Unknown",
		// since UNKNOWN is not lower-cased.
		machineName = osName + "_" + osArch + "_" + osVersion;
	}

	/**
	 * Throwing here also blocks creation through reflection.
	 */
	private SystemInfo() {
		throw new UnsupportedOperationException("This class cannot be instantiated");
	}

	public static String getOsVersion() {
		return osVersion;
	}

	public static String getOsArch() {
		return osArch;
	}

	public static String getOsName() {
		return osName;
	}

	public static String getUserHome() {
		return userHome;
	}

	public static String getMachineName() {
		return machineName;
	}
}
