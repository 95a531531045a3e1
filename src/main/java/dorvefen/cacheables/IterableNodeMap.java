/*
 * Stores Node objects under long keys in a fixed array of buckets, each a circular doubly linked
 * list behind a sentinel head. put files a node at the tail of bucket key & (size - 1). get and
 * then nextInBucket return successive nodes with that exact key, sharing the currentKey and
 * firstNode cursor, so get must come first. first and next walk all nodes through iterationIndex
 * and iterationNode, while iterator() hands out an independent HashTableIterator.
 */
package dorvefen.cacheables;

import java.util.Iterator;

import utils.Logger;

import dorvefen.ExceptionWrapper;

public final class IterableNodeMap implements Iterable<Object> 
{
	/**
	 * 0 means no walk has begun; otherwise the value is one past the bucket that iterationNode
	 * belongs to.
	 */
	int iterationIndex = constants[0];
	int size;
	long currentKey;
	Node firstNode;
	Node iterationNode;
	/**
	 * Here constants[0] is 0 and constants[1] is 1.
	 */
	private static int[] constants;
	Node[] buckets;

	static {
		initConstants();
	}
	
	private static void initConstants() {			
		constants = new int[2];		
		constants[0] = 0;
		constants[1] = 1;
	}

	public IterableNodeMap(int mapSize) 
	{
		size = mapSize;
		buckets = new Node[mapSize];
		int index = constants[0];
		while (!isAtOrBeyondIndex(index, mapSize)) {
			Node parent = buckets[index] = new Node();
			// A head linked to itself marks an empty bucket, which is what every scan below tests
			// for.
			parent.next = parent;
			parent.previous = parent;
			index++;
		}
	}
	
	private static boolean isAtOrBeyondIndex(int i1, int i2) {
		return i1 >= i2;
	}

	public void put(Node node, long key) 
	{
		try {
			
			// A node whose previous link is set is first unlinked through remove() before being
			// relinked here.
			if (isNotNull(node.previous))
				node.remove();
			// Subtraction binds tighter than &, so this is key & (size - 1); with 16 buckets, key
			// 37 lands in bucket 37 & 15 = 5.
			Node head = buckets[(int) (key & size - constants[1])];
			// Inserting just before the head puts the node at the bucket's tail, so get meets
			// earlier-put nodes with the same key first.
			node.previous = head.previous;
			node.next = head;
			node.previous.next = node;
			node.next.previous = node;
			node.pointer = key;
			
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTable.put()");
		}
	}
	
	/**
	 * Returns the first node stored under the given key, or null if there is none.
	 */
	public Node get(long key) 
	{
		try {
			currentKey = key;
			Node head = buckets[(int) (key & size - constants[1])];
			firstNode = head.next;
			do {
				if (isSame(firstNode, head))
					break;
				if (isZero(firstNode.pointer < key ? -1 : firstNode.pointer == key ? 0 : 1)) {
					Node lastNode = firstNode;
					firstNode = firstNode.next;
					// firstNode is left on the successor so nextInBucket resumes right after the
					// returned node.
					return lastNode;
				}
				firstNode = firstNode.next;
			} while (true);
			// Nulling the cursor makes a following nextInBucket return null immediately.
			firstNode = null;
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTable.get()");
		}
	}

	public Node nextInBucket() {
		try {
			if (isNullNode(firstNode))
				return null;
			Node head = buckets[(int) (currentKey & size - constants[1])];
			for (; !isSame(firstNode, head); firstNode = firstNode.next) {
				if (isZero(currentKey < firstNode.pointer ? -1 : currentKey == firstNode.pointer ? 0 : 1)) {
					Node lastNode = firstNode;
					firstNode = firstNode.next;
					return lastNode;
				}
			}
			firstNode = null;
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTable.nextInBucket()");
		}
	}
	
	private static boolean isNullNode(Object obj) {
		return obj == null;
	}
	
	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
	
	private static boolean isSame(Object obj1, Object obj2) {
		return obj1 == obj2;
	}
	
	private static boolean isZero(int i) {
		return i == 0;
	}

	public Node first() 
	{
		iterationIndex = constants[0];
		return next();
	}

	public Node next() {
		try {
			// Either no walk is in progress or the current bucket's list has wrapped back to its
			// head, so the loop advances to the next bucket whose head does not link to itself.
			if (!isPositive(iterationIndex) || !isNotSame(iterationNode, buckets[iterationIndex - constants[1]])) {
				Node head;
				do {
					if (isAtOrBeyondIndex(iterationIndex, size))
						return null;
					head = buckets[(iterationIndex += constants[1]) - constants[1]];
					iterationNode = head.next;
				} while (!isNotSame(iterationNode, head));
			}
			Node returnedNode = iterationNode;
			iterationNode = iterationNode.next;
			return returnedNode;
		} catch (Exception e) {
			// Failures are logged and end the walk with null instead of being propagated.
			Logger.warn("HashTable", e.getLocalizedMessage());
			return null;
		}
	}
	
	private static boolean isNotSame(Object obj1, Object obj2) {
		return obj1 != obj2;
	}
	
	private static boolean isPositive(int i1) {
		return i1 > 0;
	}

	public void clear() 
	{
		try {
			int index = constants[0];
			while (!isAtOrBeyondIndex(index, size)) {
				
				Node head = buckets[index];
				do {
					Node node = head.next;
					// The bucket is empty once its head links back to itself, and only then does
					// index advance.
					if (isSame(head, node)) {
						index++;
						break;
					}
					node.remove();
				} while (true);
				
			}
			firstNode = null;
			iterationNode = null;
			iterationIndex = constants[0];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTable.clear()");
		}
	}

	@Override
	public Iterator<Object> iterator() 
	{
		try {
			return new HashTableIterator(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTable.iterator()");
		}
	}

	public int getSize() 
	{		
		try {
			int size = constants[0];
			int index = constants[0];
			// Counts by walking every list, because the size field holds the number of buckets,
			// not the number of stored nodes.
			while (!isAtOrBeyondIndex(index, this.size)) {
				
				Node head = buckets[index];
				Node node = head.next;
				
				while (!isSame(head, node)) {
					size++;
					node = node.next;					
				}
				index++;
			}
			return size;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTable.getSize()");
		}
	}

}
