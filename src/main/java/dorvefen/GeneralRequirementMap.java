/*
 * Stores integer-keyed int and string values for one definition, fills them from a byte buffer,
 * and serves them to a client script instruction. decode reads opcodes until a zero byte and hands
 * each to readValues, which turns the pairs opcode into table entries. getIntValue and
 * getStringValue fall back to the caller's default when the table or key is absent. getMapValueOp
 * pops a map id and key, fetches the map from GeneralRequirementMapDefsLoader, and pushes the
 * looked-up value. Every caught RuntimeException is rethrown through ExceptionWrapper with a short
 * tag.
 */
package dorvefen;

import dorvefen.cacheables.Cacheable;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;
import dorvefen.cacheables.NodeWrapper;
import dorvefen.clientscripts.ClientScriptContext;

public class GeneralRequirementMap extends Cacheable {

    /**
     * Stays null until the first pairs opcode is decoded, and both getters treat null as having no
     * entries.
     */
    private IterableNodeMap hashTable;
    /**
     * Filled by the static initializer before any method runs, so [1], [2] and [3] serve as 0, 1
     * and 2 in the loop, flag and stack arithmetic.
     */
    private static int[] constants;
    static {
        GeneralRequirementMap.initConstants();
    }
    public int getIntValue(final int key, final int defaultValue) {
        try {
                if (GeneralRequirementMap.isNull(this.hashTable)) {
                    return defaultValue;
                }
                final NodeWrapper wrapper = (NodeWrapper)this.hashTable.get(key);
                return GeneralRequirementMap.isNull(wrapper) ? defaultValue : wrapper.value;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aim.b()");
        }
    }
    
    private static void initConstants() {
        // [0] is the opcode that carries the key/value pairs
        (GeneralRequirementMap.constants = new int[4])[0] = 249;
        GeneralRequirementMap.constants[1] = 0;
        GeneralRequirementMap.constants[2] = 1;
        GeneralRequirementMap.constants[3] = 2;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    void decode(final RsByteBuffer byteBuffer) {
        try {
            // opcode 0 terminates the definition
            while (true) {
                // Each non-zero opcode goes to readValues, and reading resumes after whatever
                // payload it consumed.
                final int opcode = byteBuffer.readUnsignedByte();
                if (GeneralRequirementMap.isZero(opcode)) {
                    return;
                }
                this.readValues(byteBuffer, opcode);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aim.a()");
        }
    }
    
    private static boolean intsEqual(final int first, final int second) {
        return first == second;
    }
    
    GeneralRequirementMap() {
    }
    
    public static final void getMapValueOp(final ClientScriptContext context) {
        try {
            // Pops two ints at once: with the pointer at 5 it drops to 3, mapId comes from slot 3
            // and key from slot 4.
            context.intStackPtr -= GeneralRequirementMap.constants[3];
            final int mapId = context.intStack[context.intStackPtr];
            final int key = context.intStack[GeneralRequirementMap.constants[2] + context.intStackPtr];
            // The key's script value picks string or int lookup and supplies the default used when
            // the map lacks the key.
            final ClientScriptValue csValue = ClientScriptDecoder.INSTANCE.decodeCSValues(key);
            if (isNonZero(csValue.isStringValue() ? 1 : 0)) {
                final String stringValue = GeneralRequirementMapDefsLoader.INSTANCE.getMapByIdx(mapId).getStringValue(key, csValue.stringValue);
                // Writes at the old pointer, then leaves it one higher; the int branch pushes the
                // same way, so in the example the result lands in slot 3.
                context.objectStack[(context.objectStackPtr += GeneralRequirementMap.constants[2]) - GeneralRequirementMap.constants[2]] = stringValue;
                return;
            }
            final int intValue = GeneralRequirementMapDefsLoader.INSTANCE.getMapByIdx(mapId).getIntValue(key, csValue.intValue);
            context.intStack[(context.intStackPtr += GeneralRequirementMap.constants[2]) - GeneralRequirementMap.constants[2]] = intValue;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dt.abl()");
        }
    }
    
    private static boolean isAtLeast(final int value, final int bound) {
        return value >= bound;
    }
    
    public String getStringValue(final int key, final String defaultValue) {
        try {
                if (GeneralRequirementMap.isNull(this.hashTable)) {
                    return defaultValue;
                }
                final LinkableObject linkableObject = (LinkableObject)this.hashTable.get(key);
                return GeneralRequirementMap.isNull(linkableObject) ? defaultValue : ((String)linkableObject.object);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aim.p()");
        }
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    void readValues(final RsByteBuffer byteBuffer, final int opcode) {
        try {
            // Any other opcode returns without reading a byte.
            if (!intsEqual(opcode, GeneralRequirementMap.constants[0])) {
                return;
            }
            final int count = byteBuffer.readUnsignedByte();
            // A later pairs opcode adds to the existing table, so its size comes only from the
            // first count.
            if (GeneralRequirementMap.isNull(this.hashTable)) {
                final int size = BufferMath.nextPowerOfTwo(count);
                this.hashTable = new IterableNodeMap(size);
            }
            for (int i = GeneralRequirementMap.constants[1]; !isAtLeast(i, count); ++i) {
                // a type byte of 1 marks a string value, anything else an int
                final int stringFlag = intsEqual(byteBuffer.readUnsignedByte(), GeneralRequirementMap.constants[2]) ? GeneralRequirementMap.constants[2] : GeneralRequirementMap.constants[1];
                final int isString = stringFlag;
                // This 24-bit number becomes the entry's key in the put below.
                final int value = byteBuffer.read24BitUnsignedInteger();
                // Strings go in LinkableObject and ints in NodeWrapper, matching the casts in the
                // two getters.
                final Node node = isNonZero(isString) ? new LinkableObject(byteBuffer.readString()) : new NodeWrapper(byteBuffer.readInt());
                this.hashTable.put(node, value);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aim.f()");
        }
    }
}
