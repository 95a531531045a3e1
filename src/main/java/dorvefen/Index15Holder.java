package dorvefen;

/**
 * Holds archive 15.
 */
public class Index15Holder {

	public static JS5 idx15;
}
