/*
 * Holds one NativeHeap of the given size, released through releaseHeap.
 */
package dorvefen;

import jaclib.memory.heap.NativeHeap;

public class PrimaryNativeHeapNode extends NativeHeapNode {
	NativeHeap nativeHeap;

	void releaseHeap() {
		nativeHeap.b();
	}

	PrimaryNativeHeapNode(int size) {
		nativeHeap = new NativeHeap(size);
	}
}
