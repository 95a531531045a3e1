/*
 * Keeps the window mode setting between 1 and 3. The fallback is 3 on low-end graphics and 2
 * otherwise. A script handler pops a mode and, only when it is 1 or 2, stores it in both
 * windowMode and windowModePreference of Client.GAME_PREFERENCES before writing the preference
 * file. The static block fills settingValues as {1, 3, 2}.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class WindowModePreference extends Preference
{
	private static int[] settingValues;

	@Override
	int checkValid(final int n) {
		return WindowModePreference.settingValues[0];
	}

	@Override
	int getDefaultValue() {
		int n;
		if (isNonZero(this.gamePreferences.getGraphicsInfo().isLowEnd() ? 1 : 0)) {
			n = WindowModePreference.settingValues[1];
			"".length();
		}
		else {
			n = WindowModePreference.settingValues[2];
		}
		return n;
	}

	@Override
	void setValue(final int value) {
		this.value = value;
	}

	/**
	 * Values 1 to 3 are kept. For example, 0 or 4 is replaced by the default, while 3 stays even
	 * though applyWindowMode does not accept 3.
	 */
	public void checkAndReset() {
		try {
			if (isGreaterOrEqual(this.value, WindowModePreference.settingValues[0]) && !isGreaterThan(this.value, WindowModePreference.settingValues[1])) {
				return;
			}
			this.value = this.getDefaultValue();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "adn.s()");
		}
		"".length();
	}

	public int getSettingTryCatch() {
		try {
			return this.value;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "adn.z()");
		}
	}

	public static final void applyWindowMode(final ClientScriptContext clientScriptContext) {
		try {
			// The int is popped before the range check. A rejected value such as 3 is still
			// consumed from the stack, and nothing else changes.
			final int n = clientScriptContext.intStack[clientScriptContext.intStackPtr -= WindowModePreference.settingValues[0]];
			if (!isGreaterOrEqual(n, WindowModePreference.settingValues[0]) || !isLessOrEqual(n, WindowModePreference.settingValues[2])) {
				return;
			}
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.windowMode, n);
			// Both preferences receive the same value, and the file is written only after both are
			// set.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.windowModePreference, n);
			GamePreferences.writeAndStorePreferenceFile();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ul.afu()");
		}
		"".length();
	}

	private static boolean isGreaterOrEqual(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isLessOrEqual(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	public WindowModePreference(final GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public WindowModePreference(final int n, final GamePreferences gamePreferences) {
		super(n, gamePreferences);
	}

	private static void initValues() {
		WindowModePreference.settingValues = new int[3];
		WindowModePreference.settingValues[0] = " ".length();
		WindowModePreference.settingValues[1] = "   ".length();
		WindowModePreference.settingValues[2] = " ".length() << " ".length();
	}

	static {
		initValues();
	}
}
