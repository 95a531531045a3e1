package dorvefen;

public abstract class NativeRenderTarget extends RenderTarget {
	
	private static boolean[] state;
	
	static {
		initState();
	}
	
	NativeToolkit nativeToolkit;

	void syncWithToolkit() {
		// Reference identity: markRenderTargetChanged runs only when getRenderTarget returns this
		// exact object.
		if (isSameObject(this, nativeToolkit.getRenderTarget()))
			nativeToolkit.markRenderTargetChanged();
	}

	/**
	 * Calls applyRenderTargetState, then always returns true, since state[0] is only ever set true.
	 */
	@Override
	boolean method134() {
		nativeToolkit.applyRenderTargetState();
		return state[0];
	}
	
	private static boolean isSameObject(Object paramObject1, Object paramObject2) {
		return paramObject1 == paramObject2;
	}

	NativeRenderTarget(NativeToolkit nativeToolkit) {
		this.nativeToolkit = nativeToolkit;
	}

	@Override
	boolean method136() {
		nativeToolkit.applyRenderTargetState();
		return state[0];
	}
	
	private static void initState() {
		state = new boolean[1];
		state[0] = true;
	}
}
