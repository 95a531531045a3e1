/*
 * Holds the anti-aliasing setting and keeps it between 0 and 2. It forces the setting to 0 when
 * the toolkit's graphics mode cannot anti-alias. Two script handlers each pop one int, store it in
 * a preference of the shared Client.GAME_PREFERENCES object, and then write the preference file.
 * The static block fills settingValues once as {0, 2, 3, 1} and copies NONE, X2 and X4 from it, so
 * initValues must run before any of those constants is read. Each try block rethrows a
 * RuntimeException wrapped by ExceptionWrapper with a fixed tag.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsCapabilities;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class AntialiasPreference extends Preference
{
	public static final int X2;

	public static final int NONE;

	public static final int X4;

	private static int[] settingValues;

	@Override
	public int checkValid(final int n) {
		int n2;
		if (isZero(GraphicsCapabilities.supportsAntialiasing(this.gamePreferences.toolkit1.getGraphicsMode()) ? 1 : 0)) {
			n2 = AntialiasPreference.settingValues[2];
			"".length();
		}
		else {
			n2 = AntialiasPreference.settingValues[3];
		}
		return n2;
	}

	@Override
	int getDefaultValue() {
		return AntialiasPreference.settingValues[0];
	}

	/**
	 * The support check runs before the range check. An unsupported mode therefore ends at 0 even
	 * when the stored value was in range. Any value outside 0 to 2, such as -1 or 4, becomes the
	 * default 0.
	 */
	public void checkAndReset() {
		try {
			// Antialiasing is not available in the current graphics mode, so switch it off
			if (isNonZero(this.gamePreferences.toolkit1.isToolkitAvailable() ? 1 : 0) && isZero(GraphicsCapabilities.supportsAntialiasing(this.gamePreferences.toolkit1.getGraphicsMode()) ? 1 : 0)) {
				this.value = AntialiasPreference.settingValues[0];
			}
			if (isNonNegative(this.value) && !isGreaterThan(this.value, AntialiasPreference.settingValues[1])) {
				return;
			}
			this.value = this.getDefaultValue();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ado.s()");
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
			throw ExceptionWrapper.wrap(ex, "ado.y()");
		}
	}

	public static final void setAntialiasingPreference(final ClientScriptContext clientScriptContext) {
		try {
			// Subtracting settingValues[3], which is 1, from intStackPtr pops the top int before
			// it is read. For example, a pointer of 4 reads intStack[3] and leaves the pointer at
			// 3.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.antiAlias, clientScriptContext.intStack[clientScriptContext.intStackPtr -= AntialiasPreference.settingValues[3]]);
			GamePreferences.writeAndStorePreferenceFile();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "en.aix()");
		}
		"".length();
	}

	public boolean isAntialiasingSupported() {
		try {
			return GraphicsCapabilities.supportsAntialiasing(this.gamePreferences.toolkit1.getGraphicsMode());
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ado.z()");
		}
	}

	public static final void toggleAntiAliasing(final ClientScriptContext clientScriptContext) {
		try {
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.antiAlias2, clientScriptContext.intStack[clientScriptContext.intStackPtr -= AntialiasPreference.settingValues[3]]);
			// The display mode is reapplied with the current graphics mode and false. This happens
			// after the new value is stored and before the file is written.
			GraphicsPresetPreference.setDisplayMode(Client.GAME_PREFERENCES.toolkit1.getGraphicsMode(), AntialiasPreference.settingValues[0] != 0);
			GamePreferences.writeAndStorePreferenceFile();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "di.aia()");
		}
		"".length();
	}

	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	public AntialiasPreference(final GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public AntialiasPreference(final int n, final GamePreferences gamePreferences) {
		super(n, gamePreferences);
	}

	private static void initValues() {
		AntialiasPreference.settingValues = new int[4];
		AntialiasPreference.settingValues[0] = "".length();
		// 1 << 1 gives 2, the upper bound used by checkAndReset and the value of X4.
		AntialiasPreference.settingValues[1] = " ".length() << " ".length();
		AntialiasPreference.settingValues[2] = "   ".length();
		AntialiasPreference.settingValues[3] = " ".length();
	}

	static {
		initValues();
		X4 = AntialiasPreference.settingValues[1];
		NONE = AntialiasPreference.settingValues[0];
		X2 = AntialiasPreference.settingValues[3];
	}
}
