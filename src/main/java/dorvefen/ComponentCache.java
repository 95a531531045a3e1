package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * The components of the slots of list components (IComponentDefinition.getIComponentDefinitions),
 * by component hash and slot. An evicted slot's component is made afresh from its list component
 * on its next use.
 */
public class ComponentCache {

	private static final LRUCache CACHE = new LRUCache(256);

	private static long key(int ihash, int slot) {
		return (long) slot << 32 | ihash & 0xffffffffL;
	}

	static synchronized IComponentDefinition get(int ihash, int slot) {
		return (IComponentDefinition) CACHE.get(key(ihash, slot));
	}

	static synchronized void put(IComponentDefinition component) {
		CACHE.put(component, key(component.ihash, component.slotId));
	}

	/**
	 * Drops the component of this slot (nothing is held for slot -1, a static component).
	 */
	public static synchronized void evictComponent(int ihash, int slot) {
		try {
			// An LRUCache has no remove: an empty value under the key stands for none.
			CACHE.put(null, key(ihash, slot));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ComponentCache.evictComponent()");
		}
	}

	static synchronized void sweep(int age) {
		CACHE.sweep(age);
	}

	static synchronized void clear() {
		CACHE.clear();
	}
}
