/*
 * Holds Cacheable entries in a circular doubly linked ring anchored by a sentinel node that links
 * to itself when empty. offer appends before the sentinel and poll removes after it, giving
 * first-in first-out order. getFront or getNextAfter set the shared cursor thisCacheable, which
 * next advances.
 */
package dorvefen.cacheables;

import java.util.Iterator;

import dorvefen.ExceptionWrapper;

public class Queue implements Iterable<Cacheable> {
	public Cacheable cacheable;
	
	/**
	 * Walk cursor; null once a walk ends.
	 */
	Cacheable thisCacheable;

	public int size() {
		try {
			int x=0;
			// Starts after the sentinel, so an empty ring counts 0.
			Cacheable cacheable=this.cacheable.nextCacheable;
			while(!(this.cacheable==cacheable)) {
				x++;
				cacheable=cacheable.nextCacheable;
			}
			return x;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.x()");
		}
	}

	public void clear() {
		try {
			// Ends only if uncache unlinks each node from this ring.
			while (!(cacheable.nextCacheable==cacheable))
				cacheable.nextCacheable.uncache();
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.a()");
		}
	}
	
	public Cacheable getFront() {
		try {
			return getNextAfter(null);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.k()");
		}
	}
	
	public boolean isEmpty() {
		return(cacheable.nextCacheable==cacheable);
	}
	
	@Override
	public Iterator<Cacheable> iterator() {
		try {
			return new QueueIterator(this);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.iterator()");
		}
	}
	
	public void offer(Cacheable x) {
		try {
			// A non-null previous link means x is linked, so it is detached before splicing.
			if(x.previousCacheable!=null)
				x.uncache();
			
			// Splice between the tail and the sentinel, making x the new tail.
			x.previousCacheable=cacheable.previousCacheable;
			x.nextCacheable=cacheable;
			x.previousCacheable.nextCacheable=x;
			x.nextCacheable.previousCacheable=x;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.f()");
		}
	}
	
	public Cacheable poll() {
		try {
			Cacheable cacheable=this.cacheable.nextCacheable;
			
			if(this.cacheable==cacheable)
				return null;
			
			cacheable.uncache();
			
			return cacheable;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.i()");
		}
	}
	
	public Cacheable getNextAfter(Cacheable x) {
		try {
			if(x==null)
				x=cacheable.nextCacheable;
			
			if(cacheable==x) {
				thisCacheable=null;
				return null;
			}
			
			// Returns x itself and parks the cursor on its successor.
			thisCacheable=x.nextCacheable;
			return x;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.d()");
		}
	}
	
	public Queue() {
		cacheable=new Cacheable();
		
		// sentinel node of the circular list points to itself when empty
		cacheable.nextCacheable=cacheable;
		cacheable.previousCacheable=cacheable;
	}

	public Cacheable next() {
		try {
			// The sentinel ends the walk; next needs getFront or getNextAfter called first.
			if(cacheable==thisCacheable) {
				thisCacheable=null;
				return null;
			}
			
			Cacheable cacheable=thisCacheable;
			
			thisCacheable=cacheable.nextCacheable;
			
			return cacheable;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.u()");
		}
	}
	
	public static int totalCount;
}
