/*
 * Circular doubly linked list of Node objects built around the sentinel tail, which links to
 * itself when empty. push inserts right after the sentinel (front) and pushBack right before it
 * (back), and both first call remove on a node that still has a previous link. head, tail, next
 * and previous share the one current field, so head or tail must run before stepping with next or
 * previous.
 */
package dorvefen.cacheables;

public class Deque {

	public Node tail = new Node();
	private static int[] booleanConstants;
	Node current;
	private static boolean refEquals(Object o, Object o1) {
		return o == o1;
	}

	public void pushBack(Node node) {
		if (isNotNull(node.previous))
			node.remove();
		node.previous = tail.previous;
		node.next = tail;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Node next() {
		Node node = current;
		if (refEquals(node, tail)) {
			current = null;
			return null;
		} else {
			Node found = current;
			current = found.next;
			return found;
		}
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	static {
		initConstants();
	}

	public boolean isEmpty() {
		if (refEquals(tail.next, tail))
			return booleanConstants[0] != 0;
		return booleanConstants[1] != 0 ? true : false;
	}

	public Node head() {
		Node node = tail.next;
		if (refEquals(node, tail)) {
			current = null;
			return null;
		} else {
			Node found = tail.next;
			current = found.next;
			return found;
		}
	}

	public void push(Node node) {
		if (isNotNull(node.previous))
			node.remove();
		node.previous = tail;
		node.next = tail.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	private static void initConstants() {
		booleanConstants = new int[2];
		booleanConstants[0] = " ".length();
		booleanConstants[1] = "".length();
	}

	public Node previous() {
		Node node = current;
		if (refEquals(tail, node)) {
			current = null;
			return null;
		} else {
			Node found = current;
			current = found.previous;
			return found;
		}
	}

	/**
	 * Removes and returns the first node, tail.next, not the last; null when empty.
	 */
	public Node popTail() {
		Node node = tail.next;
		if (refEquals(tail, node))
			return null;
		node.remove();
		return node;
	}

	public Deque() {
		tail.next = tail;
		tail.previous = tail;
	}

	public Node tail() {
		Node node = tail.previous;
		if (refEquals(node, tail)) {
			current = null;
			return null;
		} else {
			Node found = tail.previous;
			current = found.previous;
			return found;
		}
	}

	public void clear() {
		while (!refEquals(tail.next, tail))
			tail.next.remove();
	}
}
