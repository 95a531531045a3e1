package dorvefen;

/**
 * Strings the client joins its reports with.
 */
public class StringConstants {

	// Between the two coordinates of a tile (RoofsPreference's report).
	public static final String STRING_COMMA = ",";
}
