/*
 * Unchecked exception whose only content is an empty message.
 */
package dorvefen;

public class EmptyRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EmptyRuntimeException() {
        super("");
    }
}
