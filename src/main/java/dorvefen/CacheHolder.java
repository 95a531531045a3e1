package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * A cache swept with the loaders' caches (OverlayDefinitions.sweepOldData) and cleared with them
 * (IndexPrefetch.clearCaches). Nothing in the tree puts an entry in it yet.
 */
public class CacheHolder {

	public static LRUCache CACHE = new LRUCache(64);
}
