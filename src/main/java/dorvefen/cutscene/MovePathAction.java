/*
 * A cutscene action that looks up an entity and a move path by index in the shared tables of
 * CutsceneUtils, then applies the path to that entity. Runtime errors are rethrown through
 * ExceptionWrapper.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class MovePathAction extends CutsceneAction
{

    int pathIndex;
    int moveArg;
    int entityIdx;

    MovePathAction(RsByteBuffer buffer)
    {
        super(buffer);
        // After the action id, the stream holds the entity index, the path index and then a
        // one-byte argument that is later passed to teleport.
        this.entityIdx = buffer.readUnsignedShort();
        this.pathIndex = buffer.readUnsignedShort();
        this.moveArg = buffer.readUnsignedByte();
    }

    @Override
    public void runAction()
    {
        try
        {
            CutsceneEntity cutsceneEntity = CutsceneUtils.CUTSCENE_ENTITIES[this.entityIdx];
            CutsceneMovePath movePath = CutsceneUtils.MOVE_PATHS[this.pathIndex];
            movePath.applyTo(cutsceneEntity, this.moveArg);
        } catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, "yf.f(" + ')');
        }
    }

}
