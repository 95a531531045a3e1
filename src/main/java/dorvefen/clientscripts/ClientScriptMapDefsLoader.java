/*
 * Loads client-script maps from the JS5 client-script map config group, keeps them in a shared LRU
 * cache, and provides two script-interpreter handlers that pop their arguments from a
 * ClientScriptContext's stacks. getClientScriptMap checks CACHE, reads and decodes the file on a
 * miss, and then stores the result. pushIntArrayLength reaches it through the static INSTANCE,
 * which must be assigned before that handler runs. The static block fills intConstants before
 * CACHE's initializer reads it, because static initializers run in textual order.
 */
package dorvefen.clientscripts;

import dorvefen.ExceptionWrapper;
import dorvefen.InterfaceMenuHandler;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class ClientScriptMapDefsLoader {

    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static boolean isNotNull(Object argument) {
        return argument != null;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    public static final void handleWidgetClickScriptOption3(ClientScriptContext context) {
        try {
            // Drops the stack pointer by three and reads the three popped slots in order: argB is
            // the deepest, then argC at +1, then argD at +2.
            int argB = context.intStack[context.intStackPtr -= intConstants[5]];
            int argC = context.intStack[context.intStackPtr + intConstants[1]];
            int argD = context.intStack[context.intStackPtr + intConstants[6]];
            // argB is shifted left by 16 and OR-ed with argC, packing two values into one int;
            // argB=5 and argC=7 give 5*65536+7=327687.
            InterfaceMenuHandler.handleInterfaceMenuClicks(intConstants[5], argB << intConstants[7] | argC, argD, "");
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "to.alf()");
        }
    }

    /**
     * The capacity argument comes from intConstants[0], which is 1 << 9 = 512.
     */
    public static final LRUCache CACHE = new LRUCache(intConstants[0]);

    public ClientScriptMap getClientScriptMap(int mapId) {
        try {
            ClientScriptMap map = null;
            // Only the lookup and the insert hold the lock. The file read and decode run outside
            // it, so two threads that miss on the same id together can each build a map.
            synchronized (CACHE) {
                map = (ClientScriptMap) CACHE.get(mapId);
            }
            if (isNotNull(map)) {
                return map;
            }

            byte[] file = this.js.getFile(Js5ConfigGroup.CLIENTSCRIPT_MAP_CONFIG_GROUP.getArchiveId(mapId), Js5ConfigGroup.CLIENTSCRIPT_MAP_CONFIG_GROUP.getFileId(mapId));
            // A missing file still yields a ClientScriptMap, left undecoded, and it is cached, so
            // later calls for that id skip the JS5 read.
            map = new ClientScriptMap();
            if (isNotNull(file)) {
                map.decode(new RsByteBuffer(file));
            }
            synchronized (CACHE) {
                CACHE.put(map, mapId);
            }
            return map;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "to.a()");
        }
    }

    public static final void pushIntArrayLength(ClientScriptContext context) {
        try {
            // Pops the map id from the int stack and the key from the object stack.
            int mapId = context.intStack[context.intStackPtr -= intConstants[1]];
            String key = (String) context.objectStack[context.objectStackPtr -= intConstants[1]];
            // An id of -1 is rejected before any lookup.
            if (isEqual(intConstants[2], mapId)) {
                throw new RuntimeException();
            }
            ClientScriptMap map = INSTANCE.getClientScriptMap(mapId);
            // Only maps whose value type equals intConstants[3] are accepted. Any other type
            // throws, which is then wrapped below.
            if (isNotEqual(intConstants[3], map.getValueType())) {
                throw new RuntimeException();
            }
            int[] array = map.getIntArrayValue(key);
            int length = intConstants[4];
            if (isNotNull(array)) {
                length = array.length;
            }
            // Raises the pointer by one and writes at the old top, which pushes the length.
            context.intStack[(context.intStackPtr += intConstants[1]) - intConstants[1]] = length;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ym.vf()");
        }
    }

    public static ClientScriptMapDefsLoader INSTANCE;

    /**
     * Fills the table of integer constants used by this class.
     */
    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = 1 << (0x93 ^ 0x9a);
        intConstants[1] = " ".length();
        intConstants[2] = -" ".length();
        intConstants[3] = 0x34 ^ 0x47;
        intConstants[4] = "".length();
        intConstants[5] = 3;
        intConstants[6] = 2;
        // 1 << (1 << (1 << 1)) evaluates to 1 << 4 = 16, the shift that puts argB above argC.
        intConstants[7] = 1 << (1 << (1 << 1));
    }

    public ClientScriptMapDefsLoader(JS5 js) {
        this.js = js;
        if (isNotNull(this.js)) {
            // Archive ids start at zero, so the last one is the archive count minus one.
            int lastArchiveId = this.js.getArchivesLength() - intConstants[1];
            Js5ConfigGroup.CLIENTSCRIPT_MAP_CONFIG_GROUP.getGroupSize();
            this.js.filesCount(lastArchiveId);
        }
    }

    JS5 js;

}
