package dorvefen.cacheables;

/**
 * A Node with a second pair of links, so it can sit in a Queue and in a Node table at once.
 */
public class Cacheable extends Node {

	public Cacheable nextCacheable;
	public Cacheable previousCacheable;

	/**
	 * Unlinks this entry from its Queue; a null previousCacheable means it is in none.
	 */
	public void uncache() {
		if (previousCacheable != null) {
			previousCacheable.nextCacheable = nextCacheable;
			nextCacheable.previousCacheable = previousCacheable;
			nextCacheable = null;
			previousCacheable = null;
		}
	}
}
