/*
 * Walks every node of an IterableNodeMap bucket by bucket, following each bucket's circular list
 * onward from its sentinel head. currentIndex is one past the bucket being read. currentNode is
 * the next node to hand out, or that bucket's head once the bucket is used up. hasNext and next
 * both move past empty buckets, and remove unlinks the node most recently returned by next.
 */
package dorvefen.cacheables;

import java.util.Iterator;

import dorvefen.ExceptionWrapper;

public class HashTableIterator implements Iterator<Object> 
{
	Node currentNode;
	public static int iterationLimit;
	int currentIndex;
	/**
	 * Here constants[0] is 1 and constants[1] is 0, the reverse of the values in IterableNodeMap.
	 */
	private static int[] constants;
	Node previousNode = null;
	IterableNodeMap table;

	static {
		initConstants();
	}

	public HashTableIterator(IterableNodeMap table) 
	{
		this.table = table;
		resetIterator();
	}

	@Override
	public boolean hasNext() 
	{
		try {
			// A currentNode other than the current bucket's head is a node not yet returned, so no
			// scanning is needed.
			if (isNotIdentical(table.buckets[currentIndex - constants[0]], currentNode))
				return constants[0] != 0;
			// Advance through the buckets until one holds at least one node
			while (!isAtOrBeyond(currentIndex, table.size)) {
				currentIndex += constants[0];
				if (isNotIdentical(table.buckets[currentIndex - constants[0]].next, table.buckets[currentIndex - constants[0]])) {
					currentNode = table.buckets[currentIndex - constants[0]].next;
					return constants[0] != 0;
				}
				// Leaves the cursor on the empty bucket's head, so the loop and a later next()
				// move on to the following bucket.
				currentNode = table.buckets[currentIndex - constants[0]];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTableIterator.hasNext()");
		}
		return constants[1] != 0;
	}

	@Override
	public Object next() 
	{
		try {
			if (isNotIdentical(table.buckets[currentIndex - constants[0]], currentNode)) {			
				Node e = currentNode;
				// The successor is captured before the caller can remove e, so removing
				// previousNode later does not break the walk.
				currentNode = e.next;
				previousNode = e;
				return e;
			} else {	
				Node e;
				do {
					if (isAtOrBeyond(currentIndex, table.size))
						return null;
					currentIndex += constants[0];
					e = table.buckets[currentIndex - constants[0]].next;
				} while (!isNotIdentical(e, table.buckets[currentIndex - constants[0]]));
				currentNode = e.next;		
				previousNode = e;
				return e;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTableIterator.next()");
		}
	}

	@Override
	public void remove() 
	{
		try {
			// Calling this without a prior next(), or calling it twice in a row, throws
			// IllegalStateException.
			if (isNull(previousNode))
				throw new IllegalStateException();
			Node node = previousNode;
			node.remove();		
			previousNode = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTableIterator.remove()");
		}
	}
	
	public Node getFirstNode() {
		try {
			resetIterator();
			return (Node) next();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTableIterator.getFirstNode()");
		}
	}
	
	private static boolean isNull(Object obj) {
		return obj == null;
	}
		
	private static boolean isNotIdentical(Object obj1, Object obj2) {
		return obj1 != obj2;
	}
	
	private static boolean isAtOrBeyond(int i1, int i2) {
		return i1 >= i2;
	}
	
	private static void initConstants() {			
		constants = new int[2];		
		constants[0] = 1;
		constants[1] = 0;
	}
	
	void resetIterator() {
		try {
			// Starts on bucket 0's first node with currentIndex 1, matching the
			// one-past-the-bucket convention.
			currentNode = table.buckets[constants[1]].next;
			currentIndex = constants[0];
			previousNode = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HashTableIterator.resetIterator()");
		}
	}

}
