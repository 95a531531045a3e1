package dorvefen;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a PriorityQueue's items in heap order (the order of its array, not sorted); fails once
 * the queue has been changed behind it.
 */
public class PriorityQueueIterator implements Iterator<Object> {

	private final PriorityQueue queue;
	private final int expectedModificationCount;
	private int index;

	PriorityQueueIterator(PriorityQueue queue) {
		this.queue = queue;
		this.expectedModificationCount = queue.modificationCount;
	}

	@Override
	public boolean hasNext() {
		return index < queue.size;
	}

	@Override
	public Object next() {
		if (queue.modificationCount != expectedModificationCount) {
			throw new ConcurrentModificationException();
		}
		if (index >= queue.size) {
			throw new NoSuchElementException();
		}
		return queue.queueItems[index++].item;
	}
}
