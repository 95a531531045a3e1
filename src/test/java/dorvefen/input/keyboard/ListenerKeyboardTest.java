/*
 * Sends raw key events to the listener that createAndGetKeyRecorder attaches to a canvas, then
 * checks what one KeyboardUtils.loop leaves in the shared static records and counters, which the
 * next loop overwrites. The second test checks decodeString on its own, on a byte array.
 */
package dorvefen.input.keyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.jupiter.api.Test;

import dorvefen.input.DeveloperConsole;

/**
 * Key events on the canvas as KeyboardUtils.loop drains them each tick, and the text codec.
 */
class ListenerKeyboardTest {

	@Test
	void loopDrainsTheTicksKeysInOrder() {
		Canvas canvas = new Canvas();
		// loop drains whatever KEY_RECORDER holds, so the recorder is installed there first; the
		// listener it registered is the canvas's first one.
		KeyboardUtils.KEY_RECORDER = KeyboardUtils.createAndGetKeyRecorder(canvas);
		KeyListener listener = canvas.getKeyListeners()[0];
		int ctrl = InputEvent.CTRL_DOWN_MASK;
		listener.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 10, 0, KeyEvent.VK_A, 'a'));
		listener.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 11, 0, KeyEvent.VK_UNDEFINED, 'a'));
		listener.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 12, 0, KeyEvent.VK_A, 'a'));
		listener.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 13, ctrl, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		// With Ctrl down, AWT gives S the control character 0x13 instead of a letter.
		listener.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 14, ctrl, KeyEvent.VK_S, (char) 0x13));
		listener.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 15, ctrl, KeyEvent.VK_UNDEFINED, (char) 0x13));
		listener.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 16, ctrl, KeyEvent.VK_S, (char) 0x13));
		KeyboardUtils.loop();

		// The presses (A, Ctrl, S) are kept for the game with their game key codes and times.
		assertEquals(3, KeyboardUtils.MAXIMUM_HELD_KEYS);
		assertEquals(48, KeyboardUtils.KEY_RECORDS[0].getState());
		assertEquals('a', KeyboardUtils.KEY_RECORDS[0].getChar());
		assertEquals(82, KeyboardUtils.KEY_RECORDS[1].getKeyCode());
		assertEquals(49, KeyboardUtils.KEY_RECORDS[2].getKeyCode());
		// The timestamp is the event's own time, 14, not the clock when loop ran.
		assertEquals(14L, KeyboardUtils.KEY_RECORDS[2].getTimestamp());
		// The typed characters go to the console, where the start-up check reads Ctrl+S as 'S'.
		assertEquals(2, KeyboardUtils.keyRecordCount);
		assertEquals('a', DeveloperConsole.keyRecorderArray[0].getChar());
		assertEquals('S', DeveloperConsole.keyRecorderArray[1].getChar());
		assertEquals(49, DeveloperConsole.keyRecorderArray[1].getKeyCode());
		assertTrue(KeyboardUtils.KEY_RECORDER.isHoldingCtrlKey());

		// This tick holds only the Ctrl release, so there is no press and no typed character: both
		// counts fall to 0 and the Ctrl flag clears.
		listener.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 17, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		KeyboardUtils.loop();
		assertEquals(0, KeyboardUtils.MAXIMUM_HELD_KEYS);
		assertEquals(0, KeyboardUtils.keyRecordCount);
		assertFalse(KeyboardUtils.KEY_RECORDER.isHoldingCtrlKey());
	}

	@Test
	void decodeStringMapsHighBytesAndSkipsZeros() {
		byte[] bytes = { 'H', 'i', (byte) 0x80, 0, (byte) 0x81, (byte) 0xe9 };
		// Traced: H and i pass through, 0x80 becomes the euro sign, the zero byte is skipped, 0x81
		// becomes '?' and 0xE9 becomes é.
		assertEquals("Hi\u20ac?\u00e9", KeyboardUtils.decodeString(bytes, 0, bytes.length, 0));
	}
}
