package dorvefen.sounds;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import utils.Logger;

/**
 * The decoded sound effect a SoundEffect plays (SoundEffect.sound): its samples, 16-bit mono at
 * the output's rate.
 */
public class Sound {
	public short[] samples;

	/**
	 * Decodes a sound effect's file: a sound file that Java Sound reads (WAVE, or Ogg Vorbis
	 * through the served decoder), a format chosen here. Null when it cannot be read.
	 */
	public static Sound decode(byte[] data) {
		try {
			AudioInputStream source = AudioSystem.getAudioInputStream(new BufferedInputStream(new ByteArrayInputStream(data)));
			AudioFormat format = source.getFormat();
			AudioFormat pcmFormat = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
			byte[] pcm = AudioSystem.getAudioInputStream(pcmFormat, source).readAllBytes();
			AudioInputStream output = AudioSystem.getAudioInputStream(new AudioFormat(AudioBufferProcessor.SAMPLE_RATE, 16, 1, true, false),
					new AudioInputStream(new ByteArrayInputStream(pcm), pcmFormat, pcm.length / pcmFormat.getFrameSize()));
			byte[] bytes = output.readAllBytes();
			Sound sound = new Sound();
			sound.samples = new short[bytes.length / 2];
			for (int i = 0; i < sound.samples.length; i++) {
				sound.samples[i] = (short) (bytes[2 * i] & 0xff | bytes[2 * i + 1] << 8);
			}
			return sound;
		} catch (IOException | UnsupportedAudioFileException | IllegalArgumentException e) {
			Logger.warn("Sound", "Sound effect not read: " + e);
			return null;
		}
	}
}
