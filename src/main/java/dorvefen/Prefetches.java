/*
 * Keeps a fixed set of shared prefetch entries. Each entry pairs a PrefetchType with a Prefetch
 * file, which stays null until it is assigned, and an int progress value. The static initializer
 * first fills a small constant table and then creates every entry, because the constructor and the
 * other methods take sizes, slot indexes and a shift amount from that table. getPrefetches gathers
 * entries into a new array in a fixed order. Two client-script operations pop a component hash,
 * resolve the component and its loaded interface, and pass both to a handler.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

public class Prefetches {

	/**
	 * Each public static field is one shared entry created once in the static initializer, so any
	 * state set on it is seen by every caller that reaches it here or through getPrefetches.
	 */
	public static Prefetches idx28;
	public static Prefetches JACLIB_LIBRARY_PREFETCH;
	public static Prefetches jaggl;
	public static Prefetches jagdx;
	public static Prefetches sw3d;
	public static Prefetches hw3d;
	public static Prefetches jagtheora;
	public static Prefetches idx31;
	public static Prefetches idx26;
	public static Prefetches idx2;
	public static Prefetches idx16;
	public static Prefetches idx17;
	public static Prefetches idx18;
	public static Prefetches idx19;
	public static Prefetches idx20;
	public static Prefetches idx21;
	public static Prefetches idx22;
	public static Prefetches idx24;
	public static Prefetches idx25;
	public static Prefetches idx9;
	public static Prefetches idx27;
	public static Prefetches idx29;
	public static Prefetches idx3;
	public static Prefetches idx12;
	public static Prefetches idx13;
	public static Prefetches idx10;
	public static Prefetches idx23;
	/**
	 * The constructor, both script operations and getPrefetches take slot indexes, array sizes and
	 * a shift from this table, so changing a slot moves every use of it.
	 */
	private static int[] intConstants;
	/**
	 * Stays null until setValue succeeds, and getCacheDataFile returns it unchanged.
	 */
	Prefetch cacheDataFile;
	/**
	 * Set once by the constructor, and setValue accepts only a file whose getType() is this same
	 * object.
	 */
	PrefetchType prefetchType;
	/**
	 * Starts at intConstants[0] and is then replaced by any int passed to setProgress, with no
	 * range check.
	 */
	int progress;
	
	// Fills the table of small integer constants used for sizes, indices and shifts below.
	private static void initIntConstants() {
		// The length must reach the highest index read anywhere, which is slot 26 in
		// getPrefetches.
		intConstants = new int[27];
		intConstants[0] = " ".length();
		intConstants[1] = (0x76 ^ 0x7B)
				<< " ".length();
		intConstants[2] = "".length();
		intConstants[3] = " ".length()
				<< " ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = " ".length()
				<< (" ".length() << " ".length());
		intConstants[6] = (0xa9 ^ 0xa6)
				<< (" ".length() << " ".length()) ^ (4 ^ 0x3d);
		intConstants[7] = "   ".length()
				<< " ".length();
		intConstants[8] = 0xaf ^ 0xb4 ^ (0xbc ^ 0xbb)
				<< (" ".length() << " ".length());
		intConstants[9] = " ".length()
				<< "   ".length();
		intConstants[10] = " ".length()
				^ " ".length() << "   ".length();
		intConstants[11] = (0x81 ^ 0x84)
				<< " ".length();
		intConstants[12] = 0x6d ^ 0x66;
		intConstants[13] = "   ".length()
				<< (" ".length() << " ".length());
		intConstants[14] = 0x41 ^ 0x4c;
		intConstants[15] = (0x43 ^ 0x44) << " ".length();
		intConstants[16] = 0x3f ^ 0 ^ "   ".length()
				<< (" ".length() << (" ".length() << " ".length()));
		intConstants[17] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
		intConstants[18] = 0x55 ^ 0x44;
		intConstants[19] = ((0x5e ^ 0x49)
				<< " ".length() ^ (0x56 ^ 0x71))
				<< " ".length();
		intConstants[20] = 91 + 5 - 13 + 70 ^ (0x64 ^ 0x21) << " ".length();
		intConstants[21] = (0x18 ^ 0x1d)
				<< (" ".length() << " ".length());
		intConstants[22] = 0xa8 ^ 0xbf ^ " ".length() << " ".length();
		intConstants[23] = (0xa9 ^ 0xa2) << " ".length();
		intConstants[24] = 0x60 ^ 0x77;
		intConstants[25] = "   ".length()
				<< "   ".length();
		intConstants[26] = 97 + 127 - 128 + 63
				^ (0x55 ^ 0x16)
				<< " ".length();
	}

	/**
	 * Compares references, not equals(), so two separate objects that are equal still count as
	 * different.
	 */
	private static boolean notIdentical(final Object o1, final Object o2) {
		return o1 != o2;
	}

	/**
	 * Script operation that consumes the top int on the context's stack as a component hash.
	 */
	static final void invokeComponentOp(final ClientScriptContext context) {
		try {
			// The pointer is lowered before the read, so the value at the new pointer is the one
			// consumed and it is removed from the stack, and a pointer already at the bottom fails
			// here.
			int n = context.intStack[context.intStackPtr -= intConstants[0]];
			final IComponentDefinition component = InterfaceDefinitions.getIComponentDefinitions(n);
			// The upper bits of the component hash select the loaded interface.
			final LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[n
					>> intConstants[17]];
			// The handler gets the same context and can pop further arguments after this one.
			ComponentOpHandler.handle(component, loadedInterface, context);
		} catch (RuntimeException t) {
			// Any runtime failure, such as an empty stack or a hash whose upper bits fall outside
			// LOADED_INTERFACES, is rethrown through ExceptionWrapper with a tag for this method.
			throw ExceptionWrapper.wrap(t, "tt.ok()");
		}

	}

	/**
	 * Rejects a file whose type is not this entry's exact PrefetchType object by throwing
	 * IllegalArgumentException, and a null file fails on getType(). Both failures come out wrapped
	 * by ExceptionWrapper.
	 */
	public void setValue(final Prefetch file) {
		try {
			if (notIdentical(file.getType(), prefetchType)) {
				throw new IllegalArgumentException();
			}

			this.cacheDataFile = file;
		} catch (RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "tt.i()");
		}

	}

	/**
	 * Stores any value as given, and later reads through getProgress see it.
	 */
	public void setProgress(final int n) {
		try {
			this.progress = n;
		} catch (RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "tt.b()");
		}

	}

	/**
	 * Works the same way as invokeComponentOp but passes the resolved pair to
	 * ComponentActionHandler.
	 */
	static final void invokeComponentAction(final ClientScriptContext context) {
		try {
			int n = context.intStack[context.intStackPtr -= intConstants[0]];
			final IComponentDefinition component = InterfaceDefinitions.getIComponentDefinitions(n);
			// The upper bits of the component hash select the loaded interface.
			final LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[n
					>> intConstants[17]];
			ComponentActionHandler.handle(component, loadedInterface, context);
		} catch (RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "tt.cz()");
		}

	}

	/**
	 * Reads intConstants, so it must not run before initIntConstants has filled the table.
	 */
	Prefetches(final PrefetchType prefetchType) {
		this.prefetchType = prefetchType;
		this.progress = intConstants[0];
	}

	/**
	 * Returns a newly built array on each call, so replacing a slot does not change the static
	 * fields, though the entries in it are the shared objects.
	 */
	public static Prefetches[] getPrefetches() {
		try {
			// The length and every slot index come from the constant table, and a slot that no
			// line fills stays null.
			final Prefetches[] array = new Prefetches[intConstants[1]];
			array[intConstants[2]] = Prefetches.idx28;
			array[intConstants[0]] = Prefetches.JACLIB_LIBRARY_PREFETCH;
			array[intConstants[3]] = Prefetches.jaggl;
			array[intConstants[4]] = Prefetches.jagdx;
			array[intConstants[5]] = Prefetches.sw3d;
			array[intConstants[6]] = Prefetches.hw3d;
			array[intConstants[7]] = Prefetches.jagtheora;
			array[intConstants[8]] = Prefetches.idx31;
			array[intConstants[9]] = Prefetches.idx26;
			array[intConstants[10]] = Prefetches.idx2;
			array[intConstants[11]] = Prefetches.idx16;
			array[intConstants[12]] = Prefetches.idx17;
			array[intConstants[13]] = Prefetches.idx18;
			array[intConstants[14]] = Prefetches.idx19;
			array[intConstants[15]] = Prefetches.idx20;
			array[intConstants[16]] = Prefetches.idx21;
			array[intConstants[17]] = Prefetches.idx22;
			array[intConstants[18]] = Prefetches.idx24;
			array[intConstants[19]] = Prefetches.idx25;
			array[intConstants[20]] = Prefetches.idx27;
			array[intConstants[21]] = Prefetches.idx29;
			array[intConstants[22]] = Prefetches.idx10;
			array[intConstants[23]] = Prefetches.idx3;
			array[intConstants[24]] = Prefetches.idx12;
			array[intConstants[25]] = Prefetches.idx13;
			array[intConstants[26]] = Prefetches.idx23;
			return array;
		} catch (RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "tt.a()");
		}
	}

	/**
	 * Returns null if setValue has not yet succeeded on this entry.
	 */
	public Prefetch getCacheDataFile() {
		try {
			return this.cacheDataFile;
		} catch (RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "tt.p()");
		}
	}

	public int getProgress() {
		try {
			return this.progress;
		} catch (RuntimeException t) {
			throw ExceptionWrapper.wrap(t, "tt.f()");
		}
	}

	static {
		// This call must stay first, since each constructor call below reads the table.
		initIntConstants();
		// The type given here fixes which files setValue will later accept for this entry.
		Prefetches.idx28 = new Prefetches(PrefetchType.INDEX);
		// The entries from here to jagtheora share the NATIVE_LIBRARY type, so any of them accepts
		// the same kind of file.
		Prefetches.JACLIB_LIBRARY_PREFETCH = new Prefetches(PrefetchType.NATIVE_LIBRARY);
		Prefetches.jaggl = new Prefetches(PrefetchType.NATIVE_LIBRARY);
		Prefetches.jagdx = new Prefetches(PrefetchType.NATIVE_LIBRARY);
		Prefetches.sw3d = new Prefetches(PrefetchType.NATIVE_LIBRARY);
		Prefetches.hw3d = new Prefetches(PrefetchType.NATIVE_LIBRARY);
		Prefetches.jagtheora = new Prefetches(PrefetchType.NATIVE_LIBRARY);
		Prefetches.idx31 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx26 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx2 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx16 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx17 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx18 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx19 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx20 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx21 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx22 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx24 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx25 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx9 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx27 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx29 = new Prefetches(PrefetchType.INDEX);
		// This is the only entry of type ALTERNATE_INDEX, so files of INDEX type are rejected by
		// its setValue.
		Prefetches.idx10 = new Prefetches(PrefetchType.ALTERNATE_INDEX);
		Prefetches.idx3 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx12 = new Prefetches(PrefetchType.INDEX);
		Prefetches.idx13 = new Prefetches(PrefetchType.INDEX);
		// This is the only ARCHIVE entry, and it fills the last slot of getPrefetches.
		Prefetches.idx23 = new Prefetches(PrefetchType.ARCHIVE);
	}
}
