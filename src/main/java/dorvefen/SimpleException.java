/*
 * A checked exception with no members beyond its serial version id.
 */
package dorvefen;

public class SimpleException extends Exception {

	private static final long serialVersionUID = 1L;

}
