package dorvefen.sounds;

import java.awt.Component;
import java.util.Arrays;

import javax.sound.sampled.LineUnavailableException;

import dorvefen.ExceptionWrapper;

/**
 * The sound output. Each cycle pulls 256 frames at a time from its stream (the mixer) into
 * dataBuffer, as 24-bit samples interleaved left and right when stereo, and hands them to the
 * device through its subclass, until the device holds the frames it was opened for.
 */
public abstract class AudioBufferProcessor {
	/**
	 * Frames rendered and written at a time; processQueue writes this many.
	 */
	static final int FRAMES_PER_WRITE = 256;

	public static boolean IS_STEREO;
	public static int SAMPLE_RATE = 22050;
	public static SoundLoopRegion currentLoopRegion;
	public static SoundLoopRegion pendingLoopRegion;
	/**
	 * The music track id playing, or -1.
	 */
	public static int PLAYING_MUSIC_ID = -1;
	/**
	 * The track id of the login screen music, read from the defaults archive; -1 until then.
	 */
	public static int LOGIN_SCREEN_MUSIC_ID = -1;
	/**
	 * The sound effects waiting to play, in the order queued; QUEUED_SOUND_LENGTH of them. The
	 * queue holds 50 (chosen here).
	 */
	public static final SoundEffect[] QUEUED_SOUNDS = new SoundEffect[50];
	public static int QUEUED_SOUND_LENGTH;
	/**
	 * The data of the music track being read, or null.
	 */
	public static byte[] pendingMusicData;

	int[] dataBuffer = new int[FRAMES_PER_WRITE * 2];
	AudioBuffer stream;
	/**
	 * The frames the device is kept filled to.
	 */
	int capacity;

	abstract int getCurrentPosition();

	abstract void resetBufferSize(int size) throws LineUnavailableException;

	abstract void prepareForPlayback() throws LineUnavailableException;

	abstract void resetBuffer();

	abstract void processQueue();

	abstract void initialize(Component component);

	/**
	 * Sets up the device for a queue of the given frames; throws LineUnavailableException, or a
	 * wrapped IllegalArgumentException when Java Sound has no line at all.
	 */
	final void open(Component component, int frames) throws LineUnavailableException {
		try {
			this.initialize(component);
			this.resetBufferSize(frames);
			this.capacity = frames;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AudioBufferProcessor.open()");
		}
	}

	final synchronized void setStream(AudioBuffer stream) {
		this.stream = stream;
	}

	/**
	 * Renders and writes blocks of 256 frames while the device has room for them; silence when
	 * there is no stream.
	 */
	final synchronized void cycle() {
		try {
			int values = IS_STEREO ? FRAMES_PER_WRITE * 2 : FRAMES_PER_WRITE;
			while (this.getCurrentPosition() + FRAMES_PER_WRITE <= this.capacity) {
				Arrays.fill(this.dataBuffer, 0, values, 0);
				if (this.stream != null) {
					this.stream.processAudio(this.dataBuffer, 0, FRAMES_PER_WRITE);
				}
				this.processQueue();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AudioBufferProcessor.cycle()");
		}
	}

	final synchronized void close() {
		this.resetBuffer();
	}
}
