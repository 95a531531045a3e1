/*
 * Keeps an integer setting in the range 0 to 2, with a default of 0, and gives scripts a handler
 * that pushes the current value onto the int stack. The static block fills settingValues as {2, 0,
 * 1}.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class ToggleablePreference extends Preference
{
	private static int[] settingValues;

	@Override
	public int checkValid(final int n) {
		int n2;
		if (isEqual(n, ToggleablePreference.settingValues[0])) {
			n2 = ToggleablePreference.settingValues[0];
			"".length();
		}
		else {
			n2 = ToggleablePreference.settingValues[2];
		}
		return n2;
	}

	@Override
	int getDefaultValue() {
		return ToggleablePreference.settingValues[1];
	}

	/**
	 * Values 0, 1 and 2 are kept, while -1 or 3 becomes 0 through getDefaultValue.
	 */
	public void checkAndReset() {
		try {
			if (isNonNegative(this.value) && !isGreaterThan(this.value, ToggleablePreference.settingValues[0])) {
				return;
			}
			this.value = this.getDefaultValue();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "adl.s()");
		}
		"".length();
	}

	@Override
	void setValue(final int value) {
		this.value = value;
	}

	public int getSettingTryCatch() {
		try {
			return this.value;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "adl.y()");
		}
	}

	public static final void pushSetting(final ClientScriptContext clientScriptContext) {
		// The pointer is incremented by 1 first, and the write goes to the new pointer minus 1,
		// which is the old top. For example, a pointer of 5 writes intStack[5] and leaves the
		// pointer at 6.
		try {
			// Push the current value onto the script's int stack
			clientScriptContext.intStack[(clientScriptContext.intStackPtr += ToggleablePreference.settingValues[2]) - ToggleablePreference.settingValues[2]] = Client.GAME_PREFERENCES.toggleablePreference.getSettingTryCatch();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ey.akg()");
		}
		"".length();
	}

	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	public ToggleablePreference(final GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public ToggleablePreference(final int n, final GamePreferences gamePreferences) {
		super(n, gamePreferences);
	}

	private static void initValues() {
		ToggleablePreference.settingValues = new int[3];
		ToggleablePreference.settingValues[0] = " ".length() << " ".length();
		ToggleablePreference.settingValues[1] = "".length();
		ToggleablePreference.settingValues[2] = " ".length();
	}

	static {
		initValues();
	}
}
