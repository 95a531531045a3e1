/*
 * A MessageException subclass that only passes its message to the parent.
 */
package dorvefen;

public class PlainMessageException extends MessageException {

	private static final long serialVersionUID = 1L;

	PlainMessageException(String message) {
		super(message);
	}

}
