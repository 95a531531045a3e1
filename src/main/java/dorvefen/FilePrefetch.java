package dorvefen;

import dorvefen.sounds.AudioBufferProcessor;
import dorvefen.sounds.SoundUtils;

/**
 * Opens the sound output again with the mono or stereo choice of the preferences (1 is stereo).
 */
public class FilePrefetch {

	public static void resetAudioDevices() {
		try {
			AudioBufferProcessor.IS_STEREO = Client.GAME_PREFERENCES.monoStereo.getSettingTryCatch() == 1;
			SoundUtils.setupAudioDevices();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FilePrefetch.resetAudioDevices()");
		}
	}
}
