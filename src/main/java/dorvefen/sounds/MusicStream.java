package dorvefen.sounds;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;

/**
 * A music track of the cache as the client keeps it: the archive and group it is read from, its
 * file, volume and loop flag, and the frames its fade-in takes. currentStream is the track set to
 * play, queuedStream the one a fade-in brings next, pendingStream one still waiting for its data.
 * The music heard is streamed by MusicPlayer; these keep the state the server's requests give.
 */
public class MusicStream {
	public static final MusicStream currentStream = new MusicStream();
	public static MusicStream pendingStream;
	public static MusicStream queuedStream;
	/**
	 * The music effect playing over the music (SoundUtils.playMusicEffect), or null.
	 */
	public static MusicStream effectStream;

	public JS5 archive;
	public int trackId = -1;
	public int fileId;
	public int volume;
	public boolean loop;
	public int fadeDelay;
	MusicTrackCallback callback;

	MusicStream() {
	}

	MusicStream(int fadeDelay, JS5 archive, int trackId, int fileId, int volume, boolean loop, MusicTrackCallback callback) {
		this.set(archive, trackId, fileId, volume, loop);
		this.fadeDelay = fadeDelay;
		this.callback = callback;
	}

	void set(JS5 archive, int trackId, int fileId, int volume, boolean loop) {
		this.archive = archive;
		this.trackId = trackId;
		this.fileId = fileId;
		this.volume = volume;
		this.loop = loop;
	}

	/**
	 * Forgets the track: no track is set afterwards.
	 */
	public void reset() {
		try {
			this.set(null, -1, 0, 0, false);
			this.fadeDelay = 0;
			this.callback = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MusicStream.reset()");
		}
	}

	/**
	 * Queues a track to fade in over fadeDelay frames after the current one. When its group is
	 * already in the archive the callback is told at once; otherwise it waits as the pending
	 * stream.
	 */
	public static void fadeInMusic(int fadeDelay, JS5 archive, int trackId, int fileId, int volume, boolean loop, MusicTrackCallback callback) {
		try {
			MusicStream stream = new MusicStream(fadeDelay, archive, trackId, fileId, volume, loop, callback);
			queuedStream = stream;
			if (archive != null && archive.requestGroup(trackId)) {
				callback.trackLoaded(stream);
			} else {
				pendingStream = stream;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MusicStream.fadeInMusic()");
		}
	}

	/**
	 * The queued track takes the place of the current one.
	 */
	public static void onMusicChanged() {
		try {
			MusicStream next = queuedStream;
			if (next == null) {
				return;
			}
			currentStream.set(next.archive, next.trackId, next.fileId, next.volume, next.loop);
			currentStream.fadeDelay = next.fadeDelay;
			currentStream.callback = next.callback;
			queuedStream = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MusicStream.onMusicChanged()");
		}
	}
}
