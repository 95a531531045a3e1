/*
 * Allocated resource contract that also reports an age and can be evicted.
 */
package dorvefen;

public interface AgingAllocatedResource extends AllocatedResource
{	
	@Override
	public void release();
	
	public long getAge();
	
	public void evict();
}
