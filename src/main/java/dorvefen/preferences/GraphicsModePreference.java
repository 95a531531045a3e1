/*
 * Keeps a graphics-mode setting whose allowed values and default depend on the mode reported by
 * gamePreferences.toolkit2. When that mode is 3 or 5 the setting may be 0 or 1, otherwise
 * checkAndReset forces it to 0.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;

public class GraphicsModePreference extends Preference {
	
	@Override
	void setValue(int i_0_) {
		value = i_0_;
	}

	public GraphicsModePreference(int i, GamePreferences defaults) {
		super(i, defaults);
	}
	
	public GraphicsModePreference(GamePreferences defaults) {
		super(defaults);
	}

	public void checkAndReset() {
		try {
			int mode = gamePreferences.toolkit2.getGraphicsMode();
			// A mode other than 3 or 5 forces 0, after which the next test cannot fire.
			if ((constants[0] != mode && mode != constants[1])) {
				value = constants[2];
			}
			// Only reached with a nonzero value when the mode is 3 or 5, where getDefaultValue
			// returns 1; for example mode 5 with value 4 gives 1.
			if ((isNonZero(value) && constants[3] != value)) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aee.s(" + ')');
		}
	}

	private static void initConstants() {
		constants = (new int[] { 3, 5, 0, 1 });
	}

	@Override
	int checkValid(int i_16_) {
		// Zero maps to 1; any other input gives 3 unless the mode is 3 or 5, which gives 1.
		if ((isZero(i_16_))) {
			return constants[3];
		}
		int i_18_ = gamePreferences.toolkit2.getGraphicsMode();
		if ((constants[0] != i_18_ && i_18_ != constants[1])) {
			return constants[0];
		}
		return constants[3];
	}

	private static int[] constants;

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aee.z(" + ')');
		}
	}

	@Override
	int getDefaultValue() {
		int i = gamePreferences.toolkit2.getGraphicsMode();
		// Gives 3 when the toolkit mode is neither 3 nor 5, and 1 when it is one of them.
		if ((constants[0] != i && i != constants[1])) {
			return constants[0];
		}
		return constants[3];
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	static {
		initConstants();
	}
}
