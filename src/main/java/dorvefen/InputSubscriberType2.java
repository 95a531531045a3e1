package dorvefen;

import dorvefen.input.keyboard.KeyRecord;
import dorvefen.input.keyboard.KeyRecorder;
import dorvefen.input.keyboard.KeyboardUtils;
import dorvefen.input.mouse.MouseRecord;

/**
 * An input subscriber of type 2: every game key code of the list is held (Ctrl and Shift for the
 * ctrl-shift-click check), whatever the mouse and key events of the tick. The meaning of the
 * decoded list is chosen here, once (InputSubscriberType.decodeType2 reads it).
 */
public class InputSubscriberType2 implements InputSubscriber {
	int[] heldKeys;

	InputSubscriberType2(int[] heldKeys) {
		this.heldKeys = heldKeys;
	}

	@Override
	public boolean valid(MouseRecord mouseRecord, KeyRecord[] keyRecords, int keysCount, KeyRecorder keyRecorder) {
		try {
			for (int key : this.heldKeys) {
				if (!keyRecorder.isKeyActive(key)) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InputSubscriberType2.valid()");
		}
	}

	/**
	 * Forgets the held and pressed keys the subscribers check, so none stays held across the
	 * reset (IndexPrefetch.clearCaches); nothing is held before the key recorder exists.
	 */
	public static void resetState() {
		try {
			if (KeyboardUtils.KEY_RECORDER != null) {
				KeyboardUtils.KEY_RECORDER.clearKeyStates();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InputSubscriberType2.resetState()");
		}
	}
}
