package dorvefen.configs;

/**
 * Sets client-side config state from client code: the global client-script strings.
 */
public class ConfigUtils {

	/**
	 * The global client-script strings, by id (sized at load).
	 */
	public static String[] CS_VAR_STRING_ARRAY;

	public static void setIGlobalCSString(int id, String value) {
		CS_VAR_STRING_ARRAY[id] = value;
	}
}
