/*
 * Base for cutscene actions: each subclass decodes its own payload from a buffer and performs its
 * effect when runAction is called.
 */
package dorvefen.cutscene;

import dorvefen.RsByteBuffer;

public abstract class CutsceneAction
{

    public int actionId;
    private static int[] constants;

    static
    {
        initConstants();
    }

    public void resetAfterExecution()
    {
    }

    public abstract void runAction();

    boolean isReady()
    {
        return constants[0] != 0;
    }

    private static void initConstants()
    {
        constants = (new int[1]);
        constants[0] = 1;
    }

    /**
     * The action id is read first, so a subclass must call this before it reads its own fields
     * from the same buffer.
     */
    CutsceneAction(RsByteBuffer buffer)
    {
        this.actionId = buffer.readUnsignedShort();
    }

}
