/*
 * Cutscene action that reads a 2-byte index into the shared object animation table and, when run,
 * calls addToWorld on that entry.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneObjectAnimationAction2 extends CutsceneAction {

    int idx;

    CutsceneObjectAnimationAction2(RsByteBuffer buffer) {
        super(buffer);
        this.idx = buffer.readUnsignedShort();
    }

    @Override
    public void runAction() {
        try {
            // The table slot must be filled and in range, otherwise the call throws and the
            // exception is wrapped.
            CutsceneUtils.OBJECT_ANIMATIONS_ARRAY[this.idx].addToWorld();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yt.f()");
        }
        "".length();
    }
}
