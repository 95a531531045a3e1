/*
 * Prefetch item that computes an int value and reports its PrefetchType.
 */
package dorvefen;

public interface Prefetch 
{
	public int calculate();
	
	public PrefetchType getType();
}
