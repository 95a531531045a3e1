/*
 * Writes values with RsByteBuffer and RsBitsBuffer and reads them back, or reads fixed byte
 * sequences whose results can be checked by hand. Further cases cover the variable-length smarts,
 * strings with patched size fields, packet ids masked by the ISAAC keystream and bit-level reads.
 * The CRC-64 table, XTEA and BufferMath are checked against known values.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The byte and bits buffers, ISAAC and BufferMath as the packet writers and cache decoders use them.
 */
class RsByteBufferTest {

	/**
	 * Keeps the low 8 bits of each int, so 0xff can be given unsigned and is stored as -1.
	 */
	private static byte[] bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			data[i] = (byte) values[i];
		}
		return data;
	}

	@Test
	void writtenValuesReadBack() {
		RsByteBuffer out = new RsByteBuffer(64);
		out.writeByte(-2);
		out.writeByte(200);
		out.writeShort(-3);
		out.writeShort(65000);
		out.putTriByte(0xabcdef);
		out.writeInt(-123456789);
		out.writeInt(Float.floatToRawIntBits(1.5f));
		out.writeShort128(0x12ff);
		out.writeBytes(bytes(9, 8, 7), 1, 2);
		RsByteBuffer in = new RsByteBuffer(out.buffer);
		assertEquals(-2, in.readByte());
		assertEquals(200, in.readUnsignedByte());
		assertEquals(-3, in.readShort());
		assertEquals(65000, in.readUnsignedShort());
		assertEquals(0xabcdef, in.read24BitUnsignedInteger());
		assertEquals(-123456789, in.readInt());
		assertEquals(1.5f, in.readFloat());
		assertEquals(0x12ff, in.readUnsignedShort128());
		assertEquals(8, in.readByte());
		assertEquals(7, in.readByte());
		assertEquals(out.currentPosition, in.currentPosition);

		// the forms written by peers only: little-endian, +128 and long
		in = new RsByteBuffer(bytes(0x78, 0x56, 0x34, 0x12, 0x85, 0x12, 0x80 + 5, 1, 2, 3, 4, 5, 6, 7, 8));
		assertEquals(0x12345678, in.readIntLE());
		// The low byte comes first with 128 added: 0x85 - 128 = 5, and the high byte 0x12 then
		// gives 0x1205.
		assertEquals(0x1205, in.readUnsignedShortLE128());
		assertEquals(5, in.readByte128());
		assertEquals(0x0102030405060708L, in.readLong());
		out.currentPosition = 0;
		out.write128Byte(1);
		assertEquals((byte) 127, out.buffer[0]);
	}

	@Test
	void smartsAtTheirEdges() {
		RsByteBuffer in = new RsByteBuffer(bytes(0, 127, 0x80, 0x80, 0xff, 0xff, 5, 0x81));
		assertEquals(0, in.readUnsignedSmart());
		assertEquals(127, in.readUnsignedSmart());
		// The two bytes 0x80 0x80 read as 0x8080 - 0x8000 = 128, the smallest two-byte value.
		assertEquals(128, in.readUnsignedSmart());
		// 0xff 0xff gives the two-byte maximum 32767, so reading goes on to the next smart, 5, and
		// adds it.
		assertEquals(32767 + 5, in.readSmart());
		// At position 7 the next byte is 0x81 and the check is false; at position 6 the byte 5
		// makes it true.
		assertFalse(in.isNextUnsignedSmart());
		in.currentPosition = 6;
		assertTrue(in.isNextUnsignedSmart());

		in = new RsByteBuffer(bytes(0x7f, 0xfe, 0x7f, 0xff, 0x80, 0, 0x80, 0, 0xff, 0xff, 0xff, 0xff));
		// With the first byte's top bit clear a big smart takes two bytes: 0x7ffe is 32766 and
		// 0x7fff reads as -1. With the top bit set it takes four bytes and drops that bit, so
		// 0x80008000 is 32768 and 0xffffffff is Integer.MAX_VALUE.
		assertEquals(32766, in.readBigSmart());
		assertEquals(-1, in.readBigSmart());
		assertEquals(32768, in.readBigSmart());
		assertEquals(Integer.MAX_VALUE, in.readBigSmart());
	}

	@Test
	void stringsAndSizePatches() {
		RsBitsBuffer out = new RsBitsBuffer(32);
		out.writeShort(0);
		int start = out.currentPosition;
		out.writeString("a\u20ac\u00e9");
		out.putJagString("\u4e00");
		out.writeLengthShort(out.currentPosition - start);
		// The length short at 0 was patched to 7, the bytes after it: 'a', the euro sign as 0x80,
		// e-acute as 0xe9 and a terminator, then the jag string's leading 0, '?' for the character
		// it cannot encode, and its terminator.
		assertArrayEquals(bytes(0, 7, 'a', 0x80, 0xe9, 0, 0, '?', 0), Arrays.copyOf(out.buffer, 9));
		out.writeByte(0);
		start = out.currentPosition;
		out.writeInt(0);
		out.writeSizeByte(out.currentPosition - start);
		assertEquals(4, out.buffer[9]);

		RsByteBuffer in = new RsByteBuffer(out.buffer);
		in.currentPosition = 2;
		assertEquals("a\u20ac\u00e9", in.readString());
		assertEquals("?", in.readJagString());
	}

	@Test
	void packetIdsFollowTheIsaacKeystream() {
		// Bob Jenkins' published vector for an all-zero seed: the second block of results begins
		// f650e4c8 e448e96d; results are handed out from the top of each block down.
		IsaacCipher zero = new IsaacCipher(new int[256]);
		int[] stream = new int[512];
		for (int i = 0; i < 512; i++) {
			stream[i] = zero.nextInt();
		}
		assertEquals(0xf650e4c8, stream[511]);
		assertEquals(0xe448e96d, stream[510]);

		int[] seed = { 11, 22, 33, 44 };
		RsBitsBuffer out = new RsBitsBuffer(300);
		out.setIsaacCipher(new IsaacCipher(seed));
		IsaacCipher peer = new IsaacCipher(seed);
		for (int id = 0; id < 300; id++) {
			out.currentPosition = 0;
			out.writePacketId(id);
			// Ids from 256 up wrap, since the sent byte is the low 8 bits of the id plus the next
			// keystream value.
			assertEquals(id & 0xff, (out.buffer[0] - peer.nextInt()) & 0xff);
		}
	}

	@Test
	void bitAccessReadsAcrossBytes() {
		RsBitsBuffer in = new RsBitsBuffer(4);
		in.buffer = bytes(0xff, 0b1011_0110, 0b1100_0000, 0x42);
		in.currentPosition = 1;
		in.initBitAccess();
		assertEquals(1, in.readBits(1));
		// The 9 bits are the 7 left in 0b1011_0110 after the first read, then the top 2 of
		// 0b1100_0000.
		assertEquals(0b011_0110_11, in.readBits(9));
		in.finishBitAccess();
		// Ten bits read from position 1 touch two bytes, so the byte position rounds up to 3.
		assertEquals(3, in.currentPosition);
		assertEquals(0x42, in.readUnsignedByte());
	}

	@Test
	void tablesAndCipherMatchTheirStandards() {
		// CRC-64/XZ check value of "123456789" (start -1, final inversion)
		long crc = -1L;
		for (byte b : "123456789".getBytes()) {
			crc = crc >>> 8 ^ RsByteBuffer.crc64Table[(int) ((crc ^ b) & 0xff)];
		}
		assertEquals(0x995dc9bbdf1939faL, ~crc);

		// XTEA test vector; the 3 bytes after the last whole block stay as they are
		RsByteBuffer buffer = new RsByteBuffer(bytes(0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 1, 2, 3));
		buffer.currentPosition = 11;
		buffer.encodeRange(new int[] { 0x00010203, 0x04050607, 0x08090a0b, 0x0c0d0e0f }, 0, 11);
		assertArrayEquals(bytes(0x49, 0x7d, 0xf3, 0xd0, 0x72, 0x61, 0x2c, 0xb5, 1, 2, 3), buffer.buffer);
		assertEquals(11, buffer.currentPosition);

		assertEquals(1, BufferMath.nextPowerOfTwo(0));
		assertEquals(8, BufferMath.nextPowerOfTwo(5));
		// Powers of two map to themselves, and 0 maps to 1.
		assertEquals(8, BufferMath.nextPowerOfTwo(8));
	}
}
