package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsCapabilities;

/**
 * Water detail preference: 0 is off, 1 and 2 the lower and the higher detail. Like fog and
 * textures, water goes with ground blending, and a load turns it off without it. It is offered
 * only in a graphics mode with a hardware toolkit.
 */
public class WaterPreference extends Preference {

	public WaterPreference(GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public WaterPreference(int value, GamePreferences gamePreferences) {
		super(value, gamePreferences);
	}

	@Override
	int getDefaultValue() {
		return 1;
	}

	@Override
	int checkValid(int value) {
		return value != 0 && gamePreferences.groundBlending.getSettingTryCatch() != 1 ? 2 : 1;
	}

	@Override
	void setValue(int value) {
		this.value = value;
	}

	public void checkAndReset() {
		try {
			if (value != 0 && gamePreferences.groundBlending.getSettingTryCatch() != 1) {
				value = 0;
			}
			if (value < 0 || value > 2) {
				value = getDefaultValue();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "WaterPreference.checkAndReset()");
		}
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "WaterPreference.getSettingTryCatch()");
		}
	}

	public boolean isEnabled() {
		try {
			return GraphicsCapabilities.supportsGraphicsMode(gamePreferences.toolkit1.getGraphicsMode());
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "WaterPreference.isEnabled()");
		}
	}
}
