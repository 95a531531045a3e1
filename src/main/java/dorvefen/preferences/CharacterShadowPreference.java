/*
 * Stores whether character shadows are on as 0 or 1. The value 1 is both the default and what is
 * restored when anything else is found. A script handler pops one int and turns it into 1 only
 * when it equals 1, and into 0 otherwise. It then stores the result through
 * Client.GAME_PREFERENCES, writes the preference file and sets Client.preferencesDirty to false.
 * The static block fills settingValues as {1, 0}.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class CharacterShadowPreference extends Preference
{
	private static int[] settingValues;

	@Override
	public int checkValid(final int n) {
		return CharacterShadowPreference.settingValues[0];
	}

	@Override
	int getDefaultValue() {
		return CharacterShadowPreference.settingValues[0];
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
			throw ExceptionWrapper.wrap(ex, "ady.y()");
		}
	}

	/**
	 * The first test returns when the value is 1 and the second when it is 0, so only those two
	 * values survive. For example, 2 or -1 is reset to 1.
	 */
	public void checkAndReset() {
		try {
			if (!isNotEqual2(CharacterShadowPreference.settingValues[0], this.value) || !isNonZero(this.value)) {
				return;
			}
			this.value = this.getDefaultValue();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ady.s()");
		}
		"".length();
	}

	/**
	 * Any non-zero value counts as enabled, while checkAndReset narrows stored values to 0 and 1.
	 */
	public boolean isShadowEnabled() {
		return this.value != 0;
	}

	public static final void toggleCharacterShadows(final ClientScriptContext clientScriptContext) {
		try {
			GamePreferences gamePreferences = Client.GAME_PREFERENCES;
			CharacterShadowPreference characterShadowPreference = Client.GAME_PREFERENCES.characterShadow;
			int n;
			// The stack pointer is decremented by 1 before the read, consuming the argument. A
			// popped 1 stores 1, and any other value, such as 5, stores 0.
			if (isEqual(clientScriptContext.intStack[clientScriptContext.intStackPtr -= CharacterShadowPreference.settingValues[0]], CharacterShadowPreference.settingValues[0])) {
				n = CharacterShadowPreference.settingValues[0];
				"".length();
			}
			else {
				n = CharacterShadowPreference.settingValues[1];
			}
			gamePreferences.setPreferencesSetting(characterShadowPreference, n);
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (CharacterShadowPreference.settingValues[1] != 0);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "fs.ait()");
		}
		"".length();
	}

	private static boolean isNotEqual2(final int n, final int n2) {
		return n != n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	public CharacterShadowPreference(final GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public CharacterShadowPreference(final int n, final GamePreferences gamePreferences) {
		super(n, gamePreferences);
	}

	private static void initValues() {
		CharacterShadowPreference.settingValues = new int[2];
		CharacterShadowPreference.settingValues[0] = " ".length();
		CharacterShadowPreference.settingValues[1] = "".length();
	}

	static {
		initValues();
	}
}
