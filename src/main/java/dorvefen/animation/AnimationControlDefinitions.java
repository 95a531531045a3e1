/*
 * Decodes an animation-control definition from an RsByteBuffer as a stream of one-byte opcodes
 * ended by a zero byte. decode drives the loop and hands each opcode to readOpcodes. For opcode 2,
 * readOpcodes fills the public animationControls flags; for opcode 3, it reads past the payload
 * without storing anything. The opcode numbers, array size, loop start and flag value come from
 * the static opcodeConstants table, which the static initializer fills before any instance exists.
 */
package dorvefen.animation;

import utils.Logger;

import dorvefen.RsByteBuffer;
import dorvefen.Settings;

public class AnimationControlDefinitions
{
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Expects the buffer positioned just after opcode n, and each branch must consume exactly its
     * own payload so that decode's next read lands on the next opcode.
     */
    void readOpcodes(final RsByteBuffer rsByteBuffer, final int n) {
        if (isEqual(AnimationControlDefinitions.opcodeConstants[0], n)) {
            final int unsignedSmart = rsByteBuffer.readUnsignedSmart();
            // A fresh array replaces any earlier one, so a repeated opcode 2 keeps only its own
            // indices, and every index not listed stays false.
            this.animationControls = new boolean[AnimationControlDefinitions.opcodeConstants[1]];
            // The count read above is only an upper bound, because the loop also stops as soon as
            // isNextUnsignedSmart returns false.
            for (int i = AnimationControlDefinitions.opcodeConstants[2]; !isAtLeast(i, unsignedSmart); ++i) {
                final boolean nextUnsignedSmart = rsByteBuffer.isNextUnsignedSmart();
                if (isZero(nextUnsignedSmart ? 1 : 0)) {
                    break;
                }
                final int unsignedSmart2 = rsByteBuffer.readUnsignedSmart();
                // Each listed index is set to true (flag value 1 compared with 0) and must be
                // below the array size for the store to succeed.
                this.animationControls[unsignedSmart2] = (AnimationControlDefinitions.opcodeConstants[3] != 0);
            }
        }
        else if (isEqual(AnimationControlDefinitions.opcodeConstants[4], n)) {
            // The leading byte and the count of smart/byte pairs are read and discarded only to
            // advance the buffer.
            rsByteBuffer.readUnsignedByte();
            final int unsignedSmart3 = rsByteBuffer.readUnsignedSmart();
            for (int j = AnimationControlDefinitions.opcodeConstants[2]; !isAtLeast(j, unsignedSmart3); ++j) {
                rsByteBuffer.readUnsignedSmart();
                rsByteBuffer.readUnsignedByte();
            }
        }
        else if (isNonZero(Settings.LOCAL_HOST ? 1 : 0)) {
            Logger.warn(AnimationControlDefinitions.class.getCanonicalName(), "Unknown animation control opcode: " + n);
        }
    }
    
    // opcode 2, control array size, loop start, flag value, opcode 3
    private static void initConstants() {
        (AnimationControlDefinitions.opcodeConstants = new int[5])[0] = (" ".length() << " ".length());
        AnimationControlDefinitions.opcodeConstants[1] = ((-(~0x2F12 & 0x7F9F) & (~0x2902 & 0x7BFF)) << (" ".length() << (" ".length() << " ".length())));
        AnimationControlDefinitions.opcodeConstants[2] = "".length();
        AnimationControlDefinitions.opcodeConstants[3] = " ".length();
        AnimationControlDefinitions.opcodeConstants[4] = "   ".length();
    }
    
    /**
     * Stays null unless an opcode 2 entry was decoded.
     */
    public boolean[] animationControls;
    private static int[] opcodeConstants;
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        initConstants();
    }
    
    /**
     * Each non-zero byte is dispatched in stream order until the zero terminator, so a later
     * opcode 2 overwrites the result of an earlier one.
     */
    public void decode(final RsByteBuffer rsByteBuffer) {
        while (true) {
            final int unsignedByte = rsByteBuffer.readUnsignedByte();
            if (isZero(unsignedByte)) {
                break;
            }
            this.readOpcodes(rsByteBuffer, unsignedByte);
        }
    }
}
