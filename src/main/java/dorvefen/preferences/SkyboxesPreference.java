/*
 * Stores a skybox setting limited to 0 or 1 with a default of 1. checkValid and
 * isGraphicsModeEnabled answer from whether GraphicsCapabilities supports toolkit1's graphics
 * mode. The static toggleSkyboxes handler pops the requested value from a client script's int
 * stack. It applies and saves that value only when it differs from the current one.
 */
package dorvefen.preferences;

import dorvefen.GraphicsCapabilities;
import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class SkyboxesPreference extends Preference {

	public SkyboxesPreference(int i, GamePreferences gamepreferences) {
		super(i, gamepreferences);
	}

	public SkyboxesPreference(GamePreferences gamepreferences) {
		super(gamepreferences);
	}

	@Override
	int getDefaultValue() {
		return constants29[0];
	}

	@Override
	public int checkValid(int value) {
		// An unsupported mode gives 3 and a supported mode gives 1; the argument is ignored.
		if (!GraphicsCapabilities.supportsGraphicsMode(gamePreferences.toolkit1.getGraphicsMode())) {
			return constants29[1];
		} else {
			return constants29[0];
		}
	}

	@Override
	void setValue(int value) {
		this.value = value;
	}

	/**
	 * Checks valid value and resets to default if invalid.
	 * 
	 */
	public void checkAndReset() {
		try {
			// Only 0 and 1 pass; for example, 2 reverts to the default 1.
			if (value < 0 || value > constants29[0]) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.s(" + ')');
		}
	}

	public boolean isGraphicsModeEnabled() {
		try {
			return GraphicsCapabilities.supportsGraphicsMode(
					gamePreferences.toolkit1.getGraphicsMode());
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.z(" + ')');
		}
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.y(" + ')');
		}
	}

	public static final void toggleSkyboxes(
			ClientScriptContext clientscriptcontext) {
		try {
			int skyBoxes = clientscriptcontext.intStack[clientscriptcontext.intStackPtr -= constants29[0]];
			// An unchanged value returns here, so no file write happens and preferencesDirty keeps
			// whatever it held.
			if (skyBoxes == Client.GAME_PREFERENCES.skyboxes
					.getSettingTryCatch()) {
				return;
			}
			Client.GAME_PREFERENCES.setPreferencesSetting(
					Client.GAME_PREFERENCES.skyboxes, skyBoxes);
			GamePreferences.writeAndStorePreferenceFile();
			// Stores false, because constants29[2] is 0.
			Client.preferencesDirty = constants29[2] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "xw.ajd(" + ')');
		}
	}

	private static final int constants29[];

	static {
		constants29 = new int[3];
		constants29[0] = 1;
		constants29[1] = 3;
		constants29[2] = 0;
	}
}
