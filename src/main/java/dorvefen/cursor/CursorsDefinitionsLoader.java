/*
 * Loads cursor definitions by id from the cursor group of a config archive, keeping decoded
 * definitions in one LRU cache and the sprite images they load in a second. getCursorsDefinitions
 * checks the definition cache, and on a miss it reads and decodes the file and stores the result;
 * each definition keeps a reference back to this loader so it can use the sprite cache and sprite
 * archive. clear, clearSoft and sweep apply the same operation to both caches, locking each cache
 * on its own.
 */
package dorvefen.cursor;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class CursorsDefinitionsLoader {

	private static int[] cacheSizes;

	public static JS5 idx0;
	public static JS5 idx56;
	public static CursorsDefinitionsLoader INSTANCE;

	/**
	 * cacheSizes is filled by the static block during class initialisation, which finishes before
	 * any constructor runs, so both caches get their size.
	 */
	LRUCache cursorsCache2 = new LRUCache(cacheSizes[0]);
	LRUCache cursorsCache1 = new LRUCache(cacheSizes[0]);
	JS5 idx2;
	JS5 cursorSpriteJs5;

	/**
	 * The lookup and the store are separate locked sections, so two threads missing the same id
	 * can both decode it. A null file still produces a definition with default values, and that
	 * definition is cached.
	 */
	public CursorsDefinitions getCursorsDefinitions(int id) {
		try {
			CursorsDefinitions cachedDefinitions;

			synchronized (cursorsCache1) {
				cachedDefinitions = (CursorsDefinitions) cursorsCache1.get(id);
			}

			if (isNotNull(cachedDefinitions)) {
				return cachedDefinitions;
			}

			byte[] fileData;

			// Archive reads are serialised by locking the archive object itself.
			synchronized (idx2) {
				fileData = idx2.getFile(Js5ConfigGroup.CURSOR_GROUP.archiveId, id);
			}

			CursorsDefinitions def = new CursorsDefinitions();
			def.cursorsDefinitionsLoader = this;

			if (isNotNull(fileData)) {
				def.readValuesLoop(new RsByteBuffer(fileData));
			}

			synchronized (cursorsCache1) {
				cursorsCache1.put(def, id);
			}

			return def;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uf.a()");
		}
	}

	private static void initCacheSizes() {
		cacheSizes = new int[1];

		// evaluates to 100
		cacheSizes[0] = (1 << (1 << 1) ^ (0x32 ^ 0x2f)) << (1 << 1);
	}

	static {
		initCacheSizes();
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	public void clearSoft() {
		try {
			synchronized (cursorsCache1) {
				cursorsCache1.clearSoft();
			}

			synchronized (cursorsCache2) {
				cursorsCache2.clearSoft();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uf.p()");
		}
	}

	public void clear() {
		try {
			synchronized (cursorsCache1) {
				cursorsCache1.clear();
			}

			synchronized (cursorsCache2) {
				cursorsCache2.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uf.f()");
		}
	}

	public CursorsDefinitionsLoader(JS5 index2, JS5 cursorSpriteIndex) {
		idx2 = index2;
		cursorSpriteJs5 = cursorSpriteIndex;
		idx2.filesCount(Js5ConfigGroup.CURSOR_GROUP.archiveId);
	}

	/**
	 * The same cycle value is passed to both caches, one lock at a time.
	 */
	public void sweep(int cycle) {
		try {
			synchronized (cursorsCache1) {
				cursorsCache1.sweep(cycle);
			}

			synchronized (cursorsCache2) {
				cursorsCache2.sweep(cycle);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uf.b()");
		}
	}
}
