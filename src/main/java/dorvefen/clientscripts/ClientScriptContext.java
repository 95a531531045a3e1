package dorvefen.clientscripts;

import dorvefen.ClientScriptsExecutor;
import dorvefen.ComponentTarget;
import dorvefen.ExceptionWrapper;
import dorvefen.GroundItemEntity;
import dorvefen.GroundItemHolder;
import dorvefen.TextureArchives;
import dorvefen.clans.ClanChannel;
import dorvefen.clans.ClanSettings;
import dorvefen.entity.Entity;
import dorvefen.quickchat.QuickChatMessage;

/**
 * The state of one client script run: the int and object stacks the op handlers pop and push, the
 * running script with its operands and instruction pointer, the locals of the current call, the
 * int arrays of the run, and the components a hook's ops act on.
 */
public class ClientScriptContext {

	// Depth of each stack, and the number of int arrays; a run that goes past them fails.
	static final int STACK_SIZE = 1000;
	static final int MAX_INT_ARRAYS = 5;
	// Chosen here: the char that may end a hook signature; the string op drops it before parsing.
	static final char HOOK_MARKER = '*';

	public int[] intStack = new int[STACK_SIZE];
	public int intStackPtr;
	public Object[] objectStack = new Object[STACK_SIZE];
	public int objectStackPtr;
	/**
	 * The running script, and its int operands kept here so a handler reads the one of its
	 * instruction as intOperands[instructionPointer].
	 */
	public ClientScript scriptDefs;
	public int[] intOperands;
	public int instructionPointer;
	public int[] intLocals;
	public Object[] objectLocals;
	public int[][] intArrays = new int[MAX_INT_ARRAYS][];
	public int[] intArrayLengths = new int[MAX_INT_ARRAYS];
	/**
	 * The components a hook's component ops act on: its own, or the alternate one while
	 * useAltComponentTarget is set.
	 */
	public ComponentTarget componentTarget;
	public ComponentTarget altComponentTarget;
	public boolean useAltComponentTarget;

	/**
	 * Returns the marker that ends a hook's argument signature, or null if it has none.
	 */
	public static Character findTrailingMarker(String signature, ClientScriptContext context) {
		if (signature.length() > 0 && signature.charAt(signature.length() - 1) == HOOK_MARKER) {
			return HOOK_MARKER;
		}
		return null;
	}

	/**
	 * Pops a hook's arguments as its signature lists them, one char each ('s' an object, any other
	 * an int), the last on top, and below them the script id. Returns the id and then the
	 * arguments, or null for script id -1 (no hook).
	 */
	public static Object[] parseScriptArgs(String signature, ClientScriptContext context) {
		Object[] args = new Object[signature.length() + 1];
		for (int i = signature.length(); i > 0; i--) {
			if (signature.charAt(i - 1) == 's') {
				args[i] = context.objectStack[--context.objectStackPtr];
			} else {
				args[i] = context.intStack[--context.intStackPtr];
			}
		}
		int scriptId = context.intStack[--context.intStackPtr];
		if (scriptId == -1) {
			return null;
		}
		args[0] = scriptId;
		return args;
	}
	/**
	 * The entity (an NPC or a player) the running script acts on; the entity ops cast it.
	 */
	public Entity entity;
	/**
	 * The clan channel and clan settings the clan ops read, as the last select op chose them, and
	 * the quick-chat phrase the quick-chat senders send.
	 */
	public ClanChannel clanChannel;
	public ClanSettings clanSettings;
	public QuickChatMessage quickChatMessage;
	/**
	 * Runs the trigger script of the type for the value on a ground item an interface shows. The
	 * script is looked up under the keys of ObjectAnimation.loadTriggerScript (type | value << 10,
	 * then the category's, then the default 0xffff), the first whose file the script archive has;
	 * the item's id and amount are its two int arguments (the holder, where it lies, is not passed
	 * on). A trigger with no script does nothing.
	 */
	public static void runTriggerScript(ScriptTriggerType triggerType, int value, int categoryId,
			GroundItemHolder holder, GroundItemEntity groundItem) {
		try {
			int[] keys = { triggerType.typeId | value << 10, triggerType.typeId | categoryId + 65536 << 10,
					triggerType.typeId | 0xffff << 10 };
			ClientScript script = null;
			for (int i = 0; i < keys.length && script == null; i++) {
				int fileId = TextureArchives.idx12.getFileId(keys[i]);
				if (fileId != -1) {
					script = ClientScript.getClientScript(fileId);
				}
			}
			if (script != null) {
				ClientScriptsExecutor.runScript(script,
						new Object[] { groundItem.itemId, groundItem.amount }, TRIGGER_OP_BUDGET);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScriptContext.runTriggerScript()");
		}
	}
	// The op budget of a triggered run, as ClientScriptsExecutor's own runs.
	static final int TRIGGER_OP_BUDGET = 200000;
}
