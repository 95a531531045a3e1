/*
 * Checks the keyed node map with 4 buckets: duplicate keys both stay, get and nextInBucket step
 * through equal keys, and the manual walk, forEach and the iterator all visit the buckets in the
 * same order.
 */
package dorvefen.cacheables;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class IterableNodeMapTest {

	@Test
	void walksEveryBucketAndKeepsDuplicateKeys() {
		IterableNodeMap map = new IterableNodeMap(4);
		Node a = new Node(), b = new Node(), c = new Node(), d = new Node();
		map.put(a, 5);
		map.put(b, 2);
		map.put(c, 5);
		map.put(d, 9); // 5 and 9 share bucket 1
		assertSame(a, map.get(5));
		assertSame(c, map.nextInBucket());
		assertNull(map.nextInBucket());

		List<Node> walked = new ArrayList<>();
		for (Node node = map.first(); node != null; node = map.next())
			walked.add(node);
		// Bucket 1 holds a, c and d in insertion order, ahead of bucket 2, where key 2 puts b.
		assertEquals(List.of(a, c, d, b), walked);
		List<Object> iterated = new ArrayList<>();
		map.forEach(iterated::add);
		assertEquals(walked, iterated);

		Iterator<Object> iterator = map.iterator();
		iterator.next();
		// Removing the first node visited, a, leaves c as the first match for key 5.
		iterator.remove();
		assertSame(c, map.get(5));
		assertEquals(3, map.getSize());
	}
}
