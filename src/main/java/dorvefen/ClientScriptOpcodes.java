/*
 * Opcode handlers for a script interpreter working on a shared ClientScriptContext: one pushes the
 * current object operand, the other pops two ints and may branch. Both take slot counts from a
 * table that the static block fills before either handler runs.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

public class ClientScriptOpcodes {

	private static int[] opcodeConstants;

	static {
		ClientScriptOpcodes.initConstants();
	}

	static final void pushObject(ClientScriptContext context) {
		try {
			// Raises the pointer by one, then stores at its old value, the first free slot.
			context.objectStack[(context.objectStackPtr += opcodeConstants[0])
					- opcodeConstants[0]] = context.scriptDefs.objectOperands[context.instructionPointer];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "e.w()");
		}
		"".length();
	}

	private static void initConstants() {
		opcodeConstants = new int[2];
		// Slot counts: 1 for a single push, 2 for popping two ints.
		opcodeConstants[0] = " ".length();
		opcodeConstants[1] = " ".length() << " ".length();
	}

	ClientScriptOpcodes() throws Throwable {
		throw new Error();
	}

	private static boolean intsEqual(int first, int second) {
		return first == second;
	}

	static final void branchIfIntsEqual(ClientScriptContext context) {
		try {
			// pops two ints and jumps by the operand offset when they are equal
			context.intStackPtr -= opcodeConstants[1];
			if (!intsEqual(context.intStack[context.intStackPtr + opcodeConstants[0]],
					context.intStack[context.intStackPtr])) {
				return;
			}
			context.instructionPointer += context.intOperands[context.instructionPointer];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "e.l()");
		}
		"".length();
	}
}
