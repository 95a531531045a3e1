/*
 * Holds one NativeHeap of the given size, released through releaseHeap.
 */
package dorvefen;

import jaclib.memory.heap.NativeHeap;

public class SecondaryNativeHeapNode extends NativeHeapNode {
	NativeHeap nativeHeap;

	void releaseHeap() {
		nativeHeap.b();
	}

	SecondaryNativeHeapNode(int size) {
		nativeHeap = new NativeHeap(size);
	}
}
