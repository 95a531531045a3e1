package dorvefen;

/**
 * A render target of a toolkit. Each form says through method134 and method136 whether its
 * toolkit took the target's state (see Class52_Sub1_Sub3 for the native toolkit's form).
 */
public abstract class Class52_Sub1 {
	Class52_Sub1() {
	}

	abstract boolean method134();

	abstract boolean method136();
}
