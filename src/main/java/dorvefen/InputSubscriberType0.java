package dorvefen;

import dorvefen.input.keyboard.KeyRecord;
import dorvefen.input.keyboard.KeyRecorder;
import dorvefen.input.mouse.MouseRecord;

/**
 * An input subscriber of type 0: a key event of one game key code and one kind (the KeyRecord
 * index: 0 pressed, 1 released, 2 text typed, 3 control typed) among the tick's key records,
 * made while every key of the list is held. The meaning of the three decoded values is chosen
 * here, once (InputSubscriberType.decodeType0 reads them in this order).
 */
public class InputSubscriberType0 implements InputSubscriber {
	int keyCode;
	int eventKind;
	int[] heldKeys;

	InputSubscriberType0(int keyCode, int eventKind, int[] heldKeys) {
		this.keyCode = keyCode;
		this.eventKind = eventKind;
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
			for (int i = 0; i < keysCount; i++) {
				KeyRecord record = keyRecords[i];
				if (record.getKeyCode() == this.keyCode && record.getIndex() == this.eventKind) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InputSubscriberType0.valid()");
		}
	}
}
