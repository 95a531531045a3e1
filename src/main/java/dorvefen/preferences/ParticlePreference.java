/*
 * Holds the particle-quality setting, passes it to ParticleUtils as the capacity level from both
 * constructors and setValue, and limits it by the system's maximum RAM, where a machine below 245
 * is held to LOW. Three static handlers serve client scripts: one pops a level, applies it and
 * saves the preferences file, one pushes the memory check result, and one pushes the validity code
 * for a popped value.
 */
package dorvefen.preferences;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.particles.ParticleUtils;

public class ParticlePreference extends Preference {
	
	/**
	 * Set in the static initializer from the constants table: HIGH is 2, MEDIUM 1 and LOW 0.
	 */
	public static int HIGH;
	public static int MEDIUM;
	public static int LOW;
	private static int[] constants;
	
	public ParticlePreference(int value, GamePreferences gamePreferences) {
		super(value, gamePreferences);

		ParticleUtils.setCapacityLevel(value);
	}
	
	// 3 rejects the value on machines with too little memory, 1 accepts it
	@Override
	public int checkValid(int value) {
		return this.gamePreferences.getSystemInfo().getMaxRAM() < 245L ? 3 : 1;
	}
	
	@Override
	void setValue(int value) {
		this.value = value;
		ParticleUtils.setCapacityLevel(this.value);
	}
	
	// keeps only the highest set bit
	public static int priorPowerOf2(int value) {
		// For 5 (binary 101) the shifts spread the top bit down to give 7, and 7 - 3 returns 4; an
		// input of 0 stays 0.
		value = value | value >>> 1;
		value = value | value >>> 1;
		value = value | value >>> 2;
		value = value | value >>> 4;
		value = value | value >>> 8;
		value = value | value >>> 16;
		return value - (value >>> 1);
	}
	
	public boolean isHighMemory() {
		try {
			return this.gamePreferences.getSystemInfo().getMaxRAM() >= 245L? true:false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ade.z()");
		}
	}
	
	public int getSettingTryCatch() {
		try {
			return this.value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ade.y()");
		}
	}
	
	/**
	 * Memory is checked first, so a low-memory machine always ends at LOW, which then passes the
	 * range test; a value such as 5 on a larger machine falls back to the default HIGH.
	 */
	public void checkAndReset() {
		try {
			if (this.gamePreferences.getSystemInfo().getMaxRAM() < 245L) {
				this.value = LOW;
			}
			if (this.value < 0 || this.value > HIGH) { //must stay between LOW and HIGH
				this.value = getDefaultValue();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ade.s()");
		}
	}
	
	/**
	 * The base constructor has already filled value from getDefaultValue, so the capacity level
	 * starts at the memory-based default.
	 */
	public ParticlePreference(GamePreferences gamePreferences) {
		super(gamePreferences);

		ParticleUtils.setCapacityLevel(value);
	}
	
	@Override
	int getDefaultValue() {
		return this.gamePreferences.getSystemInfo().getMaxRAM() < 245L ? LOW : HIGH;
	}
	
	public static final void toggleParticles(final ClientScriptContext context) {
		try {
			final int setting = (context.intStack[--context.intStackPtr]);
			// The requested level is popped and applied before the file is written, and the dirty
			// flag is cleared only after the write.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.particles, setting);
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "if.aih()");
		}
	}
	
	public static final void pushParticlesEnabled(final ClientScriptContext context) {
		try {
			// Pushes 1 when maximum RAM is at least 245 and 0 otherwise, whatever value is stored.
			context.intStack[context.intStackPtr++] = (Client.GAME_PREFERENCES.particles.isHighMemory() ? 1 : 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "lf.ann()");
		}
	}
	
	public static final void checkParticlesValid(final ClientScriptContext context) {
		try {
			final int n = context.intStack[--context.intStackPtr];
			// Pops one value and pushes its check code, 3 or 1, so the stack depth is unchanged.
			context.intStack[context.intStackPtr++] = Client.GAME_PREFERENCES.particles.checkValid(n);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "hy.aos()");
		}
	}
	
	static {
		// The table must exist before the three levels are read from it; reading it first would
		// throw a NullPointerException.
		ParticlePreference.initConstants();
		ParticlePreference.HIGH = ParticlePreference.constants[0];
		ParticlePreference.MEDIUM = ParticlePreference.constants[1];
		ParticlePreference.LOW = ParticlePreference.constants[2];
	}
	
	private static void initConstants() {
		ParticlePreference.constants = new int[] { 2, 1, 0, 3, 4, 8, 16, -1 };
	}
}
