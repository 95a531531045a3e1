package dorvefen;

/**
 * A render target of a toolkit. Each form says through method134 and method136 whether its
 * toolkit took the target's state (see NativeRenderTarget for the native toolkit's form).
 */
public abstract class RenderTarget {
	RenderTarget() {
	}

	abstract boolean method134();

	abstract boolean method136();
}
