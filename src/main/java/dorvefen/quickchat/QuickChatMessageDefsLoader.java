package dorvefen.quickchat;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.cacheables.LRUCache;

/**
 * The loader of the quick-chat phrase definitions over the config archive, made in stage 10: its cache of
 * decoded entries is swept with the other loaders' (OverlayDefinitions.sweepOldData) and
 * cleared with them (IndexPrefetch.clearCaches). Nothing in the tree reads an entry from it yet.
 */
public class QuickChatMessageDefsLoader {

	public static QuickChatMessageDefsLoader INSTANCE;

	final JS5 js5;
	final LRUCache cache = new LRUCache(64);

	public QuickChatMessageDefsLoader(JS5 js5) {
		this.js5 = js5;
	}

	public void sweep(int age) {
		try {
			synchronized (cache) {
				cache.sweep(age);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "QuickChatMessageDefsLoader.sweep()");
		}
	}

	public void clear() {
		try {
			synchronized (cache) {
				cache.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "QuickChatMessageDefsLoader.clear()");
		}
	}
}
