/*
 * Keeps the brightness setting in the range 0 to 4 and resets anything outside it to the default
 * of 4. A script handler pops the new level from the script's int stack, stores it through
 * Client.GAME_PREFERENCES, reloads the map data and writes the preference file. The static block
 * fills settingValues as {4, 1, 0}.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.clientscripts.ClientScriptContext;

public class BrightnessPreference extends Preference
{
	private static int[] settingValues;

	@Override
	int checkValid(final int n) {
		return BrightnessPreference.settingValues[1];
	}

	@Override
	int getDefaultValue() {
		return BrightnessPreference.settingValues[0];
	}

	/**
	 * Negative values and values above 4, such as 7, are replaced by getDefaultValue(), which is
	 * 4.
	 */
	public void checkAndReset() {
		try {
			if (isNonNegative(this.value) && !isGreaterThan(this.value, BrightnessPreference.settingValues[0])) {
				return;
			}
			this.value = this.getDefaultValue();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ada.s()");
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
			throw ExceptionWrapper.wrap(ex, "ada.z()");
		}
	}

	public static final void toggleBrightness(final ClientScriptContext clientScriptContext) {
		try {
			final int n = clientScriptContext.intStack[clientScriptContext.intStackPtr -= BrightnessPreference.settingValues[1]];
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.brightness, n);
			// The map data is reloaded after the new brightness is stored, so the reload sees the
			// new level. The file is written afterwards, and only then is preferencesDirty set to
			// false.
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (BrightnessPreference.settingValues[2] != 0);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "on.ahd()");
		}
		"".length();
	}

	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	public BrightnessPreference(final GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public BrightnessPreference(final int n, final GamePreferences gamePreferences) {
		super(n, gamePreferences);
	}

	private static void initValues() {
		BrightnessPreference.settingValues = new int[3];
		// 1 << (1 << 1) is 1 << 2, which is 4; it serves as both the upper bound and the default.
		BrightnessPreference.settingValues[0] = " ".length() << (" ".length() << " ".length());
		BrightnessPreference.settingValues[1] = " ".length();
		BrightnessPreference.settingValues[2] = "".length();
	}

	static {
		initValues();
	}
}
