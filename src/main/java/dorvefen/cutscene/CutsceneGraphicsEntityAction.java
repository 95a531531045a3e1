/*
 * Cutscene action that plays a graphic on a cutscene entity: the constructor reads the entity
 * index, priority and start delay after the base graphic fields, and runAction looks the entity up
 * in the shared cutscene entity table and sends it the graphic.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneGraphicsEntityAction extends CutsceneGraphicsAction {

    private static int[] constants;
    int priority;
    int startDelay;
    int entityIdx;

    static {
        initConstants();
    }

    @Override
    public void runAction() {
        try {
            // constants[0] is 16, so a height of 3 is sent as 196608, and the boolean argument is
            // always false because constants[1] is 0; an index past the table throws and is
            // wrapped below.
            CutsceneUtils.CUTSCENE_ENTITIES[entityIdx].getEntity()
                    .sendGraphics(this.gfxId, this.height << constants[0], this.delay, this.startDelay, constants[1] != 0, this.priority);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afo.f()");
        }
        "".length();
    }

    CutsceneGraphicsEntityAction(RsByteBuffer buffer) {
        super(buffer);
        this.entityIdx = buffer.readUnsignedShort();
        this.priority = buffer.readUnsignedByte();
        this.startDelay = buffer.readUnsignedShort();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[1] = "".length();
    }
}
