/*
 * Defines three type constants with identifiers 0, 1 and 2, and reads three payload layouts of
 * unsigned bytes from an RsByteBuffer. The static block fills the index table before it creates
 * the constants, because the constructor arguments, array sizes and loop starts all come from that
 * table. get turns a numeric identifier back into its constant by scanning the array that toArray
 * builds.
 */
package dorvefen;

public class InputSubscriberType {

    static InputSubscriberType[] toArray() {
        // Builds a new three-slot array on every call, ordered T2, T1, T0, so slot 0 holds
        // identifier 2.
        InputSubscriberType[] types = new InputSubscriberType[indexTable[3]];
        types[indexTable[2]] = T2;
        types[indexTable[1]] = T1;
        types[indexTable[0]] = T0;
        return types;
    }

    static InputSubscriberType T0;
    static InputSubscriberType T2;
    // Holds the constants 2, 1, 0 and 3 used as identifiers and array indices.
    private static int[] indexTable;
    static InputSubscriberType T1;

    static {
        // Must run first, since the constructor arguments below are read from the table.
        initIndexTable();
        T2 = new InputSubscriberType(indexTable[0]);
        T1 = new InputSubscriberType(indexTable[1]);
        T0 = new InputSubscriberType(indexTable[2]);
    }

    static InputSubscriberType0 decodeType0(RsByteBuffer buffer) {
        int firstValue = buffer.readUnsignedByte();
        int secondValue = buffer.readUnsignedByte();
        // The count byte sets how many values follow, from 0 to 255. For example, bytes 4, 9, 2,
        // 7, 8 give firstValue 4, secondValue 9 and values {7, 8}.
        int count = buffer.readUnsignedByte();
        int[] values = new int[count];
        int index = (indexTable[2]);
        "".length();
        while (!isAtLeast(index, count)) {
            int value = buffer.readUnsignedByte();
            values[index] = value;
            ++index;
        }
        return new InputSubscriberType0(firstValue, secondValue, values);
    }

    private static void initIndexTable() {
        indexTable = new int["   ".length() + " ".length()];
        indexTable[0] = " ".length() << " ".length();
        indexTable[1] = " ".length();
        indexTable[2] = "".length();
        indexTable[3] = "   ".length();
    }

    /**
     * Returns null for any id other than 0, 1 or 2. For example, id 1 matches T1 at slot 1 on the
     * second pass.
     */
    static InputSubscriberType get(int id) {
        InputSubscriberType[] types = toArray();
        int index = (indexTable[2]);
        "".length();
        while (!isAtLeast(index, types.length)) {
            InputSubscriberType type = types[index];
            if (isEqual(type.identifier, id)) {
                return type;
            }

            ++index;
        }
        return null;
    }

    int identifier;

    InputSubscriberType(int identifier) {
        this.identifier = identifier;
    }

    static InputSubscriberType1 decodeType1(RsByteBuffer buffer) {
        int firstValue = buffer.readUnsignedByte();
        int secondValue = buffer.readUnsignedByte();
        return new InputSubscriberType1(firstValue, secondValue);
    }
    private static boolean isAtLeast(int v, int v1) {
        return v >= v1;
    }

    private static boolean isEqual(int v, int v1) {
        return v == v1;
    }

    /**
     * Has the same layout as the list in decodeType0, with no two leading bytes.
     */
    public static InputSubscriberType2 decodeType2(RsByteBuffer buffer) {
        int count = buffer.readUnsignedByte();
        int[] values = new int[count];
        int index = (indexTable[2]);
        "".length();
        while (!isAtLeast(index, count)) {
            int value = buffer.readUnsignedByte();
            values[index] = value;
            ++index;
        }
        return new InputSubscriberType2(values);
    }
}
