package dorvefen.sounds;

import dorvefen.ExceptionWrapper;
import dorvefen.cacheables.Deque;

/**
 * Sums its sub-streams into one: each active sub-stream adds its samples into the range asked
 * for (a length in frames, interleaved left and right when stereo). INSTANCE is the stream the
 * sound output plays; a sub-stream that ends takes itself out with remove().
 */
public class AudioStreamMixer extends AudioBuffer {
	public static final AudioStreamMixer INSTANCE = new AudioStreamMixer();

	private final Deque subStreams = new Deque();

	public synchronized void add(AudioBuffer stream) {
		try {
			this.subStreams.pushBack(stream);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AudioStreamMixer.add()");
		}
	}

	public synchronized void remove(AudioBuffer stream) {
		try {
			stream.remove();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AudioStreamMixer.remove()");
		}
	}

	/**
	 * The first sub-stream, or null; getNextStream then walks the rest.
	 */
	@Override
	public synchronized AudioBuffer getNextBuffer() {
		return (AudioBuffer) this.subStreams.head();
	}

	@Override
	public synchronized AudioBuffer getNextStream() {
		return (AudioBuffer) this.subStreams.next();
	}

	@Override
	public synchronized int getStreamCount() {
		int count = 0;
		for (AudioBuffer stream = this.getNextBuffer(); stream != null; stream = this.getNextStream()) {
			count++;
		}
		return count;
	}

	@Override
	public synchronized void fillBuffer(int[] buffer, int offset, int length) {
		try {
			for (AudioBuffer stream = this.getNextBuffer(); stream != null; stream = this.getNextStream()) {
				stream.processAudio(buffer, offset, length);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AudioStreamMixer.fillBuffer()");
		}
	}

	@Override
	public void mixSamples(int[] buffer, int offset, int length) {
		this.fillBuffer(buffer, offset, length);
	}

	/**
	 * Moves every sub-stream on without rendering, as while the mixer is inactive.
	 */
	@Override
	public synchronized void adjustOffset(int length) {
		try {
			for (AudioBuffer stream = this.getNextBuffer(); stream != null; stream = this.getNextStream()) {
				stream.adjustOffset(length);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AudioStreamMixer.adjustOffset()");
		}
	}
}
