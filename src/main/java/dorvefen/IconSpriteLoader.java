package dorvefen;

/**
 * Loads a set of icon sprites (again after a graphics change): each listed sprite's first frame
 * from the sprite archive, 8.
 */
public class IconSpriteLoader {

	public static void load(IconSpriteGroup group) {
		try {
			int[] ids = group.spriteIds();
			Image[] sprites = new Image[ids.length];
			for (int i = 0; i < ids.length; i++) {
				sprites[i] = ImageUtils.loadFirst(SpriteIndexes.idx8, ids[i]);
			}
			group.sprites = sprites;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IconSpriteLoader.load()");
		}
	}
}
