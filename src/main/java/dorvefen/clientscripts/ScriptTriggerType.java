/*
 * Defines a fixed set of ScriptTriggerType instances, each holding an integer typeId, together
 * with a shared LRU cache. The static sweep, clearAll and clearSoft methods forward to that cache.
 * The static block first fills typeIdValues, builds the twenty constants from its entries 0
 * through 19, and sizes REFERENCE_CACHE from entry 20. initTypeIdValues must run first, because
 * every constructor call in the block reads the table. Each static method wraps any
 * RuntimeException with a label before rethrowing it.
 */
package dorvefen.clientscripts;

import dorvefen.ExceptionWrapper;
import dorvefen.cacheables.LRUCache;

public class ScriptTriggerType {

	/**
	 * Private and read only inside the static block. Indices 0 to 19 are type ids and index 20 is
	 * the cache capacity argument.
	 */
	private static int[] typeIdValues;
    
    /**
     * The constructor is public, so instances outside the named constants can be created.
     */
    public ScriptTriggerType(int typeId) {
        this.typeId = typeId;
    }
    
    static {
    	
    	initTypeIdValues();
    	
        // Constant names do not follow table order; for example T10 takes index 1 and T73 takes
        // index 18.
        T12 = new ScriptTriggerType(typeIdValues[0]);
        
		T10 = new ScriptTriggerType(typeIdValues[1]);

        T23 = new ScriptTriggerType(typeIdValues[2]);

        T11 = new ScriptTriggerType(typeIdValues[3]);
        
		T16 = new ScriptTriggerType(typeIdValues[4]);
        
        T25 = new ScriptTriggerType(typeIdValues[5]);
        
        T22 = new ScriptTriggerType(typeIdValues[6]);
        
        T17 = new ScriptTriggerType(typeIdValues[7]);
        
        T18 = new ScriptTriggerType(typeIdValues[8]);
        
        T19 = new ScriptTriggerType(typeIdValues[9]);
        
        T20 = new ScriptTriggerType(typeIdValues[10]);
        
        T21 = new ScriptTriggerType(typeIdValues[11]);
        
        T13 = new ScriptTriggerType(typeIdValues[12]);
        
        T15 = new ScriptTriggerType(typeIdValues[13]);
        
        T24 = new ScriptTriggerType(typeIdValues[14]);
        
        T14 = new ScriptTriggerType(typeIdValues[15]);

        T26 = new ScriptTriggerType(typeIdValues[16]);

        T27 = new ScriptTriggerType(typeIdValues[17]);

        T73 = new ScriptTriggerType(typeIdValues[18]);
        
        T76 = new ScriptTriggerType(typeIdValues[19]);
        
        // The capacity argument is 1 << (1 << 1) = 4.
        REFERENCE_CACHE = new LRUCache(typeIdValues[20]);
        
    }

    /**
     * Fills the table of type ids and the cache size used by this class.
     */
    private static void initTypeIdValues() {
    	// The length must exceed the highest index written, which is 20. A new constant needs both
    	// a new slot and a larger array, or class initialization fails with an index error.
    	typeIdValues = new int[21]; 
		typeIdValues[0] = "   ".length() << (1 << " ".length());
		typeIdValues[1] = ( 0x20 ^ 0x25 ) << " ".length();
		typeIdValues[2] = 0x29 ^ 0x3e;
		typeIdValues[3] = ( 0xf ^ 4 );
		typeIdValues[4] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		typeIdValues[5] = (2 ^ 0x1b);
		typeIdValues[6] = (((0x9c ^ 0x89 ^ ((0x42 ^ 0x4d) << " ".length()))) << " ".length());
		typeIdValues[7] = ((6 ^ 0x2d) << " ".length()) ^ (0x13 ^ 0x54);
		typeIdValues[8] = (((((122 + 41 - 0 + 4) ^ ((0xf3 ^ 0xa4) << " ".length()))) << " ".length()));
		typeIdValues[9] = 0x76 ^ 0x65;
		typeIdValues[10] = (((((19 + 113 - 102 + 111) ^ ((0x97 ^ 0x86) << "   ".length()))) << (" ".length() << " ".length())));
		typeIdValues[11] = 0xb4 ^ 0xa1;
		typeIdValues[12] = 0xb7 ^ 0xba;
		typeIdValues[13] = (0x1b ^ 0x14);
		typeIdValues[14] = ("   ".length() << "   ".length());
		typeIdValues[15] = ((0xc7 ^ 0xc0) << " ".length());
		typeIdValues[16] = ((((0x22 ^ 0x1f) << " ".length()) ^ (0x42 ^ 0x35)) << " ".length());
		typeIdValues[17] = (0xb3 ^ 0xa8);
		typeIdValues[18] = (0xd0 ^ 0x99);
		typeIdValues[19] = (0x89 ^ 0x9a) << (" ".length() << " ".length());
		typeIdValues[20] = " ".length() << (" ".length() << " ".length());
    }
    
	/**
	 * Not final, so the three static methods act on whatever cache this field holds at the time of
	 * the call.
	 */
	public static LRUCache REFERENCE_CACHE;
	public static final ScriptTriggerType T12;

	public static final ScriptTriggerType T10;

	public static final ScriptTriggerType T23;

	public static final ScriptTriggerType T11;

	public static final ScriptTriggerType T16;

	public static final ScriptTriggerType T25;

	public static final ScriptTriggerType T22;

	public static final ScriptTriggerType T17;

	public static final ScriptTriggerType T18;

	public static final ScriptTriggerType T19;

	public static final ScriptTriggerType T20;

	public static final ScriptTriggerType T21;

	public static final ScriptTriggerType T13;

	public static final ScriptTriggerType T15;

	public static final ScriptTriggerType T24;

	public static final ScriptTriggerType T14;

	public static final ScriptTriggerType T26;

	public static final ScriptTriggerType T27;

	public static final ScriptTriggerType T73;

	public static final ScriptTriggerType T76;

	/**
	 * Public and not final, so callers can change an instance's id after construction, including
	 * on the shared constants.
	 */
	public int typeId;

	/**
	 * Passes cycle to LRUCache.sweep unchanged; what a sweep removes is decided by LRUCache.
	 */
	public static void sweep(int cycle) {
		try {
			REFERENCE_CACHE.sweep(cycle);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ty.p()");
		}
	}

	/**
	 * Clears everything through LRUCache.clear, while clearSoft below delegates to
	 * LRUCache.clearSoft instead.
	 */
	public static void clearAll() {
		try {
			REFERENCE_CACHE.clear();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "qq.b()");
		}
	}

	/**
	 * The difference from clearAll is defined entirely by LRUCache.clearSoft.
	 */
	public static void clearSoft() {
		try {
			REFERENCE_CACHE.clearSoft();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ut.i()");
		}
	}
}
