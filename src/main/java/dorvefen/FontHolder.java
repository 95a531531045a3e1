package dorvefen;

/**
 * The font the texts floating over the scene's tiles are drawn in (IndexPrefetch.drawFloatingText).
 */
public class FontHolder {

	public static Font FONT;
}
