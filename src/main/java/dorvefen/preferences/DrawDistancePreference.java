/*
 * Keeps a draw-distance level as an int, defaulting to the type of DrawDistance.HIGH.
 * checkAndReset puts any value outside the range from HIGH's type to MED's type, both ends
 * included, back to that default.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.DrawDistance;

public class DrawDistancePreference extends Preference {

	public DrawDistancePreference(int i, GamePreferences defaults) {
	        super(i, defaults);
	    }

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aei.z(" + ')');
		}
	}

	@Override
	int checkValid(int i_16_) {
		// Returns 1 whatever the argument.
		return constants[0];
	}

	@Override
	void setValue(int i_0_) {
	        value = i_0_;
	    }

	public DrawDistancePreference(GamePreferences defaults) {
		super(defaults);
	}

	
	@Override
	int getDefaultValue() {
		return DrawDistance.HIGH.getType();
	}

	
	public void checkAndReset() {
		try {
			// Resets when the value is below HIGH's type or above MED's type; values equal to
			// either end are kept.
			if ((!greaterOrEqual(value, DrawDistance.HIGH.getType()) || greaterThan(value, DrawDistance.MED.getType()))) {
				value = getDefaultValue();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aei.s(" + ')');
		}
	}

	private static void initConstants() {
		constants = (new int[] { 1 });
	}

	private static boolean greaterThan(int i, int i1) {
		return i > i1;
	}

	private static boolean greaterOrEqual(int i, int i1) {
		return i >= i1;
	}

	private static int[] constants;

	static {
		initConstants();
	}
}
