/*
 * Keeps the mono/stereo sound setting as an int that must be 0 or 1, with 1 as the default.
 * checkAndReset replaces any other stored value with that default. The static script handler pops
 * a value from the script int stack, reduces it to 0 or 1 and stores it through the shared game
 * preferences. It then resets the audio devices, writes the preference file and clears the
 * client's dirty flag.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.FilePrefetch;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * Handles volume and monoStereo preferences
 */
public class VolumeMonoStereoPreference extends Preference
{
	/**
	 * Constructor
	 *
	 * @param preferences The game's preference list the preference is included in
	 */
	public VolumeMonoStereoPreference(int defaultValue, GamePreferences preferences)
	{
		super(defaultValue, preferences);
	}

	/**
	 * Constructor
	 *
	 * @param preferences The game's preference list the preference is included in
	 */
	public VolumeMonoStereoPreference(GamePreferences preferences)
	{
		super(preferences);
	}

	@Override
	void setValue(int newValue) {
		value = newValue;
	}

	@Override
	int checkValid(int newValue) {
		// Returns 1 whatever newValue is, so range checks are left to checkAndReset.
		return 1;
	}

	@Override
	int getDefaultValue() {
		return 1;
	}

	public int getSettingTryCatch() {
		 try {
			 return value;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "aef.z()");
		}
	}

	public void checkAndReset() {
		 try {
			 // Only 0 and 1 are valid settings
			 if (value != 1 && value != 0) {
				 // getDefaultValue here is 1, so a stored value such as 5 or -1 becomes 1.
				 this.value = this.getDefaultValue();
			 }
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "aef.s()");
		}

	}

	public static final void toggleMonoStereoSound(ClientScriptContext context) {
		 try {
			 GamePreferences preferences = Client.GAME_PREFERENCES;
			 VolumeMonoStereoPreference monoStereo = Client.GAME_PREFERENCES.monoStereo;
			 int setting;
			 // Pops the top of the int stack by decrementing the pointer first; only an exact 1
			 // selects 1, so 2 or -1 both become 0.
			 if (context.intStack[(context.intStackPtr -= 1) + 0] == 1)
			 {
				 setting = 1;
			}
			 else {
				 setting = 0;
			}

			 preferences.setPreferencesSetting(monoStereo, setting);
			 // Runs only after the new setting has been stored.
			 FilePrefetch.resetAudioDevices();
			 GamePreferences.writeAndStorePreferenceFile();
			 Client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "dr.aig()");
		}

	}
}
