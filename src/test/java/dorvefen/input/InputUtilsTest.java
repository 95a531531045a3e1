package dorvefen.input;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.GameState;

import org.junit.jupiter.api.Test;

import dorvefen.Client;
import dorvefen.ClientScriptsExecutor;
import dorvefen.IsaacCipher;
import dorvefen.OutgoingPacket;
import dorvefen.SentPackets;
import dorvefen.input.keyboard.KeyboardUtils;
import dorvefen.input.mouse.ListenerMouse;
import dorvefen.input.mouse.MouseRecord;
import dorvefen.input.mouse.MouseRecordFocused;
import dorvefen.input.mouse.MouseRecordUtils;
import dorvefen.input.mouse.MouseUtils;

/**
 * A tick of input in a world as the client's loop runs it: the canvas's key and mouse events are
 * drained, then the mouse moves and the key presses go to the world as their packets.
 */
class InputUtilsTest {

	@Test
	void aWorldTickSendsTheMouseMovesThenTheKeyPresses() throws Exception {
		if (Client.INSTANCE == null) {
			new Client();
		}
		Canvas canvas = new Canvas();
		MouseRecordUtils.createNewMouseRecordArray(4);
		KeyboardUtils.KEY_RECORDER = KeyboardUtils.createAndGetKeyRecorder(canvas);
		MouseRecordUtils.MOUSE_EVENT_QUEUE = MouseUtils.createAndGetMouseListener(canvas, true);
		ListenerMouse mouse = (ListenerMouse) MouseRecordUtils.MOUSE_EVENT_QUEUE;
		Client.MOUSE_RECORDS.clear();
		Client.setGameState(GameState.LOGGED_IN_WORLD);
		ClientScriptsExecutor.lastEventTime = 0L;
		ClientScriptsExecutor.lastKeyEventTime = 1000L;
		final List<byte[]> sent = SentPackets.connectWorld();
		try {
			mouse.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 300, 7, 0, false));
			mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 7, 1, false, MouseEvent.BUTTON1));
			mouse.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 300, 7, 1, false, MouseEvent.BUTTON1));
			canvas.getKeyListeners()[0].keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 1010, 0, KeyEvent.VK_A, 'a'));
			canvas.getKeyListeners()[0].keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 1030, 0, KeyEvent.VK_ENTER, '\n'));
			KeyboardUtils.loop();
			MouseRecordUtils.loop();
			InputUtils.sendKeyEvents();
			Client.GAME_CONNECTION_CONTEXT.flush();
		} finally {
			Client.GAME_CONNECTION_CONTEXT.end();
			Client.setGameState(GameState.LOGIN_SCREEN);
		}

		// The press is kept among the recent clicks; the move went out and back to the pool.
		MouseRecord press = Client.MOUSE_RECORDS.popHead();
		assertEquals(0, press.getClickType());
		assertEquals(1, MouseRecordFocused.QUEUE_IDX);
		IsaacCipher isaac = new IsaacCipher(new int[4]);
		assertEquals(2, sent.size());
		// A move (type -1 as 0), no meta, x 300, y 7, and the time since the last, at most 0xffffff.
		assertEquals(OutgoingPacket.MOUSE_RECORDS_PACKET.getPacketId(), sent.get(0)[0] - isaac.nextInt() & 0xff);
		assertArrayEquals(new byte[] { 0, 9, 0, 0, 1, 44, 0, 7, -1, -1, -1 }, Arrays.copyOfRange(sent.get(0), 1, sent.get(0).length));
		// A (48) 10 ms after the last key sent, Enter (84) 20 ms after it.
		assertEquals(OutgoingPacket.KEY_TYPED_PACKET.getPacketId(), sent.get(1)[0] - isaac.nextInt() & 0xff);
		assertArrayEquals(new byte[] { 0, 8, 48, 0, 0, 10, 84, 0, 0, 20 }, Arrays.copyOfRange(sent.get(1), 1, sent.get(1).length));
	}
}
