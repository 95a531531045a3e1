/*
 * Checks that a key-combination subscriber, decoded from a buffer, is valid only while every one
 * of its keys was held at the latest ListenerKeyboard.flush. The key helper sends events straight
 * to the listener, and each check follows a flush, except one that shows an unflushed press does
 * not count yet.
 */
package dorvefen.input.keyboard;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import dorvefen.InputSubscriber;
import dorvefen.InputSubscriberDefault;
import dorvefen.RsByteBuffer;

class InputSubscriberTest {

	/**
	 * Builds an event with no modifiers and no character, and sends presses to keyPressed and
	 * every other id to keyReleased.
	 */
	private static void key(ListenerKeyboard keyboard, Canvas canvas, int id, int javaKeyCode) {
		KeyEvent event = new KeyEvent(canvas, id, System.currentTimeMillis(), 0, javaKeyCode, KeyEvent.CHAR_UNDEFINED);
		if (id == KeyEvent.KEY_PRESSED) {
			keyboard.keyPressed(event);
		} else {
			keyboard.keyReleased(event);
		}
	}

	@Test
	void aDecodedKeyCombinationHoldsWhileAllItsKeysAreHeldAtTheLastFlush() {
		// Game key codes come from keyCodeMap, indexed by the Java key code; the (byte) casts
		// below keep only their low eight bits.
		int ctrl = KeyboardUtils.keyCodeMap[KeyEvent.VK_CONTROL];
		int shift = KeyboardUtils.keyCodeMap[KeyEvent.VK_SHIFT];
		// A subscriber as the defaults group holds it: type 2, with two keys.
		InputSubscriber subscriber = InputSubscriberDefault.decode(new RsByteBuffer(new byte[] { 2, 2, (byte) ctrl, (byte) shift }));
		Canvas canvas = new Canvas();
		ListenerKeyboard keyboard = new ListenerKeyboard(canvas);

		key(keyboard, canvas, KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL);
		keyboard.flush();
		assertFalse(subscriber.valid(null, new KeyRecord[0], 0, keyboard));

		key(keyboard, canvas, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT);
		assertFalse(subscriber.valid(null, new KeyRecord[0], 0, keyboard));
		keyboard.flush();
		assertTrue(subscriber.valid(null, new KeyRecord[0], 0, keyboard));

		key(keyboard, canvas, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT);
		keyboard.flush();
		assertFalse(subscriber.valid(null, new KeyRecord[0], 0, keyboard));
	}
}
