/*
 * Static helpers shared through the constants table set once in the static initializer:
 * joinArguments concatenates a slice of CharSequence arguments, and two script handlers each push
 * one int onto the ClientScriptContext int stack. Every method rethrows runtime failures through
 * ExceptionWrapper.wrap.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.entity.npc.NPC;

public abstract class ClippingMask {
	/**
	 * Holds 1 then 0; filled by initConstants before any static method can run.
	 */
	private static int[] constants;

	public static String joinArguments(Object[] args, int offset, int length) {
		try {
			// A zero length returns "" at once; a negative length also ends with "", since both
			// loops below are skipped.
			if (isZero(length)) {
				return "";
			}

			// A single argument skips the builder and is returned through toString, or as "null".
			if (equals(constants[0], length)) {
				CharSequence s = (CharSequence) args[offset];
				if (isNull(s)) {
					return "null";
				}
				return s.toString();
			}

			int end = length + offset;
			int size = constants[1];

			// The first pass sizes the builder, counting 4 per null for "null", so ["ab", null]
			// gives capacity 6 and the result "abnull".
			for (int i = offset; !greaterOrEqual(i, end); i++) {
				CharSequence s = (CharSequence) args[i];
				if (isNull(s)) {
					size += 4;
				} else {
					size += s.length();
				}
			}

			StringBuilder b = new StringBuilder(size);

			for (int i = offset; !greaterOrEqual(i, end); i++) {
				CharSequence s = (CharSequence) args[i];
				if (isNull(s)) {
					b.append("null");
				} else {
					b.append(s);
				}
			}

			return String.valueOf(b);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ta.f()");
		}
	}

	ClippingMask() {
	}

	static final void pushNpcId(ClientScriptContext context) {
		try {
			// Writes at the old pointer and advances it by one; a context entity that is not an
			// NPC raises ClassCastException, which is wrapped.
			context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = ((NPC) context.entity).npcDefs.npcId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ta.apx()");
		}
	}

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = 1;
		constants[1] = 0;
	}

	private static boolean equals(int a, int b) {
		return a == b;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean greaterOrEqual(int a, int b) {
		return a >= b;
	}

	static final void getAntiAliasingPreference(ClientScriptContext context) {
		try {
			context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = Client.GAME_PREFERENCES.antiAlias.getSettingTryCatch();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ta.ajy()");
		}
	}
}
