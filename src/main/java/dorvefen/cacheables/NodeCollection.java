package dorvefen.cacheables;

import java.util.ArrayDeque;

/**
 * First-in first-out list of records: addLast appends and popHead takes the oldest. The mouse
 * queues and the list of recent mouse records use it.
 */
public class NodeCollection<T> {

	private ArrayDeque<T> objects = new ArrayDeque<>();

	public void addLast(T object) {
		objects.addLast(object);
	}

	/**
	 * Removes and returns the oldest object, or null when the collection is empty.
	 */
	public T popHead() {
		return objects.pollFirst();
	}

	public void clearCollection() {
		objects.clear();
	}

	/**
	 * The same as clearCollection(); callers use both names.
	 */
	public void clear() {
		objects.clear();
	}

	public int getObjectSize() {
		return objects.size();
	}
}
