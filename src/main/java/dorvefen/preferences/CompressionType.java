/*
 * Stores a compression-type setting as an int and gives a client-script handler that pops a
 * requested value, clamps it and saves it through GamePreferences. The shared constants array is
 * filled by the static initializer before any method reads it.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class CompressionType extends Preference {

	public static final void toggleCompressionType(ClientScriptContext clientScriptContext) {
		try {
			// Pops one int: the pointer drops by 1 first, then the slot it now points at is read.
			int intValue = clientScriptContext.intStack[clientScriptContext.intStackPtr -= constants[0]];
			// Anything above 255 or below 0 falls back to 0, so 300 and -1 both become 0, while
			// 255 is kept.
			if (!lessOrEqual(intValue, constants[2]) || isNegative(intValue)) {
				intValue = constants[1];
			}
			// An unchanged value skips both the store and the file write.
			if ((notEqual(intValue, Client.GAME_PREFERENCES.compressionType.getSettingTryCatch()))) {
				Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.compressionType, intValue);
				GamePreferences.writeAndStorePreferenceFile();
				// constants[1] is 0, so this always sets the flag to false.
				Client.preferencesDirty = (0 != constants[1]);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "s.ajv(" + ')');
		}
	}

	@Override
	void setValue(int i_0_) {
		value = i_0_;
	}

	public CompressionType(int i, GamePreferences defaults) {
		super(i, defaults);
	}

	/**
	 * Does nothing, so a loaded value is never reset here.
	 */
	public void checkAndReset() {}

	public CompressionType(GamePreferences defaults) {
		super(defaults);
	}

	private static void initConstants() {
		constants = (new int[] { 1, 0, 255 });
	}

	@Override
	int getDefaultValue() {
		return constants[1];
	}

	@Override
	int checkValid(int i_16_) {
		// Returns 1 whatever the argument.
		return constants[0];
	}

	private static int[] constants;
	
	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeb.z(" + ')');
		}
	}

	private static boolean lessOrEqual(int i, int i1) {
		return i <= i1;
	}

	private static boolean isNegative(int i) {
		return i < 0;
	}

	private static boolean notEqual(int i, int i1) {
		return i != i1;
	}

	static {
		initConstants();
	}
}
