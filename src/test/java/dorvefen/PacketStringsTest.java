package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Chat text in a packet: the char count as an unsigned smart, then the Huffman codes, which
 * decode back to the text.
 */
class PacketStringsTest {

	@Test
	void chatTextIsCountedAndCompressed() {
		byte[] table = new byte[256];
		table['h'] = 1;
		table['i'] = 2;
		table[' '] = 2;
		Huffman.INSTANCE = new Huffman(table);
		String[] texts = { "hi hi", "hi ".repeat(50) };
		for (String text : texts) {
			RsBitsBuffer out = new RsBitsBuffer(100);
			PacketStrings.writeEncodedString(out, text);
			RsByteBuffer in = new RsByteBuffer(out.buffer);
			int count = in.readUnsignedSmart();
			assertEquals(text.length(), count);
			byte[] decoded = new byte[count];
			int read = Huffman.INSTANCE.decompress(out.buffer, in.currentPosition, decoded, 0, count);
			assertEquals(out.currentPosition, in.currentPosition + read);
			assertEquals(text, new String(decoded, java.nio.charset.StandardCharsets.ISO_8859_1));
		}
	}
}
