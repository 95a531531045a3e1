package dorvefen;

import java.io.File;

/**
 * The settings file the client was pointed at, and whether it is there
 * (RelativeObjectWithShadows.setSettingsFile sets both).
 */
public class SettingsFile {

	public static File FILE;

	public static boolean available;
}
