package dorvefen;

/**
 * Holds the object definitions archive, 16.
 */
public class PrefetchSetup {

	public static JS5 idx16;
}
