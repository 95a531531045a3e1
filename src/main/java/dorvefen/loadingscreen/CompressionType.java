package dorvefen.loadingscreen;

import dorvefen.JS5;

/**
 * Holds archive 17, the client-script maps.
 */
public class CompressionType {

	public static JS5 idx17;
}
