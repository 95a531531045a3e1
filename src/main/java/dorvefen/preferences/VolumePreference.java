/*
 * Keeps each volume setting as an int from 0 to 127, with 127 as the default, and checkAndReset
 * replaces any value outside that range. The static handlers serve client scripts. Getters push a
 * stored volume onto the script int stack, and setters pop a new value, store it through the
 * shared game preferences, write the preference file and clear the client's dirty flag. The music
 * and login-screen setters also act on the track that is playing, based on the old and new volume
 * and on whether the client is in a game state. resetSounds drops queued sound effects whose type
 * is 3.
 */
package dorvefen.preferences;

import net.runelite.client.plugins.sound.SoundPlugin;

import dorvefen.SideChatNetProt;
import dorvefen.SecondaryMusic;
import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.sounds.AudioBufferProcessor;
import dorvefen.sounds.MusicPlayer;
import dorvefen.sounds.MusicVoicePlayer;
import dorvefen.sounds.SoundEffect;
import dorvefen.sounds.SoundUtils;

/**
 * Handles all volume-related preferences (except mono/stereo)
 */
public class VolumePreference extends Preference
{
	/**
	 * Upper bound of the valid range and the default for every volume.
	 */
	static int MAX_VOLUME = 127;

	/**
	 * Constructor
	 *
	 * @param preferences The game's preference list the preference is included in
	 */
	public VolumePreference(GamePreferences preferences)
	{
		super(preferences);
	}

	/**
	 * Constructor
	 *
	 * @param defaultValue The default value if no preference is given
	 * @param preferences  The game's preference list the preference is included in
	 */
	public VolumePreference(int defaultValue, GamePreferences preferences)
	{
		super(defaultValue, preferences);
	}

	@Override
	void setValue(int newValue) {
		value = newValue;
	}

	public void checkAndReset() {
		 try {
			 // Both ends are inclusive, so 0 and 127 are kept while -1 or 128 are reset to 127.
			 if (0 > value || value > MAX_VOLUME) {
				 value = this.getDefaultValue();
			 }
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "aer.s()");
		}

	}

	@Override
	int checkValid(int newValue) {
		return 1;
	}

	@Override
	int getDefaultValue() {
		// All volume preferences default to max volume
		return MAX_VOLUME;
	}

	public static final void toggleSoundEffectVolume(ClientScriptContext context) {
		 try {
			 // Pops the new volume and stores it as given; no range check happens here.
			 Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.soundEffectVolume, context.intStack[(context.intStackPtr -= 1) + 0]);
			 GamePreferences.writeAndStorePreferenceFile();
			 Client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "tn.ais()");
		}

	}

	public static final void getSoundEffectVolume(ClientScriptContext context) {
		 try {
			 // Pushes by incrementing the pointer first and writing to the slot just below it, so
			 // a pointer of 3 becomes 4 and slot 3 gets the value.
			 context.intStack[(context.intStackPtr += 1) - 1] = Client.GAME_PREFERENCES.soundEffectVolume.value;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "jw.ajz()");
		}

	}

	public static final void toggleAmbientSoundVolume(ClientScriptContext context) {
		 try {
			 Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.ambientSoundVolume, context.intStack[(context.intStackPtr -= 1) + 0]);
			 GamePreferences.writeAndStorePreferenceFile();
			 Client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "xd.aid()");
		}

	}

	public static final void getAmbientSoundVolume(ClientScriptContext context) {
		 try {
			 context.intStack[(context.intStackPtr += 1) - 1] = Client.GAME_PREFERENCES.ambientSoundVolume.value;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "oh.ajf()");
		}

	}

	public static final void toggleMusicVolume(ClientScriptContext context) {
		 try {
			 int newVolume = context.intStack[(context.intStackPtr -= 1) + 0];
			 int oldVolume = Client.GAME_PREFERENCES.musicVolume.value;
			 // An unchanged value is a no-op, so nothing is written and the dirty flag is left as
			 // it is.
			 if (newVolume != Client.GAME_PREFERENCES.musicVolume.value) {
				 // The playing track is only touched in a game state; elsewhere the new volume is
				 // just stored.
				 if (Client.isInGameState(Client.getGameState())) {
					 // Going up from 0 while a track id is set restarts that track at the new
					 // volume, since a volume change alone does not start it.
					 if (0 == oldVolume && AudioBufferProcessor.PLAYING_MUSIC_ID != -1) {
						 SoundUtils.playMusicTrack(SoundUtils.idx6_Music, AudioBufferProcessor.PLAYING_MUSIC_ID, 0, newVolume, 0 != 0);
						 SideChatNetProt.startMusic();
						 SecondaryMusic.switchPending = false;
					}
					 else if (0 == newVolume) {
						 MusicPlayer.resetPlayingMusic();
						 SecondaryMusic.switchPending = false;
					}
					 else {
						 SoundUtils.setMusicVolume(newVolume);
					}
				}

				 Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.musicVolume, newVolume);
				 GamePreferences.writeAndStorePreferenceFile();
				 if (SoundPlugin.canPlaySounds()) {
					 // Reads the value back after it has been stored, and only when the sound
					 // plugin allows sounds to play.
					 MusicPlayer.setVolume(Client.GAME_PREFERENCES.musicVolume.value, 0 != 0);
				}

				 Client.preferencesDirty = false;
			}
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "pk.aiw()");
		}

	}

	public static final void getVoiceVolume(ClientScriptContext context) {
		 try {
			 context.intStack[(context.intStackPtr += 1) - 1] = Client.GAME_PREFERENCES.voiceVolume.value;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "ge.akl()");
		}

	}

	public static final void toggleVoiceVolume(ClientScriptContext context) {
		 try {
			 Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.voiceVolume, context.intStack[(context.intStackPtr -= 1) + 0]);
			 GamePreferences.writeAndStorePreferenceFile();
			 if (SoundPlugin.canPlaySounds()) {
				 // Same guard as for music, so the voice player only gets the new volume when
				 // sounds can play.
				 MusicVoicePlayer.setVolume(Client.GAME_PREFERENCES.voiceVolume.value);
			}

			 Client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "oo.aiy()");
		}

	}

	public static final void toggleLoginScreenMusic(ClientScriptContext context) {
		 try {
			 int newVolume = context.intStack[(context.intStackPtr -= 1) + 0];
			 int oldVolume = Client.GAME_PREFERENCES.loginScreenVolume.value;
			 // The change is ignored, and not even saved, unless the login-screen track is the one
			 // playing.
			 if (newVolume != Client.GAME_PREFERENCES.loginScreenVolume.value && AudioBufferProcessor.PLAYING_MUSIC_ID == AudioBufferProcessor.LOGIN_SCREEN_MUSIC_ID) {
				 // Unlike music, playback is only adjusted outside a game state, where the login
				 // screen is shown.
				 if (!Client.isInGameState(Client.getGameState())) {
					 if (0 == oldVolume) {
						 SideChatNetProt.startMusic();
						 SecondaryMusic.switchPending = false;
					}
					 else if (0 == newVolume) {
						 MusicPlayer.resetPlayingMusic();
						 SecondaryMusic.switchPending = false;
					}
					 else {
						 SoundUtils.setMusicVolume(newVolume);
					}
				}

				 Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.loginScreenVolume, newVolume);
				 GamePreferences.writeAndStorePreferenceFile();
				 // Applied without the sound-plugin check used by the other setters.
				 MusicPlayer.setVolume(newVolume, 0 != 0);
				 Client.preferencesDirty = false;
			}
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "ki.ajq()");
		}

	}

	public static void resetSounds() {
		 try {
			 // Scans slots 0 up to QUEUED_SOUND_LENGTH - 1 and removes each sound whose type is 3
			 // from the stream.
			 for (int index = 0; index < AudioBufferProcessor.QUEUED_SOUND_LENGTH; ++index) {
				 SoundEffect sound = AudioBufferProcessor.QUEUED_SOUNDS[index];
				 if (3 == sound.soundType) {
					 SoundUtils.removeSoundEffectFromStream(sound);
				}
			}
		} catch (RuntimeException exception) {
			 throw ExceptionWrapper.wrap(exception, "rm.w()");
		}

	}
}
