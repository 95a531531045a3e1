/*
 * Encodes client scripts in the layout ClientScript.createAndGetNewClientscript reads, then runs
 * them through ClientScriptsExecutor.runScript with an op budget. The tests check the decoded
 * locals, switch tables and operands, then branches, switches, calls and returns, failure past the
 * budget or on an unknown op, argument popping by a signature string, and ops that read
 * preference, language and mouse statics. A called script is looked up by id in the static
 * ClientScript.scriptCache, so the callee must be put there before the caller runs.
 */
package dorvefen;

import static dorvefen.ClientScriptOpTable.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import dorvefen.cacheables.NodeWrapper;
import dorvefen.clientscripts.ClientScript;
import dorvefen.clientscripts.ClientScriptContext;

class ClientScriptsExecutorTest {

	/**
	 * Two int args; if a < b pushes 1 else 2; switch on a (case 5 pushes "five", else "other");
	 * calls script 2 with b; skips a push of 99 as 3 == 3.
	 */
	private static final Object[] MAIN = { PUSH_INT_LOCAL, 0, PUSH_INT_LOCAL, 1, BRANCH_IF_LESS, 2, PUSH_INT, 2,
			BRANCH, 1, PUSH_INT, 1, PUSH_INT_LOCAL, 0, SWITCH, 0, PUSH_OBJECT, "other", BRANCH, 1, PUSH_OBJECT,
			"five", PUSH_INT_LOCAL, 1, CALL, 2, PUSH_INT, 3, PUSH_INT, 3, BRANCH_IF_EQUAL, 1, PUSH_INT, 99, RETURN,
			0 };

	/**
	 * Code must alternate opcode and operand. Each op becomes a short opcode followed by a string
	 * if its operand is a String, otherwise an int. The switch array is flat key/value pairs, so
	 * its entry count is half its length: {5, 2, -7, 4} gives two entries, 5 to 2 and -7 to 4.
	 */
	private static byte[] encode(int intArgs, int[] switchCases, Object... code) {
		RsByteBuffer buffer = new RsByteBuffer(256);
		buffer.writeShort(intArgs);
		buffer.writeShort(0);
		buffer.writeShort(intArgs);
		buffer.writeShort(0);
		buffer.writeByte(1);
		buffer.writeShort(switchCases.length / 2);
		for (int value : switchCases)
			buffer.writeInt(value);
		buffer.writeInt(code.length / 2);
		for (int i = 0; i < code.length; i += 2) {
			buffer.writeShort((Integer) code[i]);
			if (code[i + 1] instanceof String)
				buffer.writeString((String) code[i + 1]);
			else
				buffer.writeInt((Integer) code[i + 1]);
		}
		// Only the written prefix is returned, so the decoder sees no trailing zero bytes.
		return Arrays.copyOf(buffer.buffer, buffer.currentPosition);
	}

	@Test
	void decodesLocalsSwitchTablesAndOperands() {
		// MAIN has 36 elements, so 18 ops. SWITCH is op 7, op 2's operand is the branch offset 2,
		// and "five" is the operand of op 10.
		ClientScript script = ClientScript.createAndGetNewClientscript(encode(2, new int[] { 5, 2, -7, 4 }, MAIN), 1);
		assertEquals(2, script.intLocalCount);
		assertEquals(2, script.intArgCount);
		assertEquals(18, script.opcodes.length);
		assertEquals(SWITCH, script.opcodes[7]);
		assertEquals(2, script.intOperands[2]);
		assertEquals("five", script.objectOperands[10]);
		assertEquals(4, ((NodeWrapper) script.switchTables[0].get(-7)).value);
		// 6 is not a key of the table, so the lookup gives null.
		assertNull(script.switchTables[0].get(6));
	}

	@Test
	void runsBranchesSwitchesCallsAndReturns() {
		// Offsets count from the op after the branch. The case 5 to 2 sends SWITCH at op 7 to op
		// 10, which pushes "five". Other values fall through to "other", where BRANCH 1 skips op
		// 10.
		ClientScript main = ClientScript.createAndGetNewClientscript(encode(2, new int[] { 5, 2 }, MAIN), 1);
		// Script 2 pushes its single int arg twice and returns. It is cached under 2, the operand
		// of MAIN's CALL.
		ClientScript.scriptCache.put(ClientScript.createAndGetNewClientscript(
				encode(1, new int[0], PUSH_INT_LOCAL, 0, PUSH_INT_LOCAL, 0, RETURN, 0), 2), 2);

		// For 3, 5: 3 < 5 pushes 1; 3 matches no case, so "other" is pushed; the call pushes 5
		// twice; 3 == 3 then skips the push of 99, leaving {1, 5, 5}.
		ClientScriptContext context = ClientScriptsExecutor.runScript(main, new Object[] { 3, 5 }, 100);
		assertArrayEquals(new int[] { 1, 5, 5 }, Arrays.copyOf(context.intStack, context.intStackPtr));
		assertEquals("other", context.objectStack[context.objectStackPtr - 1]);

		// For 5, 4: 5 < 4 fails, so 2 is pushed; case 5 pushes "five"; the call pushes 4 twice.
		context = ClientScriptsExecutor.runScript(main, new Object[] { 5, 4 }, 100);
		assertArrayEquals(new int[] { 2, 4, 4 }, Arrays.copyOf(context.intStack, context.intStackPtr));
		assertEquals("five", context.objectStack[context.objectStackPtr - 1]);
	}

	@Test
	void failsPastTheOpBudgetOrOnAnUnknownOp() {
		// BRANCH -1 jumps back to itself, so only the budget of 1000 ops can end the run.
		ClientScript loop = ClientScript.createAndGetNewClientscript(encode(0, new int[0], BRANCH, -1), 3);
		assertThrows(RuntimeException.class, () -> ClientScriptsExecutor.runScript(loop, new Object[0], 1000));
		// Opcode 65000 is expected to throw as an op with no handler.
		ClientScript unknown = ClientScript.createAndGetNewClientscript(encode(0, new int[0], 65000, 0), 4);
		assertThrows(RuntimeException.class, () -> ClientScriptsExecutor.runScript(unknown, new Object[0], 1000));
	}

	@Test
	void popsHookArgumentsAsTheSignatureLists() {
		// Three ints and one string are pushed by hand, as a caller would leave them.
		ClientScriptContext context = new ClientScriptContext();
		for (int value : new int[] { 77, 1, 2 })
			context.intStack[context.intStackPtr++] = value;
		context.objectStack[context.objectStackPtr++] = "a";
		// The trailing '*' of "isi*" is reported, and null when the signature ends in a type
		// letter.
		assertEquals('*', ClientScriptContext.findTrailingMarker("isi*", context));
		assertNull(ClientScriptContext.findTrailingMarker("isi", context));
		// After 77, the values follow the signature's order i, s, i: 1, "a", 2. All four are
		// popped, leaving both stack pointers at zero.
		assertArrayEquals(new Object[] { 77, 1, "a", 2 }, ClientScriptContext.parseScriptArgs("isi", context));
		assertEquals(0, context.intStackPtr);
		assertEquals(0, context.objectStackPtr);
	}

	@Test
	void opsOfThePreferenceLanguageAndMouseFamiliesReachTheirHandlers() {
		// The script's ops read these statics, so each is set before it runs. The mouse listener
		// is made on a fresh canvas.
		Client.GAME_PREFERENCES = new dorvefen.preferences.GamePreferences(GameType.DORVEFEN_LIVE,
				new dorvefen.preferences.MachineInfo(1024), new GraphicsInfo(false), null);
		Language.DEFAULT_LANGUAGE = Language.ENGLISH_LANGUAGE;
		dorvefen.input.mouse.MouseRecordUtils.MOUSE_EVENT_QUEUE = dorvefen.input.mouse.MouseUtils
				.createAndGetMouseListener(new java.awt.Canvas(), true);
		// Fog on (2012 pops it, 2011 pushes it back), a UTC offset of 120 minutes, then the three
		// mouse buttons, none held.
		ClientScript script = ClientScript.createAndGetNewClientscript(encode(0, new int[0], PUSH_INT, 1, 2012, 0, 2011,
				0, PUSH_INT, 120, 5005, 0, 5015, 0, RETURN, 0), 5);
		ClientScriptContext context = ClientScriptsExecutor.runScript(script, new Object[0], 100);
		// 120 is consumed by the offset op, so the int stack ends with the fog value 1 and three
		// zero button states. The offset is formatted as the string at the bottom of the object
		// stack.
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, Arrays.copyOf(context.intStack, context.intStackPtr));
		assertEquals("+2:00 UTC", context.objectStack[0]);
	}
}
