/*
 * A MessageException whose one-argument constructor calls the two-argument one with false, since
 * constants[0] is 0.
 */
package dorvefen;

public class FlaggedMessageException extends MessageException {

	private static int[] constants = new int[1];

	private static final long serialVersionUID = 1L;

	static {
		constants[0] = "".length();
	}

	FlaggedMessageException(String message) {
		this(message, constants["".length()] != 0);
	}

	FlaggedMessageException(String message, boolean flag) {
		super(message);
	}

}
