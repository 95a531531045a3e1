/*
 * Checks that a Java element buffer adds to the renderer's memoryUsage only as it grows, and that
 * a native buffer keeps the bytes written to it and moves to a new address once it outgrows its
 * storage.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

class OpenGLBufferTest
{
	@Test
	void buffersGrowOnlyAndKeepTheirBytes()
	{
		OpenGLRenderer renderer = new OpenGLRenderer(new Canvas(), 3);
		int before = renderer.memoryUsage;
		OpenGlElementArrayBuffer indices = new OpenGlElementArrayBuffer(renderer, 0, new byte[100], 100, false);
		// Growing from 100 to 160 bytes adds 60, and the 40-byte write fits without adding
		// anything, for 160 in total.
		indices.writeBuffer(0, new byte[160], 160);
		indices.writeBuffer(0, new byte[40], 40);
		// Counted at creation, then only the growth.
		assertEquals(before + 160, renderer.memoryUsage);

		NativeOpenGlElementArrayBuffer nativeIndices = new NativeOpenGlElementArrayBuffer(renderer, 0, new byte[] { 1, 2 }, 2);
		long address = nativeIndices.getTimestamp();
		// Three bytes do not fit the two-byte native buffer, so the bytes are expected at offset 0
		// of new storage with a changed address.
		nativeIndices.writeBuffer(0, new byte[] { 5, 6, 7 }, 3);
		byte[] stored = new byte[3];
		nativeIndices.buffer.get(0, stored, 0, 3);
		assertArrayEquals(new byte[] { 5, 6, 7 }, stored);
		assertNotEquals(address, nativeIndices.getTimestamp());
	}
}
