package com.goxr3plus.streamplayer.stream;

import static org.junit.jupiter.api.Assertions.*;

import com.goxr3plus.streamplayer.enums.Status;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;

import org.junit.jupiter.api.Test;

import standin.sound.StandInMixer;
import standin.sound.StandInSourceDataLine;

class StreamPlayerTest {

	@Test
	void playsAFileToTheEndAtTheGainSetAndGainZeroMutes() throws Exception {
		// Half a second of 8 kHz mono, 4000 frames of 2 bytes.
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		byte[] pcm = new byte[8000];
		Arrays.fill(pcm, (byte) 1);
		File file = Files.createTempFile("stream", ".wav").toFile();
		file.deleteOnExit();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, 4000), AudioFileFormat.Type.WAVE, file);

		List<Status> statuses = new CopyOnWriteArrayList<>();
		StreamPlayer player = new StreamPlayer(Logger.getLogger("test"));
		player.addStreamPlayerListener(new StreamPlayerListener() {
			@Override
			public void opened(Object dataSource, Map<String, Object> properties) {
			}

			@Override
			public void progress(int nEncodedBytes, long microsecondPosition, byte[] pcmData, Map<String, Object> properties) {
			}

			@Override
			public void statusUpdated(StreamPlayerEvent event) {
				statuses.add(event.getPlayerStatus());
			}
		});
		List<Line> before = Arrays.asList(StandInMixer.INSTANCE.getSourceLines());
		player.open(file);
		player.play();
		StandInSourceDataLine line = (StandInSourceDataLine) Arrays.stream(StandInMixer.INSTANCE.getSourceLines())
				.filter(l -> !before.contains(l)).findFirst().get();
		FloatControl gain = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
		player.setGain(0.5);
		assertEquals(-6.02, gain.getValue(), 0.01);
		player.setGain(0);
		assertEquals(gain.getMinimum(), gain.getValue());

		for (int i = 0; i < 300 && !statuses.contains(Status.EOM); i++)
			Thread.sleep(10);
		assertEquals(List.of(Status.OPENED, Status.PLAYING, Status.EOM), statuses);
		assertEquals(8000, line.getBytesWritten());
		assertFalse(player.isPlaying());
		assertFalse(line.isOpen());
	}
}
