package dorvefen;

/**
 * Holds the texture archive, 9, and archive 12.
 */
public class TextureArchives {

	public static JS5 idx9;
	public static JS5 idx12;
}
