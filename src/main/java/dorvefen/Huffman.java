package dorvefen;

/**
 * The compression of chat text: a Huffman code over the 256 byte values of the client's charset.
 * The table (archive 10, "huffman") holds one byte per value, the length in bits of its code (0
 * for a value with none). The codes are canonical: by rising length, and by value within a length,
 * each the next number; bits are packed from the top bit of each byte.
 */
public class Huffman {
	public static Huffman INSTANCE;

	private final int[] codes = new int[256];
	private final byte[] lengths;
	/** The decoding tree: per node its two children, a negative child being ~value of a leaf. */
	private int[] tree = new int[8];
	private int nodes = 1;

	public Huffman(byte[] table) {
		try {
			this.lengths = table;
			int code = 0;
			for (int length = 1; length <= 32; length++) {
				for (int value = 0; value < table.length; value++) {
					if (table[value] == length) {
						this.codes[value] = code++;
						addLeaf(value, code - 1, length);
					}
				}
				code <<= 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Huffman.<init>()");
		}
	}

	private void addLeaf(int value, int code, int length) {
		int node = 0;
		for (int bit = length - 1; bit > 0; bit--) {
			int slot = node * 2 + (code >>> bit & 1);
			if (this.tree[slot] <= 0) {
				if (this.nodes * 2 + 2 > this.tree.length) {
					this.tree = java.util.Arrays.copyOf(this.tree, this.tree.length * 2);
				}
				this.tree[slot] = this.nodes++;
			}
			node = this.tree[slot];
		}
		this.tree[node * 2 + (code & 1)] = ~value;
	}

	/**
	 * Writes the codes of src[srcOffset .. srcOffset + length) to dst from dstOffset; returns the
	 * number of bytes written.
	 */
	public int compress(byte[] src, int srcOffset, int length, byte[] dst, int dstOffset) {
		int bitPosition = dstOffset * 8;
		for (int i = srcOffset; i < srcOffset + length; i++) {
			int value = src[i] & 0xff;
			int code = this.codes[value];
			for (int bit = this.lengths[value] - 1; bit >= 0; bit--, bitPosition++) {
				if ((code >>> bit & 1) != 0) {
					dst[bitPosition >> 3] |= (byte) (0x80 >>> (bitPosition & 7));
				} else {
					dst[bitPosition >> 3] &= (byte) ~(0x80 >>> (bitPosition & 7));
				}
			}
		}
		return (bitPosition + 7 >> 3) - dstOffset;
	}

	/**
	 * Decodes length values from the bits of src from srcOffset into dst from dstOffset; returns
	 * the number of bytes of src read.
	 */
	public int decompress(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
		int bitPosition = srcOffset * 8;
		for (int i = dstOffset; i < dstOffset + length; i++) {
			int node = 0;
			while (true) {
				int child = this.tree[node * 2 + ((src[bitPosition >> 3] & 0x80 >>> (bitPosition & 7)) != 0 ? 1 : 0)];
				bitPosition++;
				if (child < 0) {
					dst[i] = (byte) ~child;
					break;
				}
				node = child;
			}
		}
		return (bitPosition + 7 >> 3) - srcOffset;
	}
}
