/*
 * Stand-in for jaclib's native heap (jaclib is the client's native helper library, not served),
 * backed by Java memory: the heap reserves its size in bytes when made, and b() releases it.
 */
package jaclib.memory.heap;

public class NativeHeap
{
	private byte[] memory;

	public NativeHeap(int size)
	{
		memory = new byte[size];
	}

	/**
	 * Releases the heap's memory; a second call does nothing.
	 */
	public synchronized void b()
	{
		memory = null;
	}
}
