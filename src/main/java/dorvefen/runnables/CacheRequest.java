/*
 * Abstract cache request whose subclasses supply getData and completion; every new request starts
 * with waiting true, and the field is volatile so changes made on another thread are seen.
 */
package dorvefen.runnables;

import dorvefen.cacheables.Cacheable;

public abstract class CacheRequest extends Cacheable {

	public boolean immediate;
	public volatile boolean waiting;
	public boolean discarded;
	private static int[] constants;

	static {
		initConstants();
	}

	public CacheRequest() {
		waiting = constants[0] != 0;
	}

	public abstract byte[] getData();

	public abstract int completion();

	private static void initConstants() {
		constants = new int[1];
		constants[0] = " ".length();
	}
}
