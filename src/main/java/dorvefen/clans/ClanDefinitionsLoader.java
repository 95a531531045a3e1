/*
 * Loads clan definitions by id from the clan chat archive through js5 and keeps them in an LRU
 * cache. getDefinitions looks in the cache first; on a miss it fetches and decodes the file and
 * caches the result. sweep, clearSoft and clear pass straight through to the cache. The cache and
 * js5 are each locked separately.
 */
package dorvefen.clans;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class ClanDefinitionsLoader {
	private static int[] cacheCapacity;
	JS5 js5;

	/**
	 * The capacity comes from the static initializer, which gives 1 << (3 << 1) = 1 << 6 = 64
	 * entries.
	 */
	LRUCache cache = new LRUCache(cacheCapacity[0]);

	public static ClanDefinitionsLoader INSTANCE;

	private static boolean isNotNull(Object o) {
		if (o == null) {
			return false;
		}
		return true;
	}

	public ClanDefinitions getDefinitions(int id) {
		try {
			ClanDefinitions definitions;
			synchronized (cache) {
				definitions = (ClanDefinitions) cache.get(id);
			}
			if (isNotNull(definitions)) {
				return definitions;
			}
			byte[] file;
			// Neither lock is held between the cache lookup and the put, so two threads that miss
			// on the same id may both fetch and decode it.
			synchronized (js5) {
				file = js5.getFile(Js5ConfigGroup.CLAN_CHAT.archiveId, id);
			}
			ClanDefinitions newDefinitions = new ClanDefinitions();
			// If there is no file, an undecoded ClanDefinitions is still cached and returned, just
			// like a decoded one.
			if (isNotNull(file)) {
				newDefinitions.readValues(new RsByteBuffer(file));
			}
			synchronized (cache) {
				cache.put(newDefinitions, id);
			}
			return newDefinitions;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "pj.a()");
		}
	}

	private static void initCacheCapacity() {
		cacheCapacity = new int[1];
		cacheCapacity[0] = 1 << (3 << 1);
	}

	public void sweep(int cycle) {
		try {
			synchronized (cache) {
				cache.sweep(cycle);
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "pj.b()");
		}
	}

	public ClanDefinitionsLoader(JS5 js5) {
			this.js5 = js5;
			if (isNotNull(this.js5)) {
				this.js5.filesCount(Js5ConfigGroup.CLAN_CHAT.archiveId);
			}
	}

	public void clearSoft() {
		try {
			synchronized (cache) {
				cache.clearSoft();
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "pj.p()");
		}
	}

	public void clear() {
		try {
			synchronized (cache) {
				cache.clear();
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "pj.f()");
		}
	}

	static {
		initCacheCapacity();
	}
}
