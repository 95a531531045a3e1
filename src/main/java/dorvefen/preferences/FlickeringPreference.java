/*
 * Keeps a flickering setting limited to 0 or 1, with 1 as the default. One client-script handler
 * pushes the current setting onto the script int stack, and the other pops an int, stores it
 * through GamePreferences, writes the preferences file and clears the dirty flag. The static
 * initializer fills constants first, then copies 1 and 0 into the public enabledValue and
 * disabledValue.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class FlickeringPreference extends Preference {

	@Override
	int checkValid(int value) {
		// Returns 1 whatever the argument.
		return constants[0];
	}

	public FlickeringPreference(GamePreferences defaults) {
		
		super(defaults);
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adk.z(" + ')');
		}
	}

	public FlickeringPreference(int i, GamePreferences defaults) {
		super(i, defaults);
	}

	public static final void toggleFlickeringPreference(ClientScriptContext clientScriptContext) {
		try {
			int[] is = clientScriptContext.intStack;
			// Post-increment writes into the next free slot and advances the pointer past it.
			int i = clientScriptContext.intStackPtr++;
			// Pushes 1 only when the stored setting is exactly 1, and 0 otherwise.
			is[i] = (equal(Client.GAME_PREFERENCES.flickering.getSettingTryCatch(), constants[0]) ? constants[0] : constants[1]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aee.ajj(" + ')');
		}
	}

	public void checkAndReset() {
		try {
			// Any value other than 0 or 1 is reset to the default 1, so a stored 4 becomes 1.
			if ((notEqual(constants[0], value) && isNonZero(value))) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adk.s(" + ')');
		}
	}

	@Override
	int getDefaultValue() {
		return constants[0];
	}

	@Override
	void setValue(int i_0_) {
		value = i_0_;
	}

	public static final void pushFlickeringSetting(ClientScriptContext clientScriptContext) {
		try {
			Client.GAME_PREFERENCES.setPreferencesSetting
					(Client.GAME_PREFERENCES.flickering, (equal(clientScriptContext.intStack[clientScriptContext.intStackPtr -= constants[0]], constants[0]) ? constants[0] : constants[1]));
			GamePreferences.writeAndStorePreferenceFile();
			// constants[1] is 0, so this always sets the flag to false.
			Client.preferencesDirty = (0 != constants[1]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ew.aio(" + ')');
		}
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

	public static int enabledValue;

	public static int disabledValue;

	static {
		// Must run before the two copies below, which read the array.
		initConstants();
		enabledValue = constants[0];
		disabledValue = constants[1];
	}
}
