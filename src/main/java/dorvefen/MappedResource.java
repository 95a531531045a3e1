/*
 * Sized resource subtype that only redeclares release and adds no methods.
 */
package dorvefen;

public interface MappedResource extends SizedResource
{	
	@Override
	public void release();
}
