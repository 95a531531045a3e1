package dorvefen;

public abstract class Class52_Sub1_Sub3 extends Class52_Sub1 {
	
	private static boolean[] state;
	
	static {
		initState();
	}
	
	NativeToolkit nativeToolkit;

	void syncWithToolkit() {
		// Reference identity: method5317 runs only when method4992 returns this exact object.
		if (isSameObject(this, nativeToolkit.method4992()))
			nativeToolkit.method5317();
	}

	/**
	 * Calls method5332, then always returns true, since state[0] is only ever set true.
	 */
	@Override
	boolean method134() {
		nativeToolkit.method5332();
		return state[0];
	}
	
	private static boolean isSameObject(Object paramObject1, Object paramObject2) {
		return paramObject1 == paramObject2;
	}

	Class52_Sub1_Sub3(NativeToolkit nativeToolkit) {
		this.nativeToolkit = nativeToolkit;
	}

	@Override
	boolean method136() {
		nativeToolkit.method5332();
		return state[0];
	}
	
	private static void initState() {
		state = new boolean[1];
		state[0] = true;
	}
}
