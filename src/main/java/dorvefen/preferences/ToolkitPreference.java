package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsCapabilities;

/**
 * Graphics mode preference: the toolkit that draws the game, by the modes of
 * GraphicsCapabilities. toolkit1 holds the mode running now and toolkit2 the mode chosen and
 * stored. A mode whose toolkit this client cannot make is rejected, and reset to the software
 * toolkit after a load.
 */
public class ToolkitPreference extends Preference {

	/**
	 * True when the value is the default rather than one read from the preferences file.
	 */
	public boolean defaultValueWasSet;

	public ToolkitPreference(GamePreferences gamePreferences) {
		super(gamePreferences);
		defaultValueWasSet = true;
	}

	public ToolkitPreference(int mode, GamePreferences gamePreferences) {
		super(mode, gamePreferences);
	}

	@Override
	int getDefaultValue() {
		return GraphicsCapabilities.SOFTWARE;
	}

	@Override
	int checkValid(int mode) {
		return GraphicsCapabilities.isToolkitAvailable(mode) ? 1 : 3;
	}

	@Override
	void setValue(int mode) {
		value = mode;
	}

	public void checkAndReset() {
		try {
			if (!GraphicsCapabilities.isToolkitAvailable(value)) {
				value = getDefaultValue();
				defaultValueWasSet = true;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ToolkitPreference.checkAndReset()");
		}
	}

	public int getGraphicsMode() {
		try {
			return value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ToolkitPreference.getGraphicsMode()");
		}
	}

	public boolean isToolkitAvailable() {
		try {
			return GraphicsCapabilities.isToolkitAvailable(value);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ToolkitPreference.isToolkitAvailable()");
		}
	}
}
