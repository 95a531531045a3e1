/*
 * Implements the swap strategy on the static pending and current loop-region slots of
 * AudioBufferProcessor, with all four operations acting the same way on that shared state.
 */
package dorvefen.sounds;

import dorvefen.ExceptionWrapper;

// Every operation promotes the pending loop region to the current one and clears the pending slot.
final class DefaultBufferSwapStrategy extends BufferSwapStrategy {

	@Override
	public void discardBuffer() {
		// Reading pending before clearing it matters; in the other order both slots would end up
		// null.
		AudioBufferProcessor.currentLoopRegion = AudioBufferProcessor.pendingLoopRegion;
		// If nothing is pending, a call sets the current region to null.
		AudioBufferProcessor.pendingLoopRegion = null;
	}

	@Override
	public void commitBufferChecked() {
		try {
			AudioBufferProcessor.currentLoopRegion = AudioBufferProcessor.pendingLoopRegion;
			AudioBufferProcessor.pendingLoopRegion = null;
		} catch (RuntimeException runtimeexception) {
			// Only this variant wraps a runtime failure, adding a fixed tag string.
			throw ExceptionWrapper.wrap(runtimeexception, "yz.a()");
		}
		"".length();
	}

	@Override
	public void commitBuffer() {
		AudioBufferProcessor.currentLoopRegion = AudioBufferProcessor.pendingLoopRegion;
		AudioBufferProcessor.pendingLoopRegion = null;
	}

	@Override
	public void releaseBuffer() {
		AudioBufferProcessor.currentLoopRegion = AudioBufferProcessor.pendingLoopRegion;
		AudioBufferProcessor.pendingLoopRegion = null;
	}
}
