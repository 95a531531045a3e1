/*
 * Plays voice clips as Ogg files through a single shared StreamPlayer. A track is streamed from
 * the voice host or played from a checksum-verified copy in the local cache. playMusic checks
 * preferences and hands over to playMusicTrack, which queues the real work on the one-thread
 * SCHEDULER so track switches run one at a time. Downloads and the checksum map load run on the
 * separate one-thread DOWNLOADER. They share the checksums map and DL_QUEUE, and a track is reused
 * from the cache only if its checksum is already known.
 */
package dorvefen.sounds;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.goxr3plus.streamplayer.enums.Status;
import com.goxr3plus.streamplayer.stream.StreamPlayer;
import com.goxr3plus.streamplayer.stream.StreamPlayerEvent;
import com.goxr3plus.streamplayer.stream.StreamPlayerListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.runelite.client.plugins.sound.SoundPlugin;

import org.apache.commons.lang3.StringUtils;

import dorvefen.Client;
import dorvefen.Utils;

public class MusicVoicePlayer extends StreamPlayer implements StreamPlayerListener {

	/**
	 * Work is queued on SCHEDULER. When called from inside a SCHEDULER task, the gain change runs
	 * only after that task finishes, because the pool has a single thread.
	 */
	public void changeVolume(final double volume) {
		SCHEDULER.submit(() -> {
			try {
				final double gain = calculateVolume(volume);
				setGain(gain);
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Error changing volume", e);
			}
		});
	}

	/**
	 * Adds one more hop through SCHEDULER before changeVolume queues the actual gain change.
	 */
	public static void setVolume(double normalValue) {
		SCHEDULER.submit(() -> {
			getInstance().changeVolume(normalValue);
		});
	}

	/**
	 * The value -1 means use the voice volume preference. Any value below 1 gives 0, and anything
	 * else is scaled by 255, so 128 gives about 0.502 and 255 gives 1.0.
	 */
	private double calculateVolume(double volume) {
		if (volume == -1.0) {
			volume = (double) Client.GAME_PREFERENCES.voiceVolume.value;
		}
		if (volume < 1.0) {
			volume = 0.0;
		} else {
			volume /= 255.0;
		}
		return volume;
	}

	/**
	 * Encoded names with a download in progress, so a repeated request for the same clip does not
	 * fetch it twice.
	 */
	private static final List<String> DL_QUEUE = new CopyOnWriteArrayList<>();

	/**
	 * A blank name is ignored. The URL is built on the caller's thread, so a malformed host is
	 * logged here and nothing is queued.
	 */
	public void playMusicTrack(String name, int volume) {

		if (StringUtils.isBlank(name)) {
			return;
		}


		try {
			String encodedTrackName = encodeMusicName(name);
			// The host is the setting dorvefen.voiceHost, which points it at the stand-in server here.
			URL apiUrl = new URL(System.getProperty("dorvefen.voiceHost", "https://www.voice-host.example") + "/resources/voices/" + encodedTrackName + ".ogg");

			SCHEDULER.submit(() -> {
				try {
					synchronized (this) {

						long currentTime = Client.currentTimeMillis();


						// Throttles switching tracks. If a clip started at 10000 ms,
						// lastPlayTimeMS is 12000, so a request at 11500 is dropped, while one at
						// 12500 stops the current clip and plays.
						if (isPlaying() || isOpened()) {
							if (lastPlayTimeMS > currentTime) {
								return;
							}
							this.stop();
						}

						String musicPath = String.format("%s/voices", Utils.getCacheFolderPath(0));
						File track = new File(musicPath, encodedTrackName + ".ogg");
						new File(musicPath).mkdirs();

						// 1 unless a cached copy exists and matches its checksum
						int needs_download = 1;

						// Until the checksum map has loaded, no file name matches, so even a
						// cached copy counts as needing a download.
						if (track.exists()) {
							String trackName = track.getName();

							if (checksums.containsKey(trackName)) {
								needs_download = Utils.verifyFileChecksum(track, checksums.get(trackName)) ? 0 : 1;
							}
						}

						// The download runs in the background, so this call plays the clip
						// straight from the URL while the cache file is being filled.
						if (needs_download != 0) {
							downloadFile(encodedTrackName, track);
						}

						if (needs_download == 0) {
							this.open(track);
						} else {
							this.open(apiUrl);
						}


						this.play();
						// Passes the caller's volume on, so -1 falls back to the preference in
						// calculateVolume.
						changeVolume(volume);
						// Sets the earliest time another clip may interrupt this one.
						this.lastPlayTimeMS = currentTime + PLAY_DELAY_MS;
					}
				} catch (Exception ex) {
					LOGGER.log(Level.SEVERE, "Error playing music track", ex);
				}
			});
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Error creating URL", e);
		}
	}

	/**
	 * Trims first, then encodes spaces and drops question marks, so " Dark Cave? " becomes
	 * "Dark%20Cave".
	 */
	private String encodeMusicName(String name) {
		return name.trim().replaceAll(" ", "%20").replaceAll("\\?", "");
	}

	private void downloadFile(String encodedTrackName, File track) {
		DOWNLOADER.submit(() -> {
			try {
				// DOWNLOADER has one thread, so this check and the add below never run alongside
				// another download task.
				if (DL_QUEUE.contains(encodedTrackName)) {
					return;
				}
				DL_QUEUE.add(encodedTrackName);

				URL downloadURL = new URL(System.getProperty("dorvefen.voiceHost", "https://www.voice-host.example") + "/resources/voices/" + encodedTrackName + ".ogg");
				HttpURLConnection connection = (HttpURLConnection) downloadURL.openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);

				int responseCode = connection.getResponseCode();
				// Only HTTP 200 writes the file. The name leaves the queue on every handled path,
				// so a failed clip can be retried later.
				if (responseCode == 200) {
					Files.createDirectories(track.toPath().getParent());
					try (InputStream inputStream = connection.getInputStream()) {
						Files.copy(inputStream, track.toPath(), StandardCopyOption.REPLACE_EXISTING);
						DL_QUEUE.remove(encodedTrackName);
						LOGGER.info("Successfully downloaded: " + encodedTrackName);
					}
				} else {
					LOGGER.log(Level.SEVERE, "Server responded with " + responseCode + " for URL: " + downloadURL);
					DL_QUEUE.remove(encodedTrackName);
					InputStream errorStream = connection.getErrorStream();
					if (errorStream != null) {
						errorStream.close();
					}
					connection.disconnect();
				}
			} catch (IOException e) {
				LOGGER.log(Level.SEVERE, "Failed to save the downloaded file: " + encodedTrackName, e);
				DL_QUEUE.remove(encodedTrackName);
			}
		});
	}

	public static MusicVoicePlayer getInstance() {
		return Holder.INSTANCE;
	}


	public static final Logger LOGGER = java.util.logging.Logger.getLogger(MusicVoicePlayer.class.getName());

	/**
	 * Class initialization creates the instance once, on the first getInstance call.
	 */
	private static class Holder {
		static final MusicVoicePlayer INSTANCE = new MusicVoicePlayer();
	}

	/**
	 * Instance fields are set before this body runs, so the checksum map starts out empty until
	 * loadChecksums replaces it.
	 */
	private MusicVoicePlayer() {
		super(LOGGER);
		LOGGER.setLevel(Level.SEVERE); // Only log severe messages

		// Add this instance as a StreamPlayerListener to handle player events
		this.addStreamPlayerListener(this);

		// Load the checksums
		loadChecksums();
	}

	@Override
	public void opened(Object o, Map<String, Object> map) {
	}

	@Override
	public void progress(int i, long l, byte[] bytes, Map<String, Object> map) {
	}

	/**
	 * Stopping at end of media leaves the player neither playing nor opened, so the next request
	 * is not throttled.
	 */
	@Override
	public void statusUpdated(StreamPlayerEvent sple) {
		if (sple.getPlayerStatus() == Status.EOM) {
			// The song has reached the end
			this.stop();
		}
	}


	/**
	 * Each pool has one thread, so playback tasks run in order and so do download tasks.
	 */
	public static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1);
	public static final ScheduledExecutorService DOWNLOADER = Executors.newScheduledThreadPool(1);

	/**
	 * The second argument becomes the playback volume, and nothing plays while the voice volume
	 * preference is below 1.
	 */
	public static void playMusic(String track, int music_Channel) {
		if (!StringUtils.isBlank(track) && Client.GAME_PREFERENCES.voiceVolume.value >= 1 && SoundPlugin.canPlaySounds()) {
			getInstance().playMusicTrack(track, music_Channel);
		}
	}

	private static final long PLAY_DELAY_MS = 2000;
	private long lastPlayTimeMS = Client.currentTimeMillis();
	/**
	 * Keyed by bare file name, and replaced as a whole map so readers see either the empty map or
	 * the loaded one.
	 */
	private volatile Map<String, String> checksums = new HashMap<>();

	/**
	 * Reads the JSON object of path to checksum from the voice host on DOWNLOADER.
	 */
	private void loadChecksums() {
		DOWNLOADER.submit(() -> {
			try {
				URL url = new URL(System.getProperty("dorvefen.voiceHost", "https://www.voice-host.example") + "/resources/voice_checksums.json");
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
					StringBuilder response = new StringBuilder();
					String inputLine;

					while (null != (inputLine = in.readLine())) {
						response.append(inputLine);
					}
					Type type = new TypeToken<Map<String, String>>() {
					}.getType();
					Map<String, String> tempChecksums = new Gson().fromJson(String.valueOf(response), type);

					Map<String, String> loaded = new HashMap<>();

					// Keys are cut to their last path part, so "voices/Dark%20Cave.ogg" matches
					// the cache file name. If two paths share a name, the later entry wins.
					tempChecksums.forEach((key, value) -> {
						String fileName = new File(key).getName();
						loaded.put(fileName, value);
					});
					checksums = loaded;

					LOGGER.info("Checksums loaded successfully.");
				}
			} catch (IOException e) {
				LOGGER.log(Level.SEVERE, "Failed to download checksums", e);
			}
		});
	}
}
