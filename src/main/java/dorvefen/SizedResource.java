/*
 * Releasable resource that reports its capacity and offset as ints.
 */
package dorvefen;

public interface SizedResource extends Releasable
{
	public int getCapacity();
	
	public int getOffset();
}
