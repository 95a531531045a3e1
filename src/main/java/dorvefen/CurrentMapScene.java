package dorvefen;

/**
 * Holds archive 25.
 */
public class CurrentMapScene {

	public static JS5 idx25;
}
