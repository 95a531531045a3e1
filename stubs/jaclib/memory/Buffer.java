/*
 * Stand-in for jaclib's native memory buffer (jaclib is the client's native helper library, not
 * served). It is backed by Java memory: each buffer owns a byte array that really stores the
 * bytes written to it and returns them, and an address that no other buffer shares.
 */
package jaclib.memory;

import java.util.concurrent.atomic.AtomicLong;

public class Buffer
{
	// Addresses are handed out from one counter, one block per buffer, so no two buffers overlap.
	private static final AtomicLong NEXT_ADDRESS = new AtomicLong(0x10000L);

	private final byte[] memory;
	private final long address;

	public Buffer(int size)
	{
		memory = new byte[size];
		address = NEXT_ADDRESS.getAndAdd(Math.max(size, 1) + 15L & ~15L);
	}

	public long getAddress()
	{
		return address;
	}

	/**
	 * The same address as getAddress; the GL buffer code reads it under this name.
	 */
	public long method2()
	{
		return address;
	}

	/**
	 * Copies length bytes from data[dataOffset] into this buffer at offset.
	 */
	public void put(int offset, byte[] data, int dataOffset, int length)
	{
		System.arraycopy(data, dataOffset, memory, offset, length);
	}

	/**
	 * Copies length bytes of this buffer from offset into out[outOffset].
	 */
	public void get(int offset, byte[] out, int outOffset, int length)
	{
		System.arraycopy(memory, offset, out, outOffset, length);
	}
}
