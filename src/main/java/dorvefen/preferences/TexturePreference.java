/*
 * Stores the texture preference, which takes 0 or 1 and defaults to 1. Its checkValid also reads
 * the ground blending preference of the same GamePreferences. Static handlers let client scripts
 * push whether the game type is DORVEFEN_LIVE and set a new value. A new value is then saved, and
 * afterwards a graphics preset check and map reload run.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameType;
import dorvefen.InputSubscriberType1;
import dorvefen.clientscripts.ClientScriptContext;

public class TexturePreference extends Preference {

	public TexturePreference(int i, GamePreferences gamepreferences) {
		super(i, gamepreferences);
	}

	public TexturePreference(GamePreferences gamepreferences) {
		super(gamepreferences);
	}

	@Override
	public int checkValid(int value) {
		// For DORVEFEN_LIVE this returns 2 when the value is non-zero and ground blending is not 1,
		// otherwise 1. Every other game type gets 3.
		if (gamePreferences.getGameType() == GameType.DORVEFEN_LIVE) {
			if (0 != value
					&& gamePreferences.groundBlending.getSettingTryCatch() != constants30[0]) {
				return constants30[2];
			} else {
				return constants30[0];
			}
		} else {
			return constants30[3];
		}
	}

	@Override
	int getDefaultValue() {
		return constants30[0];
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
			// Outside DORVEFEN_LIVE the value is forced to 1. After that only 0 or 1 survive;
			// anything else reverts to the default 1.
			if (gamePreferences.getGameType() != GameType.DORVEFEN_LIVE) {
				value = constants30[0];
			}
			if (0 != value && constants30[0] != value) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adu.s(" + ')');
		}
	}

	/**
	 * True exactly for DORVEFEN_LIVE; the stored value plays no part.
	 */
	public boolean isDorvefenLive() {
		try {
			if (gamePreferences.getGameType() == GameType.DORVEFEN_LIVE) {
				return constants30[0] != 0;
			}
			return constants30[1] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adu.z(" + ')');
		}
	}

	/**
	 * The scenery shadow preference reads this value: a 0 here makes its isShadowsEnabled false
	 * and makes its checkAndReset force shadows to 0.
	 */
	public int getSettingValue() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adu.y(" + ')');
		}
	}

	public static final void pushTexturesEnabled(
			ClientScriptContext clientscriptcontext) {
		try {
			// Writes 1 or 0 at the old pointer position and advances the pointer by one.
			int j = (clientscriptcontext.intStackPtr += constants30[0])
					- constants30[0];
			clientscriptcontext.intStack[j] = Client.GAME_PREFERENCES.textures
					.isDorvefenLive() ? constants30[0]
					: constants30[1];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ol.anh(" + ')');
		}
	}

	public static final void toggleTextures(
			ClientScriptContext clientscriptcontext) {
		try {
			int value = clientscriptcontext.intStack[clientscriptcontext.intStackPtr
					-= constants30[0]];
			// Any popped value other than 1 is stored as 0, so 2 or -1 both become 0. The setting
			// is applied before the file write and the map reload, so both see it.
			Client.GAME_PREFERENCES.setPreferencesSetting(
					Client.GAME_PREFERENCES.textures,
					value == constants30[0] ? constants30[0] : constants30[1]);
			GamePreferences.writeAndStorePreferenceFile();
			InputSubscriberType1.graphicsPresetCheckAndReloadMap();
			// Stores false, because constants30[1] is 0.
			Client.preferencesDirty = constants30[1] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ad.aim(" + ')');
		}
	}

	private static final int constants30[];

	static {
		// Index 0 is 1, index 1 is 0, index 2 is 2 and index 3 is 3 (2 | 1).
		constants30 = new int[4];
		constants30[0] = 1;
		constants30[1] = 0;
		constants30[2] = 1 << constants30[0];
		constants30[3] = constants30[2] | constants30[0];
	}
}
