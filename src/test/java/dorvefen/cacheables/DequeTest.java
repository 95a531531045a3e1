/*
 * Checks the node deque: forward and backward walks, a DequeIterator that keeps returning null
 * once past the end, and removal through the iterator and from the tail.
 */
package dorvefen.cacheables;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DequeTest {

	@Test
	void walksBothWaysAndIteratorStaysEnded() {
		Deque deque = new Deque();
		NodeWrapper one = new NodeWrapper(1), two = new NodeWrapper(2), three = new NodeWrapper(3);
		deque.pushBack(two);
		deque.pushBack(three);
		// push adds at the front, so the order becomes one, two, three.
		deque.push(one);
		assertSame(one, deque.head());
		assertSame(two, deque.next());
		assertSame(three, deque.next());
		assertNull(deque.next());
		assertSame(three, deque.tail());
		assertSame(two, deque.previous());
		assertSame(one, deque.previous());
		assertNull(deque.previous());

		DequeIterator<NodeWrapper> iterator = new DequeIterator<>(deque);
		int sum = 0;
		while (iterator.hasNext())
			sum += iterator.next().value;
		assertEquals(6, sum);
		assertNull(iterator.next());
		assertFalse(iterator.hasNext());
		assertNull(iterator.next());

		// front still returns the first node after the walk, and remove drops it, leaving two and
		// three for popTail.
		assertSame(one, iterator.front());
		iterator.remove();
		assertSame(two, deque.popTail());
		assertSame(three, deque.popTail());
		assertTrue(deque.isEmpty());
	}
}
