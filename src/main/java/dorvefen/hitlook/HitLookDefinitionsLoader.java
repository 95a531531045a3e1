/*
 * Loads hit look definitions from a JS5 archive by id and keeps decoded instances in a
 * size-bounded LRU cache, next to a sprite cache of the same capacity that this class only clears,
 * sweeps and hands out through a getter. A lookup checks the definitions cache first, reads the
 * file from idx2 on a miss, decodes it when data exists, links the result back to this loader and
 * caches it. Every cache and idx2 access is made while holding that object's lock, and runtime
 * failures are rethrown through ExceptionWrapper with a short tag.
 */
package dorvefen.hitlook;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class HitLookDefinitionsLoader {
	public static HitLookDefinitionsLoader INSTANCE;
	private JS5 idx2;
	private JS5 idx8;
	private LRUCache defsCache;
	private LRUCache spriteCache;

	private static boolean isNotNull(Object object) {
		return object != null;
	}
	
	private static int[] intConstants;
	
	public HitLookDefinitionsLoader(JS5 idx2Param, JS5 idx8Param) {
		// Both caches get a capacity of 64; the static initializer has filled intConstants before
		// any constructor can run.
		defsCache = new LRUCache(intConstants[0]);
		spriteCache = new LRUCache(intConstants[0]);
		idx8 = idx8Param;
		idx2 = idx2Param;
		idx2.filesCount(Js5ConfigGroup.HIT_LOOK_GROUP.archiveId);
	}
	
	public void clear() {
		try {
			synchronized (defsCache) {
				defsCache.clear();
			}
			synchronized (spriteCache) {
				spriteCache.clear();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "om.f()");
		}
	}

	public void clearSoft() {
		try {
			synchronized (defsCache) {
				defsCache.clearSoft();
			}
			synchronized (spriteCache) {
				spriteCache.clearSoft();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "om.p()");
		}
	}
	
	public LRUCache getDefsCache() {
		return defsCache;
	}

	public LRUCache getSpriteCache() {
		return spriteCache;
	}

	public JS5 getIdx2() {
		return idx2;
	}

	public JS5 getIdx8() {
		return idx8;
	}

	public HitLookDefinitions getHitLookDefinitions(int id) {
		try {
			HitLookDefinitions defs;
			synchronized (defsCache) {
				defs = (HitLookDefinitions) defsCache.get(id);
			}
			if (isNotNull(defs))
				return defs;
			byte[] data;
			synchronized (idx2) {
				data = idx2.getFile(Js5ConfigGroup.HIT_LOOK_GROUP.archiveId, id);
			}
			// On a miss with no file data, an undecoded default definition is still built and
			// cached, so later lookups for that id skip the archive read.
			HitLookDefinitions hlDefs = new HitLookDefinitions();
			hlDefs.hitLookDefsLoader = this;
			if (isNotNull(data))
				hlDefs.decode(new RsByteBuffer(data));
			synchronized (defsCache) {
				// The value comes first and the id second in this put call.
				defsCache.put(hlDefs, id);
			}
			return hlDefs;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "om.a()");
		}
	}

	/**
	 * The same tick count is forwarded to both caches, each under its own lock.
	 */
	public void sweep(int ticks) {
		try {
			synchronized (defsCache) {
				defsCache.sweep(ticks);
			}
			synchronized (spriteCache) {
				spriteCache.sweep(ticks);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "om.b()");
		}
	}

	private static void initConstants()
	{
		intConstants = new int[1];
		// cache capacity: 64
		intConstants[0] = 1 << (3 << 1);
	}
	
	static
	{
		// Must run before any instance is created, since the constructor reads intConstants.
		initConstants();
	}
}
