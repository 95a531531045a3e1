/*
 * An IllegalArgumentException built from the given message string; the ErrorContext argument is
 * not handed to the superclass.
 */
package dorvefen;

public class ClientIllegalArgumentException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public ClientIllegalArgumentException(ErrorContext context, String string) {
        super(string);
    }
}
