package dorvefen.clientscripts;

import dorvefen.ComponentTarget;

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
	 * The entity (an NPC or a player) the running script acts on; the entity ops cast it. Typed
	 * Object until the entity classes compile.
	 */
	public Object entity;
}
