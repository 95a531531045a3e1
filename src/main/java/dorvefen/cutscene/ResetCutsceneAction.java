/*
 * A cutscene action with no payload beyond its id. Running it calls resetCurrentCutscene with
 * true, because constants4[0] is only ever set to 1, and rethrows runtime errors through
 * ExceptionWrapper.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class ResetCutsceneAction extends CutsceneAction
{

    private static int[] constants4;

    static
    {
        initConstants6();
    }

    private static void initConstants6()
    {
        constants4 = (new int[1]);
        constants4[0] = 1;
    }

    @Override
    public void runAction()
    {
        try
        {
            CutsceneUtils.resetCurrentCutscene(constants4[0] != 0);
        } catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, "xv.f(" + ')');
        }
    }

    public ResetCutsceneAction(RsByteBuffer buffer)
    {
        super(buffer);
    }

}
