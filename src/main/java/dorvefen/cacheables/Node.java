package dorvefen.cacheables;

/**
 * Link of a circular doubly linked list led by a sentinel, as in Deque and the buckets of
 * IterableNodeMap. pointer is the key the node was stored under.
 */
public class Node {

	public long pointer;
	public Node next;
	public Node previous;

	/**
	 * Unlinks this node; next and previous become null, and callers read a null previous as "not
	 * linked".
	 */
	public void remove() {
		if (previous != null) {
			previous.next = next;
			next.previous = previous;
			next = null;
			previous = null;
		}
	}
}
