/*
 * Reads a script name and a numeric argument from a cutscene buffer and, when run, passes them
 * with the current cutscene id to the client script executor. The call is skipped when the current
 * id equals the single value held in expectedCutsceneId.
 */
package dorvefen.cutscene;

import dorvefen.ClientScriptsExecutor;
import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneClientScriptAction extends CutsceneAction {
    
    String scriptName;
    
    private static int[] expectedCutsceneId;
    
    int scriptArg;
    
    static {
        initExpectedCutsceneId();
    }

    private static void initExpectedCutsceneId() {
        // Holds one element, the id for which runAction returns without executing anything.
        expectedCutsceneId = new int[" ".length()];
        expectedCutsceneId[0] = -" ".length();
    }
    
    private static boolean notEqual(int current, int expected) {
        return current != expected;
    }
    
    /**
     * Reads a string and then an unsigned short, and this order must match the encoded action.
     */
    CutsceneClientScriptAction(RsByteBuffer buffer) {
        super(buffer);
        this.scriptName = buffer.readString();
        this.scriptArg = buffer.readUnsignedShort();
    }

    @Override
    public void runAction() {
        try {
            // Skip when the current cutscene id is -1
            if (!notEqual(CutsceneUtils.CURRENT_CUTSCENE_ID, expectedCutsceneId[0])) {
                return;
            }
            // The cutscene id comes from shared static state, not from this action's own data.
            ClientScriptsExecutor.executeCutsceneScript(CutsceneUtils.CURRENT_CUTSCENE_ID, this.scriptName, this.scriptArg); 
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xx.f()");
        }
    }
    
    
    
}
