/*
 * Yields a scaled width as an int through its single method.
 */
package dorvefen;

public interface WidthScaler
{
	public int scaleWidth();
}
