package dorvefen;

import dorvefen.sounds.AudioBufferProcessor;
import dorvefen.sounds.MusicPlayer;

/**
 * Starts the music again once its volume is raised from 0: outside the game the login-screen
 * music, in the game the track the server last set (when there is one), at full volume scaled
 * by the music volume preference.
 */
public class SideChatNetProt {

	public static void startMusic() {
		try {
			if (!Client.isInGameState(Client.getGameState())) {
				MusicPlayer.playLoginScreenMusic();
			} else if (AudioBufferProcessor.PLAYING_MUSIC_ID != -1) {
				MusicPlayer.playMusicTrack(AudioBufferProcessor.PLAYING_MUSIC_ID, 255, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SideChatNetProt.startMusic()");
		}
	}
}
