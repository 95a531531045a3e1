package dorvefen.sounds;

import dorvefen.JS5;

/**
 * A music track read ahead from its archive, so that a request for it (MusicPlayer.playMusicTrack
 * with its fileId) starts it without looking it up again. INSTANCE is the one prepared, or null.
 */
public class PreparedMusicTrack {
	public static PreparedMusicTrack INSTANCE;

	public JS5 archive;
	/**
	 * The track id: the group of the archive it is read from.
	 */
	public int fileId;
	public int file;

	PreparedMusicTrack(JS5 archive, int fileId, int file) {
		this.archive = archive;
		this.fileId = fileId;
		this.file = file;
	}

	/**
	 * True once the track's group is in the archive.
	 */
	public boolean isReadyToPlay() {
		return this.archive != null && this.archive.requestGroup(this.fileId);
	}
}
