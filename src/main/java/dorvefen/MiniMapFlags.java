package dorvefen;

/**
 * The minimap's walk flag: the scene tile last walked to by a minimap click and whether the flag
 * shows; and the plane the minimap was drawn for (-1 to draw it again).
 */
public class MiniMapFlags {

	public static int miniMapFlagX;

	public static int miniMapFlagY;

	public static boolean showMiniMapFlag;

	public static int LOCAL_PLAYER_PLANE = -1;
}
