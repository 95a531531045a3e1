/*
 * Drains the shared mouse event queue on each call to loop and routes each record by click type.
 * Type -1 goes to MouseUtils.dispatchMouseRecord, type 6 is added to the wheel rotation total, and
 * types 0, 1 and 2 go into Client.MOUSE_RECORDS, a history capped at ten. resetKeyAndMouseTrackers
 * swaps the keyboard recorder and MOUSE_EVENT_QUEUE for new ones bound to a freshly built canvas.
 * createAndCopyNewMotion and createNewMouseRecordArray share the MouseRecordFocused pool: the
 * first takes instances while QUEUE_IDX is positive, and the second replaces the pool with an
 * empty array.
 */
package dorvefen.input.mouse;

import java.awt.Color;

import utils.Logger;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.MainGameCanvas;
import dorvefen.input.keyboard.KeyboardUtils;

public class MouseRecordUtils {

	public static MouseEventQueue MOUSE_EVENT_QUEUE;
	/**
	 * Filled by initConstants with 1, 0, -1, 2, 6 and 10 in slots 0 to 5; the static block runs it
	 * before any method can read the array.
	 */
	private static int[] intConstants;

	static {
		initConstants();
	}

	private static boolean notEquals(int a, int b) {
		return a != b;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	public static void resetKeyAndMouseTrackers() {
		try {
			// The old recorder and queue are unbound before they are replaced, so they stop
			// collecting from the previous canvas; the new ones are attached only after
			// initializeMainCanvas has run.
			KeyboardUtils.KEY_RECORDER.unbindKeyData();
			MOUSE_EVENT_QUEUE.unbindMouseData();
			Client.INSTANCE.initializeMainCanvas();
			MainGameCanvas.CANVAS.setBackground(Color.black);
			MouseUtils.CUSTOM_MOUSE_CURSOR_ID = intConstants[2];
			KeyboardUtils.KEY_RECORDER = KeyboardUtils.createAndGetKeyRecorder(MainGameCanvas.CANVAS);
			// Slot 0 is 1, so the listener is always created with returnAxisFromWindow set to
			// true.
			MOUSE_EVENT_QUEUE = MouseUtils.createAndGetMouseListener(MainGameCanvas.CANVAS, intConstants[0] != 0);
			Logger.out("MouseRecordUtils", "Key and Mouse trackers have been attached to new frame!");
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "lc.fq()");
		}

	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	public static MouseRecordFocused createAndCopyNewMotion(int clickType, int xAxis, int yAxis, long time, int meta) {
		try {
			MouseRecordFocused instance;
			// The index check, the decrement and the field writes all happen under the pool
			// array's lock, so each caller holding that lock gets a distinct slot.
			synchronized (MouseRecordFocused.QUEUE) {
				// reuse a pooled instance when one is available
				if (isZero(MouseRecordFocused.QUEUE_IDX)) {
					instance = new MouseRecordFocused();
				} else {
					// Pre-decrement: with QUEUE_IDX at 3, slot 2 is taken and the index is left at
					// 2.
					instance = MouseRecordFocused.QUEUE[MouseRecordFocused.QUEUE_IDX -= intConstants[0]];
				}

				instance.clickType = clickType;
				instance.xAxis = xAxis;
				instance.yAxis = yAxis;
				instance.time = time;
				instance.meta = meta;
			}

			return instance;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "x.av()");
		}
	}

	private MouseRecordUtils() {
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static void initConstants() {
		intConstants = new int[6];
		intConstants[0] = 1;
		intConstants[1] = 0;
		intConstants[2] = -1;
		intConstants[3] = 1 << 1;
		intConstants[4] = 3 << 1;
		intConstants[5] = 5 << 1;
	}

	public static void loop() {
		MOUSE_EVENT_QUEUE.flush();
		// The wheel total is cleared on each call, so it holds only the rotation from records
		// drained in this pass.
		Client.mouseWheelRotation = intConstants[1];
		MouseRecord record = MOUSE_EVENT_QUEUE.getNextEvent();

		while (!isNull(record)) {
			int clickType = record.getClickType();
			if (isEqual(clickType, intConstants[2])) {
				MouseUtils.dispatchMouseRecord(record);
			} else if (isEqual(clickType, intConstants[4])) {
				Client.mouseWheelRotation += record.getMeta();
				record.cache();
			} else if (isNonZero(isIgnoredClickType(clickType) ? 1 : 0)) {
				Client.MOUSE_RECORDS.addLast(record);
				// Once the history passes ten entries, the oldest is popped and cached, so
				// appending an 11th record brings the size back to 10.
				if (isGreater(Client.MOUSE_RECORDS.getObjectSize(), intConstants[5])) {
					MouseRecord popHead = Client.MOUSE_RECORDS.popHead();
					if (isNotNull(popHead)) {
						popHead.cache();
					}
				}
			}

			record = MOUSE_EVENT_QUEUE.getNextEvent();
		}
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	public static void createNewMouseRecordArray(int size) {
		try {
			MouseRecordFocused.QUEUE_ARRAY_SIZE = size;
			MouseRecordFocused.QUEUE = new MouseRecordFocused[size];
			// An index of 0 marks the new pool as empty, so createAndCopyNewMotion allocates fresh
			// instances while the index stays 0.
			MouseRecordFocused.QUEUE_IDX = intConstants[1];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ajw.ad()");
		}

	}

	/**
	 * Returns true for click types 0, 1 and 2.
	 */
	public static boolean isIgnoredClickType(int clickType) {
		try {
			return isNonZero(clickType) && notEquals(intConstants[0], clickType)
					&& notEquals(clickType, intConstants[3]) ? intConstants[1] != 0 : intConstants[0] != 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fe.k()");
		}
	}
}
