package dorvefen.sounds;

import dorvefen.ExceptionWrapper;

/**
 * Told by MusicStream when the group of a track that fades in is in its archive: the track
 * becomes the prepared one (PreparedMusicTrack.INSTANCE), which the next request for its id
 * starts at once.
 */
public class MusicTrackCallback {

	void trackLoaded(MusicStream stream) {
		try {
			if (MusicStream.pendingStream == stream) {
				MusicStream.pendingStream = null;
			}
			PreparedMusicTrack.INSTANCE = new PreparedMusicTrack(stream.archive, stream.trackId, stream.fileId);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MusicTrackCallback.trackLoaded()");
		}
	}
}
