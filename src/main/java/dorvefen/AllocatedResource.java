/*
 * Sized resource subtype that only redeclares release and adds no methods.
 */
package dorvefen;

public interface AllocatedResource extends SizedResource 
{	
	@Override
	public void release();
}
