package dorvefen;

/**
 * Holds the archives that start-up opens before the others: the loading-screen sprites (34, or 32
 * when the original sprites are used) and archive 10.
 */
public class StartupArchives {

	public static JS5 idx34or32;
	public static JS5 idx10;
}
