/*
 * Keeps bloom as one Preference of GamePreferences. checkValid rejects turning it on, and
 * checkAndReset forces it off, whenever toolkit1's graphics mode lacks support.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsCapabilities;

/**
 * Bloom on (1) or off (0). Bloom is offered, and can be turned on, only in a graphics mode with
 * a hardware toolkit.
 */
public class BloomPreference extends Preference {

	public BloomPreference(GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public BloomPreference(int value, GamePreferences gamePreferences) {
		super(value, gamePreferences);
	}

	@Override
	int getDefaultValue() {
		return 1;
	}

	@Override
	int checkValid(int value) {
		// 3 marks a rejected value, as matchesPreset reads it: any nonzero value while isEnabled
		// is false. 0 is never rejected.
		return value != 0 && !isEnabled() ? 3 : 1;
	}

	@Override
	void setValue(int value) {
		this.value = value;
	}

	public void checkAndReset() {
		try {
			if (value != 0 && value != 1) {
				value = getDefaultValue();
			}
			// Runs after the range repair, so a default of 1 under an unsupported mode still ends
			// as 0.
			if (!isEnabled()) {
				value = 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "BloomPreference.checkAndReset()");
		}
	}

	public boolean isEnabled() {
		try {
			return GraphicsCapabilities.supportsGraphicsMode(gamePreferences.toolkit1.getGraphicsMode());
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "BloomPreference.isEnabled()");
		}
	}
}
