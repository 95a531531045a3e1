package dorvefen;

/**
 * The world list as the lobby shows it (worlds, in id order, walked from worldIndex), and the
 * green tint channel a screen tint replaced.
 */
public class SavedStateC {

	public static GameServerWorld[] worlds = new GameServerWorld[0];

	public static int worldIndex;

	public static boolean worldListChanged;

	public static int previousTintGreen;
}
