package dorvefen;

/**
 * Holds archive 21, the graphics definitions. Also writes chat text into packets compressed: the
 * count of chars as an unsigned smart (one byte below 128, else two with the top bit set, as
 * RsByteBuffer.readUnsignedSmart reads it), then the Huffman codes of the text's bytes in the
 * client's charset.
 */
public class PacketStrings {

	public static JS5 idx21;

	public static void writeEncodedString(RsBitsBuffer out, String text) {
		try {
			RsByteBuffer bytes = new RsByteBuffer(text.length() + 1);
			bytes.writeString(text);
			int length = text.length();
			if (length < 128) {
				out.writeByte(length);
			} else {
				out.writeShort(length + 32768);
			}
			out.currentPosition += Huffman.INSTANCE.compress(bytes.buffer, 0, length, out.buffer, out.currentPosition);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketStrings.writeEncodedString()");
		}
	}
}
