package dorvefen.sounds;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.LineUnavailableException;

import utils.Logger;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;

/**
 * Sets up the sound output and keeps it fed: a daemon thread cycles the output every 10 ms, so
 * the mixer's streams reach the device as they play.
 */
public class SoundUtils {
	/**
	 * Frames queued in the device: about a tenth of a second at 22050 Hz.
	 */
	private static final int OUTPUT_FRAMES = 2048;
	private static final long CYCLE_MS = 10;

	public static int musicPlayerState;
	static AudioBufferProcessor AUDIO_OUTPUT;
	private static ScheduledExecutorService OUTPUT_THREAD;

	/**
	 * 1 for a power of two, as AudioQueueBufferProcessor tests a line size.
	 */
	public static int bitCount(int value) {
		return Integer.bitCount(value);
	}

	/**
	 * Opens the sound device on the client's canvas and plays the mixer through it, replacing the
	 * output set up before. Without a device the client goes on silent.
	 */
	public static synchronized void setupAudioDevices() {
		try {
			if (AUDIO_OUTPUT != null) {
				OUTPUT_THREAD.shutdownNow();
				AUDIO_OUTPUT.close();
				AUDIO_OUTPUT = null;
			}
			AudioBufferProcessor output = new AudioQueueBufferProcessor();
			try {
				output.open(Client.INSTANCE, OUTPUT_FRAMES);
			} catch (LineUnavailableException | RuntimeException e) {
				Logger.warn("SoundUtils", "No sound device, sound is off: " + e);
				return;
			}
			output.setStream(AudioStreamMixer.INSTANCE);
			AUDIO_OUTPUT = output;
			OUTPUT_THREAD = Executors.newSingleThreadScheduledExecutor(runnable -> {
				Thread thread = new Thread(runnable, "Sound output");
				thread.setDaemon(true);
				return thread;
			});
			OUTPUT_THREAD.scheduleWithFixedDelay(() -> {
				try {
					output.cycle();
				} catch (RuntimeException e) {
					// Thrown on, so the executor runs the cycle no more.
					Logger.warn("SoundUtils", "Sound output failed, sound is off: " + e);
					throw e;
				}
			}, 0, CYCLE_MS, TimeUnit.MILLISECONDS);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.setupAudioDevices()");
		}
	}
}
