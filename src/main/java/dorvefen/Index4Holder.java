package dorvefen;

/**
 * Holds archive 4.
 */
public class Index4Holder {

	public static JS5 idx4;
}
