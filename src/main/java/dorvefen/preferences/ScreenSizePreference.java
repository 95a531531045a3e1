/*
 * Stores a screen size choice in the range 0 to 2, named ANY (0), X1024 (1) and X800 (2), with a
 * default that depends on the graphics toolkit. Client scripts reach it through two static
 * handlers that each pop an int from the context's stack. One handler puts the checkValid answer
 * back in its place. The other applies the value through GamePreferences, writes the preference
 * file and sets Client.screenSizeChanged.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GraphicsCapabilities;
import dorvefen.clientscripts.ClientScriptContext;

public class ScreenSizePreference extends Preference {

	public ScreenSizePreference(int screensize, GamePreferences gamepreferences) {
		super(screensize, gamepreferences);
	}

	public ScreenSizePreference(GamePreferences gamepreferences) {
		super(gamepreferences);
	}

	@Override
	int getDefaultValue() {
		// The default is 0 when toolkit1 is unavailable or its graphics mode is unsupported, and 1
		// otherwise; the availability test runs first, so getGraphicsMode is only reached for an
		// available toolkit.
		if (!gamePreferences.toolkit1.isToolkitAvailable()
				|| !GraphicsCapabilities.supportsGraphicsMode(gamePreferences.toolkit1
						.getGraphicsMode())) {
			return constants28[1];
		} else {
			return constants28[0];
		}
	}

	@Override
	public int checkValid(int screenSize) {
		// Answers 1 for every argument.
		return constants28[0];
	}

	@Override
	void setValue(int screenSize) {
		value = screenSize;
	}

	/**
	 * Checks valid value and resets to default if invalid.
	 * 
	 */
	public void checkAndReset() {
		try {
			// Out-of-range values such as 3 fall back to the toolkit-dependent default, not to a
			// fixed number.
			if (value < 0 || value > constants28[2]) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adj.s(" + ')');
		}
	}

	public boolean isLargeScreenEnabled() {
		// Always true; the stored value is not read.
		return constants28[0] != 0;
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adj.y(" + ')');
		}
	}

	public static final void checkScreenSize(
			ClientScriptContext clientscriptcontext) {
		try {
			int screenSize = clientscriptcontext.intStack[clientscriptcontext.intStackPtr -= constants28[0]];
			// The pop and the push reuse one slot: with intStackPtr 6, slot 5 is read, the
			// checkValid answer goes into slot 5, and the pointer returns to 6.
			clientscriptcontext.intStack[(clientscriptcontext.intStackPtr += constants28[0])
					- constants28[0]] = Client.GAME_PREFERENCES.screenSize
					.checkValid(screenSize);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lf.aox(" + ')');
		}
	}

	public static final void setScreenSize(
			ClientScriptContext clientscriptcontext) {
		try {
			int screenSize = clientscriptcontext.intStack[clientscriptcontext.intStackPtr -= constants28[0]];
			Client.GAME_PREFERENCES.setPreferencesSetting(
					Client.GAME_PREFERENCES.screenSize, screenSize);
			GamePreferences.writeAndStorePreferenceFile();
			// Set to true, because constants28[0] is 1.
			Client.screenSizeChanged = constants28[0] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "tj.aiq(" + ')');
		}
	}

	public static final int X1024;
	public static final int X800;
	public static final int ANY;
	private static final int constants28[];

	static {
		constants28 = new int[3];
		constants28[0] = 1;
		constants28[1] = 0;
		constants28[2] = 1 << constants28[0];
		X1024 = constants28[0];
		X800 = constants28[2];
		ANY = constants28[1];
	}
}
