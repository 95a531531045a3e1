/*
 * Writes a float's 32 raw bits into the buffer as four bytes, in big- or little-endian order, with
 * shift amounts from a table built once at class load.
 */
package dorvefen;

import jaclib.memory.Stream;

public class RsFloatBuffer extends RsByteBuffer {

    private static int[] shiftTable;

    /**
     * Writes the float's raw bits in big-endian order.
     */
    void writeFloatBigEndian(float value) {
        // Both writers emit four bytes at currentPosition and advance it by four, with no room
        // check, so a nearly full buffer raises ArrayIndexOutOfBoundsException.
        final int bits = Stream.floatToRawIntBits(value);
        // Shifts of 24, 16, 8 and none put the high byte first: bits 0x11223344 become 11 22 33
        // 44.
        this.buffer[this.currentPosition++] = (byte) (bits >> shiftTable[1]);
        this.buffer[this.currentPosition++] = (byte) (bits >> shiftTable[2]);
        this.buffer[this.currentPosition++] = (byte) (bits >> shiftTable[3]);
        this.buffer[this.currentPosition++] = (byte) (bits);
    }
    
    /**
     * Same as above but Little-Endian order.
     */
    void writeFloatLittleEndian(float value) {
        final int bits = Stream.floatToRawIntBits(value);
        // The same bytes reversed: 0x11223344 becomes 44 33 22 11.
        this.buffer[this.currentPosition++] = (byte) (bits);
        this.buffer[this.currentPosition++] = (byte) (bits >> shiftTable[3]);
        this.buffer[this.currentPosition++] = (byte) (bits >> shiftTable[2]);
        this.buffer[this.currentPosition++] = (byte) (bits >> shiftTable[1]);
    }
    
    // Holds 1, 24, 16 and 8.
    private static void initShiftTable() {
        shiftTable = new int[4];
        shiftTable[0] = " ".length();
        shiftTable[1] = "   ".length() << "   ".length();
        shiftTable[2] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        shiftTable[3] = " ".length() << "   ".length();
    }
    
    RsFloatBuffer(int size) {
        super(size);
    }
    
    static {
        // Runs at class initialization, so the table is filled before either writer can use it.
        initShiftTable();
    }
}
