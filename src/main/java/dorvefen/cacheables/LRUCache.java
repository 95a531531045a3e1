package dorvefen.cacheables;

/**
 * Cache of loaded values by key, as used by the definition, sprite and model loaders (who lock it
 * themselves). Values are held hard, each weighing the entry weight, until the capacity is used
 * up; then the least recently used hard entry is dropped. sweep(age) turns hard entries that have
 * not been used in the last age ticks into soft ones, which no longer count against the capacity
 * and stay until the garbage collector clears them or clearSoft() drops them. A tick is one get
 * or put on this cache. A soft entry found by get() is made hard again.
 */
public class LRUCache {

	private int capacity;
	private int weight;
	private int remaining;
	private long ticks;
	private IterableNodeMap table;
	// Hard entries only, least recently used at the front.
	private Queue queue = new Queue();

	/**
	 * A hard entry stamped with the tick of its last use, so sweep can tell its age.
	 */
	private static final class Entry extends HardCacheableReference {
		long lastUsed;

		Entry(Object value, int size) {
			super(value, size);
		}
	}

	public LRUCache(int capacity) {
		this(capacity, 1);
	}

	/**
	 * Each entry weighs weight, so capacity / weight values are held hard.
	 */
	public LRUCache(int capacity, int weight) {
		this.capacity = capacity;
		this.weight = weight;
		remaining = capacity;
		int buckets = 1;
		while (buckets < capacity)
			buckets <<= 1;
		table = new IterableNodeMap(buckets);
	}

	/**
	 * Returns the value stored under key, or null if there is none or the collector cleared it.
	 */
	public Object get(long key) {
		ticks++;
		CacheableReference entry = (CacheableReference) table.get(key);
		if (entry == null)
			return null;
		Object value = entry.get();
		if (value == null) {
			drop(entry);
			return null;
		}
		if (entry.soft()) {
			drop(entry);
			hold(value, key);
		} else {
			((Entry) entry).lastUsed = ticks;
			queue.offer(entry);
		}
		return value;
	}

	/**
	 * Replaces any value already stored under key.
	 */
	public void put(Object value, long key) {
		ticks++;
		CacheableReference old = (CacheableReference) table.get(key);
		if (old != null)
			drop(old);
		hold(value, key);
	}

	private void hold(Object value, long key) {
		while (remaining < weight)
			drop((CacheableReference) queue.getFront());
		Entry entry = new Entry(value, weight);
		entry.lastUsed = ticks;
		table.put(entry, key);
		queue.offer(entry);
		remaining -= weight;
	}

	private void drop(CacheableReference entry) {
		entry.remove();
		if (!entry.soft()) {
			entry.uncache();
			remaining += entry.size;
		}
	}

	/**
	 * Makes soft every hard entry not used in the last age ticks.
	 */
	public void sweep(int age) {
		for (Entry entry = (Entry) queue.getFront(); entry != null && ticks - entry.lastUsed > age; entry = (Entry) queue.getFront()) {
			drop(entry);
			table.put(new SoftCacheableReference(entry.get(), entry.size), entry.pointer);
		}
	}

	/**
	 * Drops the soft entries and keeps the hard ones.
	 */
	public void clearSoft() {
		for (Node node = table.first(); node != null; node = table.next()) {
			if (((CacheableReference) node).soft())
				node.remove();
		}
	}

	public void clear() {
		table.clear();
		queue.clear();
		remaining = capacity;
	}

	public int getHardReferenceCount() {
		return queue.size();
	}
}
