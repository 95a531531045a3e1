package dorvefen;

/**
 * Holds archive 5.
 */
public class Index5Holder {

	public static JS5 idx5;
}
