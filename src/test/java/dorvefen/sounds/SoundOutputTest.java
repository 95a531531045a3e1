/*
 * Checks the audio output path. Streams added to AudioStreamMixer.INSTANCE are summed as 24-bit
 * values and written by AudioQueueBufferProcessor to a StandInSourceDataLine as 16-bit signed
 * little-endian PCM at 22050 Hz. Values beyond 24 bits are clamped. Both tests set the static
 * AudioBufferProcessor.IS_STEREO first, because it sets how many ints make up a frame.
 */
package dorvefen.sounds;

import static org.junit.jupiter.api.Assertions.*;

import javax.sound.sampled.AudioFormat;

import org.junit.jupiter.api.Test;

import standin.sound.StandInSourceDataLine;

/**
 * ConstantStream is the smallest AudioBuffer that yields a known value, so each expected peak can
 * be worked out by hand.
 */
class SoundOutputTest {

	/**
	 * Adds one 24-bit sample value into every value of the frames asked for.
	 */
	private static final class ConstantStream extends AudioBuffer {
		final int sample;

		ConstantStream(int sample) {
			this.sample = sample;
		}

		@Override
		public void fillBuffer(int[] buffer, int offset, int length) {
			// In stereo each frame holds a left and a right int, so length frames span 2 * length
			// values.
			int values = AudioBufferProcessor.IS_STEREO ? length * 2 : length;
			for (int i = offset; i < offset + values; i++)
				buffer[i] += sample;
		}

		@Override
		public void mixSamples(int[] buffer, int offset, int length) {
			// Mixing adds the constant, as filling does, and never overwrites, so two streams sum.
			fillBuffer(buffer, offset, length);
		}

		@Override
		public AudioBuffer getNextBuffer() {
			return null;
		}

		@Override
		public void adjustOffset(int length) {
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

	@Test
	void mixedStreamsReachTheDeviceAs16BitPcm() throws Exception {
		AudioBufferProcessor.IS_STEREO = true;
		// 0x100000 + 0x023456 = 0x123456; keeping the top 16 of 24 bits gives 0x1234.
		ConstantStream first = new ConstantStream(0x100000), second = new ConstantStream(0x023456);
		AudioStreamMixer.INSTANCE.add(first);
		AudioStreamMixer.INSTANCE.add(second);
		SoundUtils.setupAudioDevices();
		StandInSourceDataLine line = (StandInSourceDataLine) ((AudioQueueBufferProcessor) SoundUtils.AUDIO_OUTPUT).sourceDataLine;
		// Waits up to about two seconds for at least 4096 bytes to reach the line.
		for (int i = 0; i < 200 && line.getBytesWritten() < 4096; i++)
			Thread.sleep(10);
		// The mixer is shared, so the streams are taken out again.
		AudioStreamMixer.INSTANCE.remove(first);
		AudioStreamMixer.INSTANCE.remove(second);

		assertTrue(line.getBytesWritten() >= 4096);
		assertEquals(new AudioFormat(22050, 16, 2, true, false).toString(), line.getFormat().toString());
		// The sum's top 16 of 24 bits, little-endian.
		assertEquals(0x1234, line.getPeak());
	}

	@Test
	void samplesPast24BitsAreClamped() throws Exception {
		AudioBufferProcessor.IS_STEREO = false;
		AudioQueueBufferProcessor output = new AudioQueueBufferProcessor();
		output.open(null, 256);
		StandInSourceDataLine line = (StandInSourceDataLine) output.sourceDataLine;
		// 1 << 30 lies far above the 24-bit range and clamps to 32767; the negative value clamps
		// to -32768, whose peak reads as 32768.
		output.dataBuffer[0] = 1 << 30;
		output.processQueue();
		assertEquals(32767, line.getPeak());
		output.dataBuffer[0] = -(1 << 30);
		output.processQueue();
		assertEquals(32768, line.getPeak());
		// Two calls, each writing 256 mono frames of 2 bytes: 2 * 256 * 2 = 1024 bytes.
		assertEquals(2 * 256 * 2, line.getBytesWritten());
		output.close();
	}
}
