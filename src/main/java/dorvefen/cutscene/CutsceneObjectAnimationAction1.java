/*
 * Cutscene action that moves one entry of the shared object animation table: the constructor reads
 * a 2-byte table index, a packed x/y int, a plane byte and a rotation byte, and runAction passes
 * these to that entry's moveTo.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneObjectAnimationAction1 extends CutsceneAction {

    int rotation;
    int plane;
    int y;
    int index;
    private static int[] constants;
    int x;

    static {
        initConstants();
    }

    @Override
    public void runAction() {
        try {
            // An index outside the table, or an empty slot, throws and is wrapped with a fixed
            // tag.
            CutsceneUtils.OBJECT_ANIMATIONS_ARRAY[index].moveTo(this.plane, this.x, this.y, this.rotation);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.f()");
        }
        "".length();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[1] = -" ".length() & (~0 & 0xffff);
    }

    CutsceneObjectAnimationAction1(RsByteBuffer buffer) {
        super(buffer);
        this.index = buffer.readUnsignedShort();
        // x in the high 16 bits, y in the low 16 bits
        int packedPosition = buffer.readInt();
        // constants[0] is 16 and constants[1] is 0xffff, so a packed value of 0x0C800C80 yields
        // x=3200 and y=3200.
        this.x = packedPosition >>> constants[0];
        this.y = packedPosition & constants[1];
        this.plane = buffer.readUnsignedByte();
        this.rotation = buffer.readUnsignedByte();
    }
}
