/*
 * Stores the scenery shadow level as 0 (NONE), 1 (STATIC) or 2 (DYNAMIC), tied to the textures
 * preference of the same GamePreferences. When the texture value is 0, checkAndReset forces
 * shadows to 0 and isShadowsEnabled reports false. The static handlers serve client scripts
 * through the context's int stack: two push a value, and one pops a new level, applies it through
 * GamePreferences, reloads the map and writes the preference file.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.clientscripts.ClientScriptContext;

public class SceneryShadowPreference extends Preference {

	public SceneryShadowPreference(int shadows, GamePreferences gamepreferences) {
		super(shadows, gamepreferences);
	}

	public SceneryShadowPreference(GamePreferences gamepreferences) {
		super(gamepreferences);
	}

	@Override
	int getDefaultValue() {
		return constants27[1];
	}

	@Override
	public int checkValid(int sceneryShadows) {
		// A texture value of 0 gives 3 and any other texture value gives 1; the argument is not
		// consulted.
		if (0 == gamePreferences.textures.getSettingValue()) {
			return constants27[3];
		} else {
			return constants27[0];
		}
	}

	@Override
	void setValue(int sceneryShadows) {
		value = sceneryShadows;
	}

	/**
	 * Checks valid value and resets to default if invalid.
	 * 
	 */
	public void checkAndReset() {
		try {
			// Runs before the range check, so with textures at 0 a stored 2 becomes 0 instead of
			// surviving.
			if (gamePreferences.textures.getSettingValue() == 0) {
				value = constants27[1];
			}
			// Accepts 0 to 2, since constants27[2] is 1 << 1; a value such as 3 or -1 reverts to
			// the default 0.
			if (value < 0 || value > constants27[2]) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adh.s(" + ')');
		}
	}

	public boolean isShadowsEnabled() {
		try {
			if (0 != gamePreferences.textures.getSettingValue()) {
				return constants27[0] != 0;
			}
			return constants27[1] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adh.z(" + ')');
		}
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adh.y(" + ')');
		}
	}

	public static final void pushSceneryShadowSetting(ClientScriptContext clientscriptcontext) {
		try {
			// Advances the pointer by one and writes at its old position: with intStackPtr 4, the
			// value lands in slot 4 and the pointer becomes 5.
			int i = (clientscriptcontext.intStackPtr += constants27[0])
					- constants27[0];
			clientscriptcontext.intStack[i] = Client.GAME_PREFERENCES.sceneryShadows.getSettingTryCatch();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qz.aje(" + ')');
		}
	}

	public static final void pushSceneryShadowsEnabled(ClientScriptContext clientscriptcontext) {
		try {
			int i = (clientscriptcontext.intStackPtr += constants27[0])
					- constants27[0];
			clientscriptcontext.intStack[i] = Client.GAME_PREFERENCES.sceneryShadows.isShadowsEnabled() ? constants27[0]
					: constants27[1];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "pu.ane(" + ')');
		}
	}

	public static final void toggleSceneryShadows(ClientScriptContext clientscriptcontext) {
		try {
			// Pops the requested level: the pointer drops by one first, and the slot at the new
			// pointer is read.
			int shadows = clientscriptcontext.intStack[clientscriptcontext.intStackPtr -= constants27[0]];
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.sceneryShadows, shadows);
			// The reload and the file write come after the setting is applied, so both see the new
			// level.
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			// Stores false, because constants27[1] is 0.
			Client.preferencesDirty = constants27[1] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "yf.aib(" + ')');
		}
	}

	public static final int NONE;
	public static final int STATIC;
	public static final int DYNAMIC;
	private static final int constants27[];

	static {
		// Index 0 is 1, index 1 is 0, index 2 is 2 and index 3 is 3 (2 | 1); these also supply
		// DYNAMIC, NONE and STATIC.
		constants27 = new int[4];
		constants27[0] = 1;
		constants27[1] = 0;
		constants27[2] = 1 << constants27[0];
		constants27[3] = constants27[2] | constants27[0];
		DYNAMIC = constants27[2];
		NONE = constants27[1];
		STATIC = constants27[0];
	}
}
