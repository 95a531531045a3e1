package dorvefen;

import dorvefen.input.keyboard.KeyboardUtils;

/**
 * Big-endian byte stream over an array, read and written at currentPosition: the cache codecs
 * read definitions from it and the packet writers fill it. Strings are one byte per char in the
 * client's charset (KeyboardUtils.highByteChars for bytes 128 to 159) and end with a 0 byte.
 */
public class RsByteBuffer {

	/**
	 * Table of the reflected CRC-64 (ECMA-182 polynomial). Callers hash with it themselves: start at
	 * -1, then per byte {@code crc = crc >>> 8 ^ crc64Table[(int) ((crc ^ b) & 0xff)]}.
	 */
	public static long[] crc64Table;

	public byte[] buffer;

	public int currentPosition;

	/**
	 * Reads the given array from its start. A null array is kept, so callers can test buffer.
	 */
	public RsByteBuffer(byte[] data) {
		buffer = data;
		currentPosition = 0;
	}

	public RsByteBuffer(int capacity) {
		buffer = new byte[capacity];
		currentPosition = 0;
	}

	public int readUnsignedByte() {
		return buffer[currentPosition++] & 0xff;
	}

	public byte readByte() {
		return buffer[currentPosition++];
	}

	/**
	 * The byte was written with 128 added to it.
	 */
	public byte readByte128() {
		return (byte) (buffer[currentPosition++] - 128);
	}

	public int readUnsignedShort() {
		currentPosition += 2;
		return ((buffer[currentPosition - 2] & 0xff) << 8) + (buffer[currentPosition - 1] & 0xff);
	}

	public int readShort() {
		return (short) readUnsignedShort();
	}

	/**
	 * High byte first; 128 was added to the low byte.
	 */
	public int readUnsignedShort128() {
		currentPosition += 2;
		return ((buffer[currentPosition - 2] & 0xff) << 8) + (buffer[currentPosition - 1] - 128 & 0xff);
	}

	/**
	 * Low byte first, with 128 added to it, then the high byte.
	 */
	public int readUnsignedShortLE128() {
		currentPosition += 2;
		return (buffer[currentPosition - 2] - 128 & 0xff) + ((buffer[currentPosition - 1] & 0xff) << 8);
	}

	public int read24BitUnsignedInteger() {
		currentPosition += 3;
		return ((buffer[currentPosition - 3] & 0xff) << 16) + ((buffer[currentPosition - 2] & 0xff) << 8)
				+ (buffer[currentPosition - 1] & 0xff);
	}

	public int readInt() {
		currentPosition += 4;
		return ((buffer[currentPosition - 4] & 0xff) << 24) + ((buffer[currentPosition - 3] & 0xff) << 16)
				+ ((buffer[currentPosition - 2] & 0xff) << 8) + (buffer[currentPosition - 1] & 0xff);
	}

	public int readIntLE() {
		currentPosition += 4;
		return (buffer[currentPosition - 4] & 0xff) + ((buffer[currentPosition - 3] & 0xff) << 8)
				+ ((buffer[currentPosition - 2] & 0xff) << 16) + ((buffer[currentPosition - 1] & 0xff) << 24);
	}

	public long readLong() {
		long high = readInt() & 0xffffffffL;
		long low = readInt() & 0xffffffffL;
		return (high << 32) + low;
	}

	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * 0 to 127 in one byte, 128 to 32767 in two bytes with the top bit of the first set.
	 */
	public int readUnsignedSmart() {
		int peek = buffer[currentPosition] & 0xff;
		if (peek < 128) {
			return readUnsignedByte();
		}
		return readUnsignedShort() - 32768;
	}

	/**
	 * Whether a whole unsigned smart is left before the end of the data.
	 */
	public boolean isNextUnsignedSmart() {
		if (currentPosition >= buffer.length) {
			return false;
		}
		return buffer[currentPosition] >= 0 || currentPosition + 1 < buffer.length;
	}

	/**
	 * An unsigned value of any size as a run of unsigned smarts: each 32767 adds 32767 and goes
	 * on to the next smart, the first smaller one ends the value.
	 */
	public int readSmart() {
		int value = 0;
		int part = readUnsignedSmart();
		while (part == 32767) {
			value += 32767;
			part = readUnsignedSmart();
		}
		return value + part;
	}

	/**
	 * A two-byte value of 0 to 32766 (32767 stands for -1) or, when the first byte has its top bit
	 * set, a four-byte value with that bit cleared.
	 */
	public int readBigSmart() {
		if (buffer[currentPosition] < 0) {
			return readInt() & 0x7fffffff;
		}
		int value = readUnsignedShort();
		return value == 32767 ? -1 : value;
	}

	/**
	 * Reads up to the next 0 byte and steps over it.
	 */
	public String readString() {
		int start = currentPosition;
		while (buffer[currentPosition++] != 0) {
		}
		return KeyboardUtils.decodeString(buffer, start, currentPosition - start - 1, 0);
	}

	/**
	 * A 0 marker byte, then a string as readString reads it.
	 */
	public String readJagString() {
		currentPosition++;
		return readString();
	}

	public void writeByte(int value) {
		buffer[currentPosition++] = (byte) value;
	}

	/**
	 * Writes 128 minus the value.
	 */
	public void write128Byte(int value) {
		buffer[currentPosition++] = (byte) (128 - value);
	}

	public void writeShort(int value) {
		buffer[currentPosition++] = (byte) (value >> 8);
		buffer[currentPosition++] = (byte) value;
	}

	/**
	 * High byte first, then the low byte with 128 added.
	 */
	public void writeShort128(int value) {
		buffer[currentPosition++] = (byte) (value >> 8);
		buffer[currentPosition++] = (byte) (value + 128);
	}

	public void putTriByte(int value) {
		buffer[currentPosition++] = (byte) (value >> 16);
		buffer[currentPosition++] = (byte) (value >> 8);
		buffer[currentPosition++] = (byte) value;
	}

	public void writeInt(int value) {
		buffer[currentPosition++] = (byte) (value >> 24);
		buffer[currentPosition++] = (byte) (value >> 16);
		buffer[currentPosition++] = (byte) (value >> 8);
		buffer[currentPosition++] = (byte) value;
	}

	public void writeBytes(byte[] data, int offset, int length) {
		System.arraycopy(data, offset, buffer, currentPosition, length);
		currentPosition += length;
	}

	/**
	 * One byte per char and a 0 byte after them, so text.length() + 1 bytes. A char the charset
	 * lacks is written as '?'.
	 */
	public void writeString(String text) {
		int length = text.length();
		for (int i = 0; i < length; i++) {
			buffer[currentPosition++] = encodeChar(text.charAt(i));
		}
		buffer[currentPosition++] = 0;
	}

	/**
	 * A 0 marker byte, then the string as writeString writes it: text.length() + 2 bytes.
	 */
	public void putJagString(String text) {
		buffer[currentPosition++] = 0;
		writeString(text);
	}

	/**
	 * Fills in the one-byte size placeholder that was written just before the last size bytes.
	 */
	public void writeSizeByte(int size) {
		buffer[currentPosition - size - 1] = (byte) size;
	}

	/**
	 * Fills in the two-byte size placeholder that was written just before the last size bytes.
	 */
	public void writeLengthShort(int size) {
		buffer[currentPosition - size - 2] = (byte) (size >> 8);
		buffer[currentPosition - size - 1] = (byte) size;
	}

	/**
	 * Enciphers the bytes from start to end in place with XTEA (32 rounds) under the four key
	 * ints, in whole 8-byte blocks; a last part shorter than a block is left as it is, so callers
	 * pad with up to 7 bytes first.
	 */
	public void encodeRange(int[] keys, int start, int end) {
		int position = currentPosition;
		currentPosition = start;
		int blocks = (end - start) / 8;
		for (int block = 0; block < blocks; block++) {
			int first = readInt();
			int second = readInt();
			int sum = 0;
			for (int round = 0; round < 32; round++) {
				first += (second << 4 ^ second >>> 5) + second ^ sum + keys[sum & 3];
				sum += 0x9e3779b9;
				second += (first << 4 ^ first >>> 5) + first ^ sum + keys[sum >>> 11 & 3];
			}
			currentPosition -= 8;
			writeInt(first);
			writeInt(second);
		}
		currentPosition = position;
	}

	/**
	 * The inverse of KeyboardUtils.decodeString: chars 1 to 127 and 160 to 255 are their own byte,
	 * the others are looked up in highByteChars (bytes 128 to 159).
	 */
	private static byte encodeChar(char c) {
		if (c > 0 && c < 128 || c >= 160 && c <= 255) {
			return (byte) c;
		}
		char[] highChars = KeyboardUtils.highByteChars;
		for (int i = 0; i < highChars.length; i++) {
			if (highChars[i] != 0 && highChars[i] == c) {
				return (byte) (128 + i);
			}
		}
		return '?';
	}

	static {
		crc64Table = new long[256];
		for (int i = 0; i < 256; i++) {
			long crc = i;
			for (int bit = 0; bit < 8; bit++) {
				if ((crc & 1L) == 1L) {
					crc = crc >>> 1 ^ 0xc96c5795d7870f42L;
				} else {
					crc >>>= 1;
				}
			}
			crc64Table[i] = crc;
		}
	}
}
