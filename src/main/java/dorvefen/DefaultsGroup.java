/*
 * Defines a fixed set of DefaultsGroup instances, each holding an integer id. The static block
 * fills constants first and then builds one group per static field from those ids.
 */
package dorvefen;

public class DefaultsGroup {
	public static DefaultsGroup LOGIN_SCREEN_MUSIC_GROUP;
	public int id;
	public static DefaultsGroup CLIENT_DEFAULTS_GROUP;
	static DefaultsGroup DEFAULTS_GROUP_5;
	static DefaultsGroup DEFAULTS_GROUP_7;
	public static DefaultsGroup WORLDMAP_DEFAULT_1;
	static DefaultsGroup DEFAULTS_GROUP_2;
	static DefaultsGroup DEFAULTS_GROUP_6;
	static DefaultsGroup INPUT_DEFAULTS;
	private static int[] constants;
	static DefaultsGroup DEFAULTS_GROUP_3;

	static {
		initConstants();
		LOGIN_SCREEN_MUSIC_GROUP = new DefaultsGroup(constants[0]);
		CLIENT_DEFAULTS_GROUP = new DefaultsGroup(constants[1]);
		INPUT_DEFAULTS = new DefaultsGroup(constants[2]);
		DEFAULTS_GROUP_2 = new DefaultsGroup(constants[3]);
		DEFAULTS_GROUP_3 = new DefaultsGroup(constants[4]);
		DEFAULTS_GROUP_6 = new DefaultsGroup(constants[5]);
		DEFAULTS_GROUP_7 = new DefaultsGroup(constants[6]);
		DEFAULTS_GROUP_5 = new DefaultsGroup(constants[7]);
		WORLDMAP_DEFAULT_1 = new DefaultsGroup(constants[8]);
	}

	DefaultsGroup(int id) {
		this.id = id;
	}

	private static void initConstants() {
		// The entries evaluate to 4, 1, 8, 2, 3, 6, 7, 5 and 10, so LOGIN_SCREEN_MUSIC_GROUP gets
		// id 4, CLIENT_DEFAULTS_GROUP 1, INPUT_DEFAULTS 8 and WORLDMAP_DEFAULT_1 10; no two ids
		// are equal.
		constants = new int[9];
		constants[0] = " ".length() << (" ".length() << " ".length());
		constants[1] = " ".length();
		constants[2] = " ".length() << "   ".length();
		constants[3] = " ".length() << " ".length();
		constants[4] = "   ".length();
		constants[5] = "   ".length() << " ".length();
		// << binds tighter than ^, so this is 70 ^ 89 ^ 24 = 31 ^ 24 = 7.
		constants[6] = 0x46 ^ 0x59 ^ "   ".length() << "   ".length();
		// + binds tighter than << and ^, so this is (9 << 4) ^ 149 = 144 ^ 149 = 5.
		constants[7] = (0x27 ^ 0x2e) << (" ".length() << (" ".length() << " ".length())) ^ 79 + 109 - 76
				+ 37;
		constants[8] = (0x75 ^ 0x70) << " ".length();
	}
}
