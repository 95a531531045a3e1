/*
 * Cache entry base holding a size, with abstract get for the value and soft.
 */
package dorvefen.cacheables;

public abstract class CacheableReference extends Cacheable {

	public int size;

	public abstract Object get();

	public abstract boolean soft();

	CacheableReference(int size) {
		this.size = size;
	}
}
