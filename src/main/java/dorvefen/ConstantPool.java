package dorvefen;

/**
 * The pool of constants that the script op pushStringConstant reads by its int operand; a slot
 * with nothing in it is pushed as an empty string. It holds 256 slots (chosen here).
 */
public class ConstantPool {

	public static final Object[] values = new Object[256];
}
