package dorvefen.sounds;

/**
 * The stream that turns a SoundEffect's decoded sound into samples for the mixer
 * (SoundEffect.audioByteProcessor): the sound from its start, then again for each repeat, each
 * 16-bit sample scaled by the volume (0 to 256) to the mixer's 24 bits; ended once played out.
 */
public class AudioByteProcessor extends AudioBuffer {
	private final Sound sound;
	private int position;
	private int repeats;
	volatile boolean ended;

	AudioByteProcessor(Sound sound, int repeats, int volume) {
		this.sound = sound;
		this.repeats = repeats;
		this.volume = volume;
		this.adjustOffset(0);
	}

	@Override
	public void fillBuffer(int[] buffer, int offset, int length) {
		for (int frame = 0; frame < length && !this.ended; frame++) {
			int value = this.sound.samples[this.position] * this.volume;
			if (AudioBufferProcessor.IS_STEREO) {
				buffer[offset + 2 * frame] += value;
				buffer[offset + 2 * frame + 1] += value;
			} else {
				buffer[offset + frame] += value;
			}
			this.adjustOffset(1);
		}
	}

	@Override
	public void mixSamples(int[] buffer, int offset, int length) {
		this.fillBuffer(buffer, offset, length);
	}

	@Override
	public void adjustOffset(int length) {
		this.position += length;
		while (this.position >= this.sound.samples.length && !this.ended) {
			if (this.repeats-- > 0) {
				this.position -= this.sound.samples.length;
			} else {
				this.ended = true;
			}
		}
	}

	@Override
	public AudioBuffer getNextBuffer() {
		return null;
	}

	@Override
	public int getStreamCount() {
		return 0;
	}

	@Override
	public AudioBuffer getNextStream() {
		return null;
	}
}
