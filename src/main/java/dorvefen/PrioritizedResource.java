/*
 * Resource that is both allocated and mapped and accepts an int priority.
 */
package dorvefen;

public interface PrioritizedResource extends AllocatedResource, MappedResource
{
	public void setPriority(int priority);
}
