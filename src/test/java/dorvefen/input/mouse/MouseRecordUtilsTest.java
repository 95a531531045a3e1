package dorvefen.input.mouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import net.runelite.api.GameState;

import org.junit.jupiter.api.Test;

import dorvefen.Client;

/**
 * The mouse records' pool, and how a tick's drain sorts them: outside a world moves go back to
 * the pool, wheel turns are summed, presses are kept ten at most and releases dropped.
 */
class MouseRecordUtilsTest {

	@Test
	void thePoolHandsBackTheLastRecordCachedWhileItHasRoom() {
		MouseRecordUtils.createNewMouseRecordArray(1);
		MouseRecordFocused first = MouseRecordUtils.createAndCopyNewMotion(-1, 1, 2, 3L, 0);
		MouseRecordFocused second = MouseRecordUtils.createAndCopyNewMotion(-1, 1, 2, 3L, 0);
		assertNotSame(first, second);
		first.cache();
		second.cache();
		assertEquals(1, MouseRecordFocused.QUEUE_IDX);
		MouseRecordFocused reused = MouseRecordUtils.createAndCopyNewMotion(6, 4, 5, 6L, -2);
		assertSame(first, reused);
		assertEquals(6, reused.getClickType());
		assertEquals(-2, reused.getMeta());
		assertEquals(0, MouseRecordFocused.QUEUE_IDX);
	}

	@Test
	void aDrainSortsTheTicksRecordsAndKeepsTheLastTenPresses() {
		if (Client.INSTANCE == null) {
			new Client();
		}
		Client.setGameState(GameState.LOGIN_SCREEN);
		Canvas canvas = new Canvas();
		MouseRecordUtils.createNewMouseRecordArray(8);
		ListenerMouse mouse = MouseUtils.createAndGetMouseListener(canvas, true);
		MouseRecordUtils.MOUSE_EVENT_QUEUE = mouse;
		Client.MOUSE_RECORDS.clear();
		for (int i = 0; i < 12; i++) {
			mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, i, 0, 1, false, MouseEvent.BUTTON3));
			mouse.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, i, 0, 1, false, MouseEvent.BUTTON3));
		}
		mouse.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 40, 50, 0, false));
		mouse.mouseWheelMoved(new java.awt.event.MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 40, 50, 0, false, 0, 1, 2));
		mouse.mouseWheelMoved(new java.awt.event.MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 40, 50, 0, false, 0, 1, -1));
		// The left button held through a middle click stays held.
		mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 40, 50, 1, false, MouseEvent.BUTTON1));
		mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON2_DOWN_MASK, 40, 50, 1, false, MouseEvent.BUTTON2));
		mouse.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 40, 50, 1, false, MouseEvent.BUTTON2));
		MouseRecordUtils.loop();

		assertEquals(1, Client.mouseWheelRotation);
		assertEquals(40, mouse.getMouseX());
		assertTrue(mouse.isMouse1Pressed());
		assertFalse(mouse.isMouseWheelPressed());
		// The right presses at x 3..11, then the left one; the three oldest went back to the pool
		// with the move and the wheel turns.
		assertEquals(10, Client.MOUSE_RECORDS.getObjectSize());
		MouseRecordFocused oldest = (MouseRecordFocused) Client.MOUSE_RECORDS.popHead();
		assertEquals(2, oldest.getClickType());
		assertEquals(3, oldest.xAxis);
		assertEquals(6, MouseRecordFocused.QUEUE_IDX);
		assertEquals(null, mouse.getNextEvent());
	}
}
