package dorvefen.cursor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.GameType;
import dorvefen.GraphicsInfo;
import dorvefen.JS5Archive;
import dorvefen.MainGameCanvas;
import dorvefen.StandInArchives;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.input.mouse.MouseUtils;
import dorvefen.preferences.GamePreferences;
import dorvefen.preferences.MachineInfo;

/**
 * The cursor a script asks for, as the client's loop applies it to the canvas: decoded from the
 * cache with its sprite, and taken off when the custom cursor setting is off.
 */
class CursorUtilsTest {

	@Test
	void theScriptsCursorGoesOnTheCanvasUntilTheSettingIsOff(@TempDir Path dir) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// Cursors 1 and 2 share sprite 5, a 1 by 1 direct one; cursor 1's hotspot is (0, 0).
		byte[] sprite = { 0, 0, 0, 1, 0, 1, (byte) 0xFF, 0, 0, (byte) 0x80, 1 };
		try (StandInArchives archives = new StandInArchives(dir).put(2, 3, 1, new byte[] { 1, 0, 5, 2, 0, 0, 0 })
				.put(2, 3, 2, new byte[] { 1, 0, 5, 0 }).put(8, 5, 0, sprite)) {
			CursorsDefinitionsLoader.INSTANCE = new CursorsDefinitionsLoader(archives.open(JS5Archive.idx_2), archives.open(JS5Archive.idx_8));
			MainGameCanvas.CANVAS = new MainGameCanvas();
			Client.GAME_PREFERENCES = new GamePreferences(GameType.DORVEFEN_LIVE, new MachineInfo(1024), new GraphicsInfo(false), null);
			MouseUtils.CUSTOM_MOUSE_CURSOR_ID = -1;
			ClientScriptContext context = new ClientScriptContext();
			context.intStack[0] = 1;
			context.intStack[1] = 7;
			context.intStackPtr = 2;
			MouseUtils.setCustomCursorIdScript(context);
			CursorUtils.renderCustomCursor(MouseUtils.CUSTOM_MOUSE_CURSOR_LOGIN_ID);
			Cursor first = MainGameCanvas.CANVAS.getCursor();
			assertEquals(Cursor.CUSTOM_CURSOR, first.getType());
			assertEquals(1, MouseUtils.CUSTOM_MOUSE_CURSOR_ID);

			// The second cursor finds the sprite already decoded.
			CursorUtils.renderCustomCursor(2);
			assertNotSame(first, MainGameCanvas.CANVAS.getCursor());
			assertEquals(2, MouseUtils.CUSTOM_MOUSE_CURSOR_ID);

			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.customCursor, 0);
			CursorUtils.renderCustomCursor(2);
			assertEquals(Cursor.DEFAULT_CURSOR, MainGameCanvas.CANVAS.getCursor().getType());
			assertEquals(-1, MouseUtils.CUSTOM_MOUSE_CURSOR_ID);
		}
	}
}
