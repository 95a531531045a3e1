/*
 * Turns an actor in the cutscene actor table to a direction that is read from the buffer together
 * with the actor's slot.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneEntityTurnAction extends CutsceneAction {

    private static int[] constants;
    int direction;
    int entityIdx;

    static {
        initConstants();
    }

    @Override
    public void runAction() {
        try {
            // The slot is resolved at run time, so the turn applies to whichever NPC or player
            // that slot has spawned; the flag passed is true because constants[0] is 1.
            CutsceneUtils.CUTSCENE_ENTITIES[entityIdx].getEntity().turn(direction, constants[0] != 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xt.f()");
        }
    }

    CutsceneEntityTurnAction(RsByteBuffer buffer) {
        super(buffer);
        this.entityIdx = buffer.readUnsignedShort();
        this.direction = buffer.readUnsignedShort();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 1;
    }
}
