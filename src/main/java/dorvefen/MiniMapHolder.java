package dorvefen;

/**
 * The minimap as last drawn, or null to draw it again.
 */
public class MiniMapHolder {

	public static Sprite MINIMAP_SPRITE;
}
