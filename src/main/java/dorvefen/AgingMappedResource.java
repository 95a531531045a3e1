/*
 * Mapped resource contract that adds eviction and an age query.
 */
package dorvefen;

public interface AgingMappedResource extends MappedResource
{	
	public void evict();
	
	public long getAge();
	
	@Override
	public void release();
}
