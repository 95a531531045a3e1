package dorvefen;

/**
 * Packet buffer: an RsByteBuffer that also writes packet ids masked with the connection's ISAAC
 * keystream and reads fields of any bit length between initBitAccess and finishBitAccess.
 */
public class RsBitsBuffer extends RsByteBuffer {

	IsaacCipher isaac;

	int bitPosition;

	public RsBitsBuffer(int capacity) {
		super(capacity);
	}

	public void setIsaacCipher(IsaacCipher cipher) {
		isaac = cipher;
	}

	/**
	 * Writes the id plus the cipher's next key as one byte; a peer with the same seed subtracts its
	 * own next key to get the id back.
	 */
	public void writePacketId(int packetId) {
		buffer[currentPosition++] = (byte) (packetId + isaac.nextInt());
	}

	/**
	 * Bit reads start at the current byte.
	 */
	public void initBitAccess() {
		bitPosition = currentPosition * 8;
	}

	/**
	 * Reads count bits, most significant first, as an unsigned value.
	 */
	public int readBits(int count) {
		int byteIndex = bitPosition >> 3;
		int bitsLeftInByte = 8 - (bitPosition & 7);
		int value = 0;
		bitPosition += count;
		for (; count > bitsLeftInByte; bitsLeftInByte = 8) {
			value += (buffer[byteIndex++] & (1 << bitsLeftInByte) - 1) << count - bitsLeftInByte;
			count -= bitsLeftInByte;
		}
		if (count == bitsLeftInByte) {
			value += buffer[byteIndex] & (1 << bitsLeftInByte) - 1;
		} else {
			value += buffer[byteIndex] >> bitsLeftInByte - count & (1 << count) - 1;
		}
		return value;
	}

	/**
	 * Byte reads go on from the byte after the last bit read.
	 */
	public void finishBitAccess() {
		currentPosition = (bitPosition + 7) / 8;
	}
}
