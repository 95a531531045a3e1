package dorvefen.clans;

import dorvefen.JS5;

/**
 * Holds the interface archive, 3.
 */
public class Index3Holder {

	public static JS5 idx3;
}
