package dorvefen;

/**
 * A set of icon sprites that IconSpriteLoader loads from the sprite archive (8); NAME_ICONS, the
 * icons drawn before players' names, are those the client defaults list.
 */
public class IconSpriteGroup {
	public static final IconSpriteGroup NAME_ICONS = new IconSpriteGroup();

	/**
	 * The icons, by their place in the list; null until loaded.
	 */
	public Image[] sprites;

	int[] spriteIds() {
		return ClientDefaultsConfig.nameIconSprites;
	}
}
