package dorvefen.sounds;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.LineUnavailableException;

import utils.Logger;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.Index4Holder;
import dorvefen.JS5;
import dorvefen.RsByteBuffer;
import dorvefen.WorldObject;
import dorvefen.animation.AnimationDefinitions;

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

	/**
	 * The music archive (6) and the music effects archive (14), set by the load stages.
	 */
	public static JS5 idx6_Music;
	public static JS5 idx14;
	/**
	 * The archive the login-screen music is read from, once the defaults have named its track;
	 * null again after the music is reset.
	 */
	public static JS5 LOGIN_SCREEN_MUSIC_IDX;

	/**
	 * True while the streamed music player plays a track.
	 */
	public static boolean isMusicActive() {
		try {
			return MusicPlayer.getMusicPlayer().isPlaying();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.isMusicActive()");
		}
	}

	/**
	 * The prepared track becomes the current music at the given volume.
	 */
	public static void prepareMusicPlayback(PreparedMusicTrack track, int volume) {
		try {
			MusicStream.currentStream.set(track.archive, track.fileId, track.file, volume, false);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.prepareMusicPlayback()");
		}
	}

	/**
	 * Reads the login-screen music from group 4 of the defaults archive: opcodes until 0, where
	 * opcode 1 is the track id as an unsigned short. Then the login-screen music starts.
	 */
	public static void decodeLoginScreenMusic(byte[] data) {
		try {
			RsByteBuffer buffer = new RsByteBuffer(data);
			for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
				if (opcode == 1) {
					AudioBufferProcessor.LOGIN_SCREEN_MUSIC_ID = buffer.readUnsignedShort();
					LOGIN_SCREEN_MUSIC_IDX = idx6_Music;
				}
			}
			MusicPlayer.playLoginScreenMusic();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.decodeLoginScreenMusic()");
		}
	}

	/**
	 * Sets the track of the archive as the current music, with its fade, volume and loop flag.
	 */
	public static void playMusicTrack(JS5 archive, int trackId, int fadeDelay, int volume, boolean loop) {
		try {
			MusicStream.currentStream.set(archive, trackId, 0, volume, loop);
			MusicStream.currentStream.fadeDelay = fadeDelay;
			AudioBufferProcessor.PLAYING_MUSIC_ID = trackId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.playMusicTrack()");
		}
	}

	/**
	 * A short music effect of archive 14 over the music: its volume is scaled by the music volume
	 * preference as MusicPlayer scales a track (shifted right by 8); at volume 0 none is kept.
	 */
	public static void playMusicEffect(int effectId, int delay, int volume) {
		try {
			volume = volume * Client.GAME_PREFERENCES.musicVolume.value >> 8;
			if (effectId < 0 || volume == 0) {
				MusicStream.effectStream = null;
				return;
			}
			MusicStream.effectStream = new MusicStream(delay, idx14, effectId, 0, volume, false, null);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.playMusicEffect()");
		}
	}

	/**
	 * The current music takes the new volume.
	 */
	public static void setMusicVolume(int volume) {
		try {
			MusicStream.currentStream.volume = volume;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.setMusicVolume()");
		}
	}

	/**
	 * Queues a sound effect of type 1; null when the queue is full.
	 */
	public static SoundEffect queueSoundEffectType1(int soundId, int repeat, int delay, int volume, int tileHash, int clientVolume) {
		try {
			return queueSoundEffect(new SoundEffect(1, soundId, repeat, delay, volume, tileHash, clientVolume, null));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.queueSoundEffectType1()");
		}
	}

	/**
	 * Queues a sound effect of type 3 when isType3 is set, else of type 2. With
	 * skipWhenMuted, nothing is queued (null) while the volume preference of that type (voices
	 * for 3, sound effects for 2) is 0; null too when the queue is full.
	 */
	public static SoundEffect queueSoundEffectType2or3(int soundId, int repeat, int delay, int volume, int tileHash, boolean isType3, int clientVolume, boolean skipWhenMuted) {
		try {
			int type = isType3 ? 3 : 2;
			if (skipWhenMuted) {
				int preference = isType3 ? Client.GAME_PREFERENCES.voiceVolume.value : Client.GAME_PREFERENCES.soundEffectVolume.value;
				if (preference == 0) {
					return null;
				}
			}
			return queueSoundEffect(new SoundEffect(type, soundId, repeat, delay, volume, tileHash, clientVolume, null));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.queueSoundEffectType2or3()");
		}
	}

	/**
	 * The sound of the animation's frame, if it has one, queued for the source. The first value of
	 * a frame's sound is packed as the sound id in its top bits (value >> 8), the repeat count in
	 * bits 4-7 and the delay in bits 0-3 (a layout chosen here); the volume is the frame's sound
	 * volume (255 when none is given). Type 2 when the animation uses type 2 sound effects, else 1.
	 */
	public static void queueAnimationSound(AnimationDefinitions definitions, int frame, WorldObject source) {
		try {
			int[][] sounds = definitions.handledSounds;
			if (sounds == null || frame < 0 || frame >= sounds.length || sounds[frame] == null) {
				return;
			}
			int packed = sounds[frame][0];
			int volume = definitions.soundVolumes == null ? 255 : definitions.soundVolumes[frame];
			int type = definitions.animUsesType2SoundEffects ? 2 : 1;
			queueSoundEffect(new SoundEffect(type, packed >> 8, packed >> 4 & 0xf, packed & 0xf, volume, 0, 255, source));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.queueAnimationSound()");
		}
	}

	/**
	 * Takes the sound effect out of the queue, and its stream out of the mixer; nothing when it is
	 * not queued.
	 */
	public static void removeSoundEffectFromStream(SoundEffect effect) {
		try {
			if (effect.audioByteProcessor != null) {
				AudioStreamMixer.INSTANCE.remove(effect.audioByteProcessor);
			}
			SoundEffect[] queue = AudioBufferProcessor.QUEUED_SOUNDS;
			for (int index = 0; index < AudioBufferProcessor.QUEUED_SOUND_LENGTH; index++) {
				if (queue[index] == effect) {
					System.arraycopy(queue, index + 1, queue, index, AudioBufferProcessor.QUEUED_SOUND_LENGTH - index - 1);
					queue[--AudioBufferProcessor.QUEUED_SOUND_LENGTH] = null;
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.removeSoundEffectFromStream()");
		}
	}

	/**
	 * Once a client cycle: a queued sound effect whose delay (in cycles) has run out plays its
	 * sound, the group of its id in archive 4 (Sound.decode), through the mixer, at its volume
	 * scaled by the volume preference of its type (voices for 3, sound effects otherwise; 0 to 127
	 * as a fraction of 128). One played out, or whose sound cannot be read, leaves the queue.
	 */
	public static void processSoundEffects() {
		try {
			for (int index = 0; index < AudioBufferProcessor.QUEUED_SOUND_LENGTH; index++) {
				SoundEffect effect = AudioBufferProcessor.QUEUED_SOUNDS[index];
				if (effect.audioByteProcessor == null) {
					if (effect.delay > 0) {
						effect.delay--;
						continue;
					}
					byte[] data = Index4Holder.idx4.getData(effect.soundId);
					if (data == null) {
						continue;
					}
					effect.sound = Sound.decode(data);
					if (effect.sound != null) {
						int preference = effect.soundType == 3 ? Client.GAME_PREFERENCES.voiceVolume.value : Client.GAME_PREFERENCES.soundEffectVolume.value;
						effect.audioByteProcessor = new AudioByteProcessor(effect.sound, effect.repeatAmount, effect.volume * preference >> 7);
						AudioStreamMixer.INSTANCE.add(effect.audioByteProcessor);
						continue;
					}
				} else if (!effect.audioByteProcessor.ended) {
					continue;
				}
				removeSoundEffectFromStream(effect);
				index--;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SoundUtils.processSoundEffects()");
		}
	}

	private static SoundEffect queueSoundEffect(SoundEffect effect) {
		if (AudioBufferProcessor.QUEUED_SOUND_LENGTH == AudioBufferProcessor.QUEUED_SOUNDS.length) {
			return null;
		}
		AudioBufferProcessor.QUEUED_SOUNDS[AudioBufferProcessor.QUEUED_SOUND_LENGTH++] = effect;
		return effect;
	}
}
