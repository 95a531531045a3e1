package dorvefen;

import dorvefen.clientscripts.ClientScript;
import dorvefen.clientscripts.ScriptTriggerType;

/**
 * Runs the client script that a trigger fires: the script is looked up by the trigger's type and
 * the value (ObjectAnimation.loadTriggerScript, with its fallbacks to the category and the
 * default), and run with no arguments. A trigger with no script does nothing.
 */
public class ScriptEvents {

	// The op budget of a triggered run, as ClientScriptsExecutor's own runs.
	private static final int OP_BUDGET = 200000;

	public static void triggerScript(ScriptTriggerType triggerType, int value, int categoryId) {
		try {
			ClientScript script = ObjectAnimation.loadTriggerScript(triggerType, value, categoryId);
			if (script != null) {
				ClientScriptsExecutor.runScript(script, new Object[0], OP_BUDGET);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ScriptEvents.triggerScript()");
		}
	}
}
