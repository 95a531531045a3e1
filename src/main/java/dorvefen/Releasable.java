/*
 * Base contract for anything freed through a no-argument release call.
 */
package dorvefen;

public interface Releasable
{
	public void release();
}
