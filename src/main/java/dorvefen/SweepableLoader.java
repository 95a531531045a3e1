package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * A loader cache with static access, made soft with the loaders' caches
 * (OverlayDefinitions.sweepOldData) and cleared with them (IndexPrefetch.clearCaches). Nothing in
 * the tree puts an entry in it yet.
 */
public class SweepableLoader {

	static final LRUCache CACHE = new LRUCache(64);

	public static void clearSoft() {
		try {
			synchronized (CACHE) {
				CACHE.clearSoft();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SweepableLoader.clearSoft()");
		}
	}

	public static void clear() {
		try {
			synchronized (CACHE) {
				CACHE.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SweepableLoader.clear()");
		}
	}
}
