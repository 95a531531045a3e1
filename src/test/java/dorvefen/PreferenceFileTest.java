/*
 * Writes a preferences file into a temporary cache folder through PreferenceFile and reads it
 * back, then enters and leaves full-screen mode through DisplayModeFullScreen. The full-screen
 * test is skipped when no display is available.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A preferences file in the cache folder as the preferences and the client-script vars save and
 * read it, and the full-screen modes of the display.
 */
class PreferenceFileTest {

	@Test
	void fileInTheCacheFolderIsCreatedWrittenAndReadBack(@TempDir File folder) throws IOException {
		// BASE_CACHE_LOC is static, so it is pointed at the temporary folder before any file is
		// opened.
		GameShell.BASE_CACHE_LOC = folder;
		// A Client is created only if no static instance exists yet, so an earlier test's instance
		// is reused.
		if (Client.INSTANCE == null) {
			new Client();
		}
		// The last argument is true for the write here and false for the read below.
		PreferenceFile file = PreferenceFile.loadPreferenceFile("2", GameType.DORVEFEN_LIVE.cacheName, true);
		file.writeFileData(new byte[] { 1, 2, 3 }, 0, 3);
		file.closeFile();

		file = PreferenceFile.loadPreferenceFile("2", GameType.DORVEFEN_LIVE.cacheName, false);
		// The buffer is sized from the file length, and the read call returns how many bytes it
		// filled, 3 here.
		byte[] data = new byte[(int) file.getRandomAccessFileSize()];
		assertEquals(3, file.getRandomAccessFileReadableSize(data, 0, data.length));
		file.closeFile();
		assertArrayEquals(new byte[] { 1, 2, 3 }, data);
		// The "2" becomes preferences2.dat, directly in the cache folder.
		assertEquals(3, new File(folder, "preferences2.dat").length());
	}

	@Test
	void displayModesAreListedAndEnteredFullScreen() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		DisplayModeFullScreen fullScreen = new DisplayModeFullScreen();
		ModeInfo mode = DisplayModeFullScreen.decodeModes(fullScreen)[0];
		// One pixel wider than the first listed mode matches no mode, so no frame is returned.
		assertNull(DisplayModeFullScreen.fullScreenMode(fullScreen, mode.width + 1, mode.height, 0, 0));

		Frame frame = DisplayModeFullScreen.fullScreenMode(fullScreen, mode.width, mode.height, 0, 0);
		// The returned frame is the device's full-screen window until exitFullScreenMode clears
		// it.
		assertSame(frame, fullScreen.fullscreenGraphicsDevice.getFullScreenWindow());
		DisplayModeFullScreen.exitFullScreenMode(fullScreen, frame);
		assertNull(fullScreen.fullscreenGraphicsDevice.getFullScreenWindow());
	}
}
