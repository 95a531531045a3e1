/*
 * Walks a Deque from its first node up to the sentinel with its own cursor, apart from the Deque's
 * current field, and can remove the last returned node. setDeque and front rewind to the first
 * node.
 */
package dorvefen.cacheables;

import java.util.Iterator;

public class DequeIterator<T extends Node> implements Iterator<T> {
	private static int[] booleanConstants;
	private Node current;
	private Deque deque;
	private Node previous = null;

	public Node front() {
		reset();
		return next();
	}

	private void reset() {
		current = ((isNotNull(deque)) ? deque.tail.next : null);
		previous = null;
	}

	@Override
	public void remove() {
		// remove works once per returned node: it clears previous, so a second call throws. A call
		// after next has returned null also throws.
		if (((isNull(previous))))
			throw new IllegalStateException();
		previous.remove();
		previous = null;
	}

	public DequeIterator(Deque deque) {
		setDeque(deque);
	}

	static {
		initConstants();
	}

	@Override
	public T next() {
		Node node;
		// A cleared cursor also counts as the end, as in hasNext().
		if (isNull(current) || refEquals(current, deque.tail)) {
			node = null;
			current = null;
		} else {
			node = current;
			current = current.next;
		}
		previous = node;
		return (T) node;
	}

	private static boolean refEquals(Object o, Object o1) {
		return o == o1;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	public void setDeque(Deque deque) {
		this.deque = deque;
		reset();
	}

	private static void initConstants() {
		booleanConstants = new int[2];
		booleanConstants[0] = " ".length();
		booleanConstants[1] = "".length();
	}

	private static boolean refNotEquals(Object o, Object o1) {
		return o != o1;
	}

	@Override
	public boolean hasNext() {
		// booleanConstants hold 1 and 0, so this is true only while the cursor is non-null and not
		// the sentinel.
		return ((isNotNull(current) && refNotEquals(deque.tail, current))) ? booleanConstants[0] != 0 : booleanConstants[1] != 0;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}
}
