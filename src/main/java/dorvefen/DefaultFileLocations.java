package dorvefen;

/**
 * Where the client keeps the files of a user outside the cache folder: the user's home folder.
 */
public class DefaultFileLocations {

	public static final String DEFAULT_FILE_PATH = System.getProperty("user.home");
}
