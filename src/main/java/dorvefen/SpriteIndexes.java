package dorvefen;

/**
 * Holds the sprite archive, 8.
 */
public class SpriteIndexes {

	public static JS5 idx8;
}
