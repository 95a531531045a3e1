/*
 * Declares four abstract buffer swap operations and a public static slot that can hold one shared
 * instance.
 */
package dorvefen.sounds;

public abstract class BufferSwapStrategy {
	public static BufferSwapStrategy current;

	public abstract void discardBuffer();

	public abstract void commitBuffer();

	public abstract void commitBufferChecked();

	public abstract void releaseBuffer();

	protected BufferSwapStrategy() {
	}
}
