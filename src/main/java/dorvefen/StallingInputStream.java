/*
 * Input stream whose reads stall then signal end of stream, plus a reset of minimap state.
 */
package dorvefen;

import java.io.InputStream;

public class StallingInputStream extends InputStream {


	/**
	 * Blocks for 30 seconds, then reports the end of the stream.
	 */
	@Override
	public int read() {
		try {
			try {
				Thread.sleep(30000L);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early, yet read still returns -1.
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aey.read()");
		}

		return -1;
	}

	

	public static void resetState() {
		try {
			MiniMapHolder.MINIMAP_SPRITE = null;
			// -1 marks the local player plane as unset.
			MiniMapFlags.LOCAL_PLAYER_PLANE = -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aey.b()");
		}
	}
}
