package dorvefen.cacheables;

import java.util.Iterator;

/**
 * Walks a Queue from its front to its back. Like the other iterators here, next() returns null at
 * the end instead of throwing.
 */
public class QueueIterator implements Iterator<Cacheable> {

	private Queue queue;
	private Cacheable current;
	private Cacheable last;

	public QueueIterator(Queue queue) {
		this.queue = queue;
		current = queue.cacheable.nextCacheable;
	}

	@Override
	public boolean hasNext() {
		return current != queue.cacheable;
	}

	@Override
	public Cacheable next() {
		if (current == queue.cacheable)
			return null;
		last = current;
		current = current.nextCacheable;
		return last;
	}

	/**
	 * Uncaches the entry last returned; allowed once after each non-null next().
	 */
	@Override
	public void remove() {
		if (last == null)
			throw new IllegalStateException();
		last.uncache();
		last = null;
	}
}
