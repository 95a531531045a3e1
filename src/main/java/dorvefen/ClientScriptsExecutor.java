package dorvefen;

import java.util.function.Consumer;

import dorvefen.cacheables.NodeWrapper;
import dorvefen.clientscripts.ClientScript;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * The client-script interpreter. A run gives the script its arguments as its first locals and
 * steps through its instructions: the core ops of ClientScriptOpTable (pushes, pops, locals, int
 * arrays, branches, calls, returns, switches) run here, every other op goes to its handler in the
 * table. The run ends when the first script returns, and fails once it has executed more
 * instructions than its op budget. Also parks the times of the last input events.
 */
public class ClientScriptsExecutor {

	// When the last key record went out; InputUtils measures the next delta from it.
	public static long lastKeyEventTime;
	// -1 once the cursor state is reset, which also sets eventPending.
	public static long lastEventTime;
	public static boolean eventPending;

	private static final int MAX_FRAMES = 50;
	// The op budget of the runs started here, as a hook's.
	private static final int OP_BUDGET = 200000;

	/**
	 * What a call leaves behind to return to.
	 */
	private static final class Frame {
		ClientScript script;
		int instructionPointer;
		int[] intLocals;
		Object[] objectLocals;
	}

	/**
	 * Runs the script with its arguments in order: each Integer goes to the next int local and any
	 * other value to the next object local.
	 */
	public static ClientScriptContext runScript(ClientScript script, Object[] args, int opBudget) {
		return runScript(script, args, 0, new ClientScriptContext(), opBudget);
	}

	/**
	 * Runs a component's hook: args[0] is the script's id and the rest its arguments; the ops on
	 * the hook's component act on source. A script not here yet is not run.
	 */
	public static void runHook(Object[] args, IComponentDefinition source, int opBudget) {
		ClientScript script = ClientScript.getClientScript((Integer) args[0]);
		if (script == null) {
			return;
		}
		ClientScriptContext context = new ClientScriptContext();
		if (source != null) {
			context.componentTarget = new ComponentTarget();
			context.componentTarget.componentDefs = source;
			context.componentTarget.loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[source.ihash >> 16];
		}
		runScript(script, args, 1, context, opBudget);
	}

	/**
	 * Runs the script of this name with the cutscene's id and the action's argument.
	 */
	public static void executeCutsceneScript(int cutsceneId, String scriptName, int arg) {
		ClientScript script = ClientScript
				.getClientScript(TextureArchives.idx12.getFileId(Js5ReferenceTable.hashName(scriptName)));
		if (script != null) {
			runScript(script, new Object[] { cutsceneId, arg }, OP_BUDGET);
		}
	}

	private static ClientScriptContext runScript(ClientScript script, Object[] args, int firstArg,
			ClientScriptContext context, int opBudget) {
		enter(context, script);
		int ints = 0;
		int objects = 0;
		for (int i = firstArg; i < args.length; i++) {
			if (args[i] instanceof Integer) {
				context.intLocals[ints++] = (Integer) args[i];
			} else {
				context.objectLocals[objects++] = args[i];
			}
		}
		run(context, opBudget);
		return context;
	}

	private static void enter(ClientScriptContext context, ClientScript script) {
		context.scriptDefs = script;
		context.intOperands = script.intOperands;
		context.instructionPointer = -1;
		context.intLocals = new int[script.intLocalCount];
		context.objectLocals = new Object[script.objectLocalCount];
	}

	private static void run(ClientScriptContext context, int opBudget) {
		Frame[] frames = new Frame[MAX_FRAMES];
		int frameCount = 0;
		int opcode = -1;
		try {
			for (int executed = 0;; executed++) {
				if (executed >= opBudget) {
					throw new RuntimeException("op budget " + opBudget + " spent");
				}
				int ip = ++context.instructionPointer;
				opcode = context.scriptDefs.opcodes[ip];
				int operand = context.intOperands[ip];
				switch (opcode) {
				case ClientScriptOpTable.PUSH_INT:
					context.intStack[context.intStackPtr++] = operand;
					break;
				case ClientScriptOpTable.BRANCH:
					context.instructionPointer += operand;
					break;
				case ClientScriptOpTable.BRANCH_IF_NOT_EQUAL:
				case ClientScriptOpTable.BRANCH_IF_LESS:
				case ClientScriptOpTable.BRANCH_IF_GREATER: {
					context.intStackPtr -= 2;
					int left = context.intStack[context.intStackPtr];
					int right = context.intStack[context.intStackPtr + 1];
					if (opcode == ClientScriptOpTable.BRANCH_IF_NOT_EQUAL ? left != right
							: opcode == ClientScriptOpTable.BRANCH_IF_LESS ? left < right : left > right) {
						context.instructionPointer += operand;
					}
					break;
				}
				case ClientScriptOpTable.PUSH_INT_LOCAL:
					context.intStack[context.intStackPtr++] = context.intLocals[operand];
					break;
				case ClientScriptOpTable.POP_INT_LOCAL:
					context.intLocals[operand] = context.intStack[--context.intStackPtr];
					break;
				case ClientScriptOpTable.PUSH_OBJECT_LOCAL:
					context.objectStack[context.objectStackPtr++] = context.objectLocals[operand];
					break;
				case ClientScriptOpTable.POP_OBJECT_LOCAL:
					context.objectLocals[operand] = context.objectStack[--context.objectStackPtr];
					break;
				case ClientScriptOpTable.POP_INT:
					context.intStackPtr--;
					break;
				case ClientScriptOpTable.POP_OBJECT:
					context.objectStack[--context.objectStackPtr] = null;
					break;
				case ClientScriptOpTable.CALL: {
					ClientScript callee = ClientScript.getClientScript(operand);
					if (callee == null) {
						throw new RuntimeException("script " + operand + " not loaded");
					}
					Frame frame = new Frame();
					frame.script = context.scriptDefs;
					frame.instructionPointer = context.instructionPointer;
					frame.intLocals = context.intLocals;
					frame.objectLocals = context.objectLocals;
					frames[frameCount++] = frame;
					enter(context, callee);
					context.intStackPtr -= callee.intArgCount;
					System.arraycopy(context.intStack, context.intStackPtr, context.intLocals, 0, callee.intArgCount);
					context.objectStackPtr -= callee.objectArgCount;
					System.arraycopy(context.objectStack, context.objectStackPtr, context.objectLocals, 0,
							callee.objectArgCount);
					break;
				}
				case ClientScriptOpTable.RETURN: {
					if (frameCount == 0) {
						return;
					}
					Frame frame = frames[--frameCount];
					context.scriptDefs = frame.script;
					context.intOperands = frame.script.intOperands;
					context.instructionPointer = frame.instructionPointer;
					context.intLocals = frame.intLocals;
					context.objectLocals = frame.objectLocals;
					break;
				}
				case ClientScriptOpTable.SWITCH: {
					NodeWrapper jump = (NodeWrapper) context.scriptDefs.switchTables[operand]
							.get(context.intStack[--context.intStackPtr]);
					if (jump != null) {
						context.instructionPointer += jump.value;
					}
					break;
				}
				case ClientScriptOpTable.DEFINE_INT_ARRAY: {
					int size = context.intStack[--context.intStackPtr];
					context.intArrays[operand] = new int[size];
					context.intArrayLengths[operand] = size;
					break;
				}
				case ClientScriptOpTable.POP_INT_ARRAY_ELEMENT: {
					context.intStackPtr -= 2;
					int index = context.intStack[context.intStackPtr];
					if (index < 0 || index >= context.intArrayLengths[operand]) {
						throw new RuntimeException("index " + index + " out of array " + operand);
					}
					context.intArrays[operand][index] = context.intStack[context.intStackPtr + 1];
					break;
				}
				default:
					Consumer<ClientScriptContext> handler = ClientScriptOpTable.HANDLERS[opcode];
					if (handler == null) {
						throw new RuntimeException("no handler for op " + opcode);
					}
					handler.accept(context);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScriptsExecutor.run(" + context.scriptDefs.id + " op " + opcode
					+ " at " + context.instructionPointer + ")");
		}
	}
}
