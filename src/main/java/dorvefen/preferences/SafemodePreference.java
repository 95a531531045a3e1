/*
 * Holds an integer preference kept to 0 or 1 with a default of 0. setValue stores whatever it is
 * given, checkAndReset later pulls stray values back to the default, and checkValid answers 1 for
 * any argument.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;

public class SafemodePreference extends Preference {

	public SafemodePreference(int value, GamePreferences preferences) {
		super(value, preferences);
	}

	public SafemodePreference(GamePreferences preferences) {
		super(preferences);
	}

	@Override
	int checkValid(int safemodeSetting) {
		return constants26[1];
	}

	/**
	 * Checks valid value and resets to default if invalid.
	 * 
	 */
	public void checkAndReset() {
		try {
			// Values other than 0 or 1, such as 5 or -1, become the default 0.
			if (value != constants26[1] && value != 0) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aep.s(" + ')');
		}
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aep.z(" + ')');
		}
	}

	private static final int constants26[];

	@Override
	void setValue(int value) {
		this.value = value;
	}

	@Override
	int getDefaultValue() {
		return constants26[0];
	}

	static {
		constants26 = new int[2];
		constants26[0] = 0;
		constants26[1] = 1;
	}
}
