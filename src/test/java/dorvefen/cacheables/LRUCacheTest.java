/*
 * Checks a cache that holds two entries hard. A put into a full cache evicts the least recently
 * used entry, and a put under an existing key replaces that entry. sweep turns entries idle longer
 * than the given ticks into soft ones, and clearSoft drops them.
 */
package dorvefen.cacheables;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LRUCacheTest {

	@Test
	void dropsLeastRecentlyUsedWhenFull() {
		LRUCache cache = new LRUCache(2);
		cache.put("a", 1);
		cache.put("b", 2);
		// Reading a makes b the least recently used, so putting c evicts b.
		cache.get(1);
		cache.put("c", 3);
		assertNull(cache.get(2));
		assertEquals("a", cache.get(1));
		assertEquals("c", cache.get(3));
		// The same key replaces its entry instead of evicting another, so two hard entries remain.
		cache.put("c2", 3);
		assertEquals("c2", cache.get(3));
		assertEquals(2, cache.getHardReferenceCount());
	}

	@Test
	void sweepSoftensIdleEntriesAndClearSoftDropsThem() {
		LRUCache cache = new LRUCache(2);
		cache.put("a", 1);
		cache.put("b", 2);
		cache.get(2);
		cache.sweep(1); // a idle for 2 ticks, b for 0
		assertEquals(1, cache.getHardReferenceCount());
		assertEquals("a", cache.get(1)); // a soft hit is held hard again
		assertEquals(2, cache.getHardReferenceCount());
		cache.sweep(0);
		cache.clearSoft();
		assertNull(cache.get(2));
		assertEquals("a", cache.get(1));
	}
}
