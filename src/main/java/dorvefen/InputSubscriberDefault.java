/*
 * Holds the default input subscriber read from the defaults archive as opcode records that end at
 * a zero byte.
 */
package dorvefen;

public class InputSubscriberDefault {
	public InputSubscriber inputSubscriber;
	
	
	
	void readValuesLoop(RsByteBuffer buffer) {
        while (true) {
            // Opcode 0 ends the record and opcode 1 decodes a subscriber, a later one replacing an
            // earlier; any other opcode reads no payload and the loop reads the next byte.
            int opcode = buffer.readUnsignedByte();
             if ( (0 == opcode) ) {
                return;
            }
             if ( (1 == opcode) ) {
                this.inputSubscriber = InputSubscriberDefault.decode(buffer);
            }
        }
    }

	public static InputSubscriber decode(RsByteBuffer buffer) {
		// A type byte picks one of three decoders; any other type yields null.
		int typeId = buffer.readUnsignedByte();
		InputSubscriberType type = InputSubscriberType.get(typeId);
		if (type == InputSubscriberType.T0) {
			return InputSubscriberType.decodeType0(buffer);
		} else if (type == InputSubscriberType.T1) {
			return InputSubscriberType.decodeType1(buffer);
		} else {
			return type == InputSubscriberType.T2 ? InputSubscriberType.decodeType2(buffer) : null;
		}
	}

	public InputSubscriberDefault(JS5 js5) {
		byte[] data = js5.getData(DefaultsGroup.INPUT_DEFAULTS.id);
		this.readValuesLoop(new RsByteBuffer(data));
	}

	public static InputSubscriberDefault INSTANCE;

}
