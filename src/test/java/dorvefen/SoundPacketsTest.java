package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ClientScriptMapDefsLoader;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;
import dorvefen.preferences.GamePreferences;
import dorvefen.preferences.MachineInfo;
import dorvefen.preferences.VolumePreference;
import dorvefen.sounds.AudioBufferProcessor;
import dorvefen.sounds.SoundUtils;
import standin.sound.StandInMixer;
import standin.sound.StandInSourceDataLine;

/**
 * The sound the server asks for, as the dispatch hands it on, heard on the sound device: a music
 * track by its id, a voice-over and a sound effect; the music and voice hosts on loopback.
 */
class SoundPacketsTest {

	/**
	 * Both clips are 8000 Hz mono 16-bit with every sample at 1000; the track holds 8000 frames
	 * (one second) and the voice 1600 (a fifth of a second).
	 */
	private static final byte[] TRACK = wav(8000, 8000, 1000), VOICE = wav(8000, 1600, 1000);
	/**
	 * The raw, still percent-encoded path of the voice; the handler compares it with getRawPath,
	 * so the %20 must stay encoded here.
	 */
	private static final String VOICE_PATH = "/resources/voices/Hi%20there.ogg";
	/**
	 * Every path the server is asked for, in order; a copy-on-write list because the server's
	 * handler thread adds to it while the test thread reads it.
	 */
	private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
	private static HttpServer http;

	@BeforeAll
	static void serveMusicAndVoices() throws Exception {
		// The checksum the map gives is the lowercase hex SHA-256 of the exact bytes served, so a
		// saved file matches only if it equals VOICE byte for byte.
		StringBuilder sha = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(VOICE))
			sha.append(String.format("%02x", b));
		byte[] checksums = ("{\"voices/Hi%20there.ogg\": \"" + sha + "\"}").getBytes();
		// Port 0 lets the system pick a free port, which is read back with getAddress for the host
		// properties.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			REQUESTS.add(path);
			// The checksum file first, then the voice; every other path, whatever track name the
			// client builds, gets the track.
			byte[] body = path.endsWith(".json") ? checksums : path.equals(VOICE_PATH) ? VOICE : TRACK;
			// The length is given up front, so the body goes out with a fixed Content-Length.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		System.setProperty("dorvefen.musicHost", "http://127.0.0.1:" + http.getAddress().getPort());
		System.setProperty("dorvefen.voiceHost", "http://127.0.0.1:" + http.getAddress().getPort());
		// The vars singletons are created only when none exist yet, so ones already set by other
		// tests in the same JVM are kept.
		if (VarsManager.INSTANCE == null) {
			VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(null);
			VarsManager.INSTANCE = new VarsManager();
		}
		// Fresh preferences, so the volumes used below are those a new GamePreferences starts
		// with, not ones changed by earlier tests.
		Client.GAME_PREFERENCES = new GamePreferences(GameType.DORVEFEN_LIVE, new MachineInfo(1024), new GraphicsInfo(false), null);
	}

	@AfterAll
	static void stop() {
		// Stops at once and clears both hosts so later test classes do not reach a closed port.
		http.stop(0);
		System.clearProperty("dorvefen.musicHost");
		System.clearProperty("dorvefen.voiceHost");
	}

	private static byte[] wav(int rate, int frames, int sample) {
		// Two bytes a frame, little-endian to match the signed 16-bit format below: frames * 2
		// bytes in all.
		ByteBuffer pcm = ByteBuffer.allocate(frames * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		while (pcm.hasRemaining())
			pcm.putShort((short) sample);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The stream length is given in frames, so the WAV header records exactly that many
			// samples.
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm.array()), new AudioFormat(rate, 16, 1, true, false), frames), AudioFileFormat.Type.WAVE, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/**
	 * Writes the payload into the input buffer, takes the written count as the packet size and
	 * rewinds to 0, so the decoder reads exactly these bytes; dispatch must report the packet as
	 * handled.
	 */
	private static void receive(IncommingPacket packet, byte... payload) {
		ConnectionContext context = new ConnectionContext();
		context.incommingPacket = packet;
		for (byte b : payload)
			context.in.writeByte(b);
		context.packetSize = context.in.currentPosition;
		context.in.currentPosition = 0;
		assertTrue(PacketDispatcher.dispatch(context));
	}

	/**
	 * Polls every 10 ms for up to 500 tries, about five seconds, then asserts once more so a
	 * timeout fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Snapshot taken before the action; the new line is the first one not in it, so lines left
	 * over from earlier tests are ignored.
	 */
	private static StandInSourceDataLine newLine(Runnable opening) throws InterruptedException {
		List<Line> before = Arrays.asList(StandInMixer.INSTANCE.getSourceLines());
		opening.run();
		Line[] line = new Line[1];
		// The one-element array lets the lambda hand the found line back out.
		waitFor(() -> (line[0] = Arrays.stream(StandInMixer.INSTANCE.getSourceLines()).filter(l -> !before.contains(l)).findFirst().orElse(null)) != null);
		return (StandInSourceDataLine) line[0];
	}

	/**
	 * Counts only requests for the voice file itself, not for its checksum map.
	 */
	private static long voiceRequests() {
		return REQUESTS.stream().filter(VOICE_PATH::equals).count();
	}

	@Test
	void aTrackIdPlaysUnderTheNameTheMapsGiveAtTheMusicVolumeAndVolumeZeroMutesIt(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)) {
			// Map 1351: loop 10 is track 3; map 1345: loop 10 is named "Newbie Melody?".
			byte[] loops = ByteBuffer.allocate(14).put((byte) 8).putShort((short) 20).putShort((short) 1).putShort((short) 10).putInt(3).array();
			// Header of 1 + 2 + 2 + 2 bytes plus the 15-byte zero-terminated name is 22 of the 25
			// allocated; the loop entry above uses 11 of 14; the tails stay zero.
			byte[] names = ByteBuffer.allocate(25).put((byte) 7).putShort((short) 20).putShort((short) 1).putShort((short) 10).put("Newbie Melody?\0".getBytes()).array();
			// Both maps go into archive 17 group 5, as files 71 and 65, and the loader is built
			// once every group is unpacked.
			ClientScriptMapDefsLoader.INSTANCE = new ClientScriptMapDefsLoader(archives.put(17, 5, 71, loops).put(17, 5, 65, names).open(JS5Archive.idx_17));
		}
		StandInSourceDataLine line = newLine(() -> receive(IncommingPacket.MUSIC_TRACK_PACKET, (byte) 0, (byte) 3, (byte) 255, (byte) 0));
		FloatControl gain = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);

		// The name from map 1345 is requested with its question mark dropped and the space encoded
		// as %20.
		assertTrue(REQUESTS.contains("/resources/music/Newbie%20Melody.ogg"));
		assertEquals(3, AudioBufferProcessor.PLAYING_MUSIC_ID);
		// The music volume, 127 of 255, halved: a gain of 0.249.
		waitFor(() -> Math.abs(gain.getValue() - -12.08f) < 0.01f);
		GameShell.BASE_CACHE_LOC = dir.toFile();
		ClientScriptContext context = new ClientScriptContext();
		// The script's one int argument is the new music volume, 0.
		context.intStack[context.intStackPtr++] = 0;
		VolumePreference.toggleMusicVolume(context);
		// At volume 0 the gain goes to the control's minimum, since no finite dB value matches a
		// scale of zero.
		waitFor(() -> gain.getValue() == gain.getMinimum());
	}

	@Test
	void aVoiceOverIsDownloadedOnceThenPlayedFromTheVoicesFolderWhileItsChecksumMatches(@TempDir Path dir) throws Exception {
		// The cache paths point at the temporary directory, so the voices folder starts empty.
		CacheBuild.POSSIBLE_CACHE_PATHS = new String[] { dir.toString() };
		CacheBuild.INSTANCE = CacheBuild.LIVE_GAME_CACHE_LOCATION;
		// The voice-over text, zero-terminated, followed by two bytes of -1.
		byte[] hiThere = { 'H', 'i', ' ', 't', 'h', 'e', 'r', 'e', 0, -1, -1 };
		// The saved file keeps the encoded name, %20 included.
		File saved = new File(Utils.getCacheFolderPath(0), "voices/Hi%20there.ogg");

		// Streamed and downloaded; then played from the file.
		StandInSourceDataLine first = newLine(() -> receive(IncommingPacket.VOICE_OVER_PACKET, hiThere));
		// Waiting for the line to close and for the full file size ensures both voice requests
		// have finished before the count is read.
		waitFor(() -> !first.isOpen() && saved.length() == VOICE.length && voiceRequests() == 2);
		StandInSourceDataLine second = newLine(() -> receive(IncommingPacket.VOICE_OVER_PACKET, hiThere));
		// No third request: the second play reads the saved file.
		assertEquals(2, voiceRequests());
		waitFor(() -> !second.isOpen());
		// A file that does not match its checksum is fetched again.
		Files.write(saved.toPath(), wav(8000, 800, 7));
		newLine(() -> receive(IncommingPacket.VOICE_OVER_PACKET, hiThere));
		// Two more requests, as on the first play, and the saved file is back to the served
		// voice's length.
		waitFor(() -> voiceRequests() == 4 && saved.length() == VOICE.length);
	}

	@Test
	void aSoundEffectFromArchive4IsMixedIntoTheOutputAtItsVolumeThenLeavesTheQueue(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)) {
			// Sound 7 is group 7 of archive 4: a 64-frame, 22050 Hz clip with every sample at
			// 1000.
			Index4Holder.idx4 = archives.put(4, 7, 0, wav(22050, 64, 1000)).open(JS5Archive.idx_4);
		}
		// Setting up the audio devices opens the output line that sound effects are mixed into.
		StandInSourceDataLine line = newLine(SoundUtils::setupAudioDevices);

		// Sound 7, once more, no delay, volume 255.
		receive(IncommingPacket.SOUND_EFFECT_PACKET, (byte) 0, (byte) 7, (byte) 1, (byte) 0, (byte) 255);
		// Each poll runs one round of sound effect processing until the queued length reaches 0.
		waitFor(() -> {
			SoundUtils.processSoundEffects();
			return AudioBufferProcessor.QUEUED_SOUND_LENGTH == 0;
		});
		// 1000 at 255, scaled by the sound effect volume 127 of 128: 253 of 256.
		waitFor(() -> line.getPeak() == 1000 * 253 >> 8);
	}
}
