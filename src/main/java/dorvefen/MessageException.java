/*
 * Checked exception carrying a message; its static getBaseValue returns
 * TransformedSprite.baseValue and wraps any RuntimeException.
 */
package dorvefen;

public class MessageException extends Exception {

	private static final long serialVersionUID = 1L;

	public static int getBaseValue() {
		try {
			return TransformedSprite.baseValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aet.s()");
		}
	}

	public MessageException(String message) {
		super(message);
	}

}
