package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * Holds archive 36, and the loader over the config archive that stage 10 makes: its cache of
 * decoded entries is swept with the other loaders' (OverlayDefinitions.sweepOldData) and cleared
 * with them (IndexPrefetch.clearCaches). Nothing in the tree reads an entry from it yet.
 */
public class SweepableLoader2 {

	public static JS5 idx36;

	public static SweepableLoader2 INSTANCE;

	protected final JS5 js5;
	protected final LRUCache cache = new LRUCache(64);

	public SweepableLoader2(JS5 js5) {
		this.js5 = js5;
	}

	public void sweep(int age) {
		try {
			synchronized (cache) {
				cache.sweep(age);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SweepableLoader2.sweep()");
		}
	}

	public void clear() {
		try {
			synchronized (cache) {
				cache.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SweepableLoader2.clear()");
		}
	}
}
