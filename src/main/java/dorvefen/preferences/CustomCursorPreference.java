/*
 * Keeps a custom-cursor setting limited to 0 or 1, with 1 as the default. Client scripts change it
 * by popping an int from the script int stack, or read it by pushing an int; each change is stored
 * through GamePreferences and then written to the preferences file.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.Image;
import dorvefen.clientscripts.ClientScriptContext;

public class CustomCursorPreference extends Preference {

	public static final void toggleCustomCursors(ClientScriptContext clientScriptContext) {
		try {
			// Pops one int and maps any nonzero value to 1 and zero to 0, so 5 stores 1; the file
			// is written afterwards, and preferencesDirty is left as it was.
			Client.GAME_PREFERENCES.setPreferencesSetting
					(Client.GAME_PREFERENCES.customCursor, (isNonZero(clientScriptContext.intStack[clientScriptContext.intStackPtr -= constants[0]]) ? constants[0] : constants[1]));
			GamePreferences.writeAndStorePreferenceFile();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ao.air(" + ')');
		}
	}

	public static final void pushCustomCursorSetting(ClientScriptContext clientScriptContext) {
		try {
			int[] is = clientScriptContext.intStack;
			// Post-increment writes into the next free slot and advances the pointer past it.
			int i = clientScriptContext.intStackPtr++;
			// Pushes 1 only when the stored setting is exactly 1, and 0 otherwise.
			is[i] = (equal(Client.GAME_PREFERENCES.customCursor.getSettingTryCatch(), constants[0]) ? constants[0] : constants[1]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "xt.ajc(" + ')');
		}
	}

	@Override
	void setValue(int i_0_) {
		value = i_0_;
	}

	 public CustomCursorPreference(int i, GamePreferences defaults) {
	        super(i, defaults);
	    }

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aez.z(" + ')');
		}
	}

	@Override
	int checkValid(int i_16_) {
		// Returns 1 whatever the argument.
		return constants[0];
	}

	 public CustomCursorPreference(GamePreferences defaults) {
	        super(defaults);
	    }

	public void checkAndReset() {
		try {
			// Any value other than 0 or 1 is reset to the default 1, so a stored 7 becomes 1,
			// while 0 is kept.
			if (notEqual(value, constants[0]) && isNonZero(value)) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aez.s(" + ')');
		}
	}

	@Override
	int getDefaultValue() {
		return constants[0];
	}

	private static void initConstants() {
		constants = (new int[] { 1, 0 });
	}

	private static boolean notEqual(int i, int i1) {
		return i != i1;
	}

	private static boolean equal(int i, int i1) {
		return i == i1;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static int[] constants;

	public static Image IMAGE;

	static {
		initConstants();
	}
}
