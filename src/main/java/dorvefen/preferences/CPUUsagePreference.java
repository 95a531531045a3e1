/*
 * Keeps the CPU usage setting within 0 to 4 and lets a script set it by popping one int and
 * writing the preference file. The static block builds settingValues as {2, 1, 0, 3, 4} and copies
 * it into the named levels: VERY_LOW is 0, LOW 1, NORMAL 2, HIGH 3 and MAXIMUM 4. These level
 * fields are not final, and getDefaultValue reads MAXIMUM at call time, so assigning MAXIMUM
 * elsewhere changes the value checkAndReset restores.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;

public class CPUUsagePreference extends Preference
{
	public static int LOW;

	public static int VERY_LOW;

	public static int NORMAL;

	public static int HIGH;

	public static int MAXIMUM;

	private static int[] settingValues;

	@Override
	int checkValid(final int n) {
		return CPUUsagePreference.settingValues[1];
	}

	@Override
	int getDefaultValue() {
		return CPUUsagePreference.MAXIMUM;
	}

	/**
	 * Accepts 0 through 4 inclusive. A negative value, or one above 4 such as 5, is replaced by
	 * MAXIMUM.
	 */
	public void checkAndReset() {
		try {
			if (!isNegative(this.value) && !isGreaterThan(this.value, CPUUsagePreference.settingValues[4])) {
				return;
			}
			this.value = this.getDefaultValue();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aen.s()");
		}
		"".length();
	}

	@Override
	void setValue(final int value) {
		this.value = value;
	}

	public int getSettingTryCatch() {
		try {
			return this.value;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "aen.z()");
		}
	}

	public static final void toggleCPUUsage(final ClientScriptContext clientScriptContext) {
		try {
			// The pointer drops by 1 before the read, which consumes the argument. For example, a
			// pointer of 2 reads intStack[1] and leaves the pointer at 1; the value is then stored
			// as cpuUsage.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.cpuUsage, clientScriptContext.intStack[clientScriptContext.intStackPtr -= CPUUsagePreference.settingValues[1]]);
			GamePreferences.writeAndStorePreferenceFile();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "um.aiv()");
		}
		"".length();
	}

	private static boolean isNegative(final int n) {
		return n < 0;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	public CPUUsagePreference(final GamePreferences gamePreferences) {
		super(gamePreferences);
	}

	public CPUUsagePreference(final int n, final GamePreferences gamePreferences) {
		super(n, gamePreferences);
	}

	private static void initValues() {
		CPUUsagePreference.settingValues = new int[5];
		CPUUsagePreference.settingValues[0] = " ".length() << " ".length();
		CPUUsagePreference.settingValues[1] = " ".length();
		CPUUsagePreference.settingValues[2] = "".length();
		CPUUsagePreference.settingValues[3] = "   ".length();
		CPUUsagePreference.settingValues[4] = " ".length() << (" ".length() << " ".length());
	}

	static {
		initValues();
		CPUUsagePreference.NORMAL = CPUUsagePreference.settingValues[0];
		CPUUsagePreference.LOW = CPUUsagePreference.settingValues[1];
		CPUUsagePreference.VERY_LOW = CPUUsagePreference.settingValues[2];
		CPUUsagePreference.HIGH = CPUUsagePreference.settingValues[3];
		CPUUsagePreference.MAXIMUM = CPUUsagePreference.settingValues[4];
	}
}
