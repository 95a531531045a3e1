package dorvefen.quickchat;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

/**
 * A quick-chat phrase's definition: for each slot the player fills in, how many bytes (1 to 4) its
 * value takes in a packet.
 */
public class QuickChatMessageDefinition {

	int[] valueSizes = new int[0];

	/**
	 * The slot count (a byte), then each slot's size (a byte).
	 */
	void decode(RsByteBuffer in) {
		try {
			valueSizes = new int[in.readUnsignedByte()];
			for (int i = 0; i < valueSizes.length; i++) {
				valueSizes[i] = in.readUnsignedByte();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "QuickChatMessageDefinition.decode()");
		}
	}

	/**
	 * Writes each slot's value in its size, high byte first.
	 */
	public void encode(RsByteBuffer out, int[] values) {
		try {
			for (int i = 0; i < valueSizes.length; i++) {
				for (int shift = (valueSizes[i] - 1) * 8; shift >= 0; shift -= 8) {
					out.writeByte(values[i] >> shift);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "QuickChatMessageDefinition.encode()");
		}
	}
}
