package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A code of mixed lengths: the codes are canonical, packed from the top bit, and decode back.
 */
class HuffmanTest {

	@Test
	void mixedLengthsRoundTrip() {
		byte[] table = new byte[256];
		// 'e' 1 bit (0), 't' 2 bits (10), 'a' and 'z' 3 bits (110, 111).
		table['e'] = 1;
		table['t'] = 2;
		table['a'] = 3;
		table['z'] = 3;
		Huffman huffman = new Huffman(table);
		byte[] text = { 'z', 'e', 't', 'a', 'e' };
		byte[] packed = { 0, 0, 0 };
		// 111 0 10 110 0 = 1110 1011 00.. : two bytes.
		assertEquals(2, huffman.compress(text, 0, text.length, packed, 1));
		assertArrayEquals(new byte[] { 0, (byte) 0xeb, 0 }, packed);
		byte[] unpacked = new byte[5];
		assertEquals(2, huffman.decompress(packed, 1, unpacked, 0, 5));
		assertArrayEquals(text, unpacked);
	}
}
