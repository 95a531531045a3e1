/*
 * Resource that is both allocated and mapped and accepts an int limit.
 */
package dorvefen;

public interface LimitedResource extends AllocatedResource, MappedResource
{
	public void setLimit(int limit);
}
