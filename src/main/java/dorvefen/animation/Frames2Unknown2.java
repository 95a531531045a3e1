/*
 * Defines seventeen shared instances of this type and looks one up by identifier. Each instance
 * pairs an integer identifier with a flags value. A static initializer first fills an int table
 * and then builds every instance from entries of that table. toArray places each instance at the
 * slot equal to its identifier, and getAnimationType scans that array for a matching identifier,
 * falling back to TYPE_0.
 */
package dorvefen.animation;

public class Frames2Unknown2 {
    static Frames2Unknown2 TYPE_16;
    static Frames2Unknown2 TYPE_3;
    static Frames2Unknown2 TYPE_6;
    static Frames2Unknown2 TYPE_7;
    static Frames2Unknown2 TYPE_9;
    static Frames2Unknown2 TYPE_1;
    static Frames2Unknown2 TYPE_14;
    static Frames2Unknown2 TYPE_12;
    static Frames2Unknown2 TYPE_2;
    static Frames2Unknown2 TYPE_0;
    static Frames2Unknown2 TYPE_13;
    static Frames2Unknown2 TYPE_11;
    static Frames2Unknown2 TYPE_5;
    static Frames2Unknown2 TYPE_15;
    static Frames2Unknown2 TYPE_8;
    static Frames2Unknown2 TYPE_4;
    static Frames2Unknown2 TYPE_10;
    /**
     * Holds every integer the class uses (identifiers, flags and the array length), so it must be
     * filled before any instance is built. For example, entry 1 is "".length() = 0, entry 2 is "
     * ".length() = 1, and entry 0 is 1 << (1 << (1 << 1)) = 1 << 4 = 16.
     */
    private static int[] LOOKUP_TABLE;

    static {
        // This call must come first, because every constructor call below indexes LOOKUP_TABLE.
        // That field is still null until this runs, so swapping the order would throw
        // NullPointerException during class initialization.
        initLookupTable();
        // Each type passes the same table entry as both source id and identifier, so the two
        // fields match. TYPE_16 gets identifier 16, and its flags come from entry 1, which is 0.
        Frames2Unknown2.TYPE_16 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[0], Frames2Unknown2.LOOKUP_TABLE[0], null,
                Frames2Unknown2.LOOKUP_TABLE[1]);
        Frames2Unknown2.TYPE_1 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[2], Frames2Unknown2.LOOKUP_TABLE[2], null,
                Frames2Unknown2.LOOKUP_TABLE[1]);
        Frames2Unknown2.TYPE_3 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[3], Frames2Unknown2.LOOKUP_TABLE[3], null,
                Frames2Unknown2.LOOKUP_TABLE[4]);
        Frames2Unknown2.TYPE_4 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[5], Frames2Unknown2.LOOKUP_TABLE[5], null,
                Frames2Unknown2.LOOKUP_TABLE[1]);
        Frames2Unknown2.TYPE_5 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[6], Frames2Unknown2.LOOKUP_TABLE[6], null,
                Frames2Unknown2.LOOKUP_TABLE[2]);
        Frames2Unknown2.TYPE_6 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[7], Frames2Unknown2.LOOKUP_TABLE[7], null,
                Frames2Unknown2.LOOKUP_TABLE[4]);
        Frames2Unknown2.TYPE_7 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[8], Frames2Unknown2.LOOKUP_TABLE[8], null,
                Frames2Unknown2.LOOKUP_TABLE[1]);
        Frames2Unknown2.TYPE_8 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[9], Frames2Unknown2.LOOKUP_TABLE[9], null,
                Frames2Unknown2.LOOKUP_TABLE[2]);
        Frames2Unknown2.TYPE_9 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[10], Frames2Unknown2.LOOKUP_TABLE[10], null,
                Frames2Unknown2.LOOKUP_TABLE[4]);
        Frames2Unknown2.TYPE_10 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[11], Frames2Unknown2.LOOKUP_TABLE[11], null,
                Frames2Unknown2.LOOKUP_TABLE[1]);
        Frames2Unknown2.TYPE_11 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[12], Frames2Unknown2.LOOKUP_TABLE[12], null,
                Frames2Unknown2.LOOKUP_TABLE[2]);
        Frames2Unknown2.TYPE_12 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[13], Frames2Unknown2.LOOKUP_TABLE[13], null,
                Frames2Unknown2.LOOKUP_TABLE[4]);
        Frames2Unknown2.TYPE_13 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[14], Frames2Unknown2.LOOKUP_TABLE[14], null,
                Frames2Unknown2.LOOKUP_TABLE[3]);
        Frames2Unknown2.TYPE_15 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[15], Frames2Unknown2.LOOKUP_TABLE[15], null,
                Frames2Unknown2.LOOKUP_TABLE[6]);
        Frames2Unknown2.TYPE_2 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[4], Frames2Unknown2.LOOKUP_TABLE[4], null,
                Frames2Unknown2.LOOKUP_TABLE[2]);
        // TYPE_0 is the only type whose flags come from entry 16, which is -" ".length() = -1. It
        // is also the value getAnimationType returns when nothing matches.
        Frames2Unknown2.TYPE_0 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[1], Frames2Unknown2.LOOKUP_TABLE[1], null,
                Frames2Unknown2.LOOKUP_TABLE[16]);
        Frames2Unknown2.TYPE_14 = new Frames2Unknown2(Frames2Unknown2.LOOKUP_TABLE[17], Frames2Unknown2.LOOKUP_TABLE[17], null,
                Frames2Unknown2.LOOKUP_TABLE[5]);
    }

    /**
     * Every constructor call in the static initializer sets this to the same value as identifier.
     */
    int sourceId;
    int identifier;
    /**
     * Read back through getFlags. The values built here run from -1 for TYPE_0 up to 5 for TYPE_15
     * (entry 6, 0xBC ^ 0xB9 = 5).
     */
    int flags;

    /**
     * Package-private; the three ints are stored exactly as given, with no range check.
     */
    Frames2Unknown2(final int sourceId, final int identifier,
                    final String s, final int flags) {
        this.sourceId = sourceId;
        this.identifier = identifier;
        this.flags = flags;
    }

    /**
     * Serves as the loop exit test in getAnimationType, so the scan continues while i < length.
     */
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Builds a new 17-element array on every call (entry 18 is 0x20 ^ 0x31 = 17) and stores each
     * type at the index equal to its identifier. For example, TYPE_14 goes to entry 17, which is
     * (0x8C ^ 0x8B) << 1 = 7 << 1 = 14. Changing the returned array leaves the static fields
     * untouched.
     */
    static Frames2Unknown2[] toArray() {
        final Frames2Unknown2[] array = new Frames2Unknown2[Frames2Unknown2.LOOKUP_TABLE[18]];
        array[Frames2Unknown2.LOOKUP_TABLE[1]] = Frames2Unknown2.TYPE_0;
        array[Frames2Unknown2.LOOKUP_TABLE[2]] = Frames2Unknown2.TYPE_1;
        array[Frames2Unknown2.LOOKUP_TABLE[4]] = Frames2Unknown2.TYPE_2;
        array[Frames2Unknown2.LOOKUP_TABLE[3]] = Frames2Unknown2.TYPE_3;
        array[Frames2Unknown2.LOOKUP_TABLE[5]] = Frames2Unknown2.TYPE_4;
        array[Frames2Unknown2.LOOKUP_TABLE[6]] = Frames2Unknown2.TYPE_5;
        array[Frames2Unknown2.LOOKUP_TABLE[7]] = Frames2Unknown2.TYPE_6;
        array[Frames2Unknown2.LOOKUP_TABLE[8]] = Frames2Unknown2.TYPE_7;
        array[Frames2Unknown2.LOOKUP_TABLE[9]] = Frames2Unknown2.TYPE_8;
        array[Frames2Unknown2.LOOKUP_TABLE[10]] = Frames2Unknown2.TYPE_9;
        array[Frames2Unknown2.LOOKUP_TABLE[11]] = Frames2Unknown2.TYPE_10;
        array[Frames2Unknown2.LOOKUP_TABLE[12]] = Frames2Unknown2.TYPE_11;
        array[Frames2Unknown2.LOOKUP_TABLE[13]] = Frames2Unknown2.TYPE_12;
        array[Frames2Unknown2.LOOKUP_TABLE[14]] = Frames2Unknown2.TYPE_13;
        array[Frames2Unknown2.LOOKUP_TABLE[17]] = Frames2Unknown2.TYPE_14;
        array[Frames2Unknown2.LOOKUP_TABLE[15]] = Frames2Unknown2.TYPE_15;
        array[Frames2Unknown2.LOOKUP_TABLE[0]] = Frames2Unknown2.TYPE_16;
        return array;
    }

    public int getIdentifier() {
        return this.identifier;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    // Returns the type with the given identifier, or TYPE_0 if none matches.
    static Frames2Unknown2 getAnimationType(final int n) {
        final Frames2Unknown2[] array;
        // Calls toArray on every lookup and scans from index 0 upward, returning the first
        // identifier match. Because identifiers equal slot indices, n from 0 to 16 returns TYPE_n,
        // while n = 17 or n = -1 finds nothing and falls through to TYPE_0.
        for (int length = (array = toArray()).length, i = Frames2Unknown2.LOOKUP_TABLE[1]; !isGreaterOrEqual(i, length); ++i) {
            final Frames2Unknown2 frames2Unknown2 = array[i];
            if (isEqual(frames2Unknown2.getIdentifier(), n)) {
                return frames2Unknown2;
            }
        }
        return Frames2Unknown2.TYPE_0;
    }

    /**
     * Allocates 19 entries and derives each from string lengths, shifts and XORs of literals.
     * Since << binds tighter than ^, entry 15 is (0x6E ^ 0x77) ^ ((0x7C ^ 0x77) << 1) = 25 ^ 22 =
     * 15, and entry 11 is 5 << 1 = 10.
     */
    private static void initLookupTable() {
        (Frames2Unknown2.LOOKUP_TABLE = new int[19])[0] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
        Frames2Unknown2.LOOKUP_TABLE[1] = "".length();
        Frames2Unknown2.LOOKUP_TABLE[2] = " ".length();
        Frames2Unknown2.LOOKUP_TABLE[3] = "   ".length();
        Frames2Unknown2.LOOKUP_TABLE[4] = " ".length() << " ".length();
        Frames2Unknown2.LOOKUP_TABLE[5] = " ".length() << (" ".length() << " ".length());
        Frames2Unknown2.LOOKUP_TABLE[6] = (0xBC ^ 0xB9);
        Frames2Unknown2.LOOKUP_TABLE[7] = "   ".length() << " ".length();
        Frames2Unknown2.LOOKUP_TABLE[8] = (0x17 ^ 0x10);
        Frames2Unknown2.LOOKUP_TABLE[9] = " ".length() << "   ".length();
        Frames2Unknown2.LOOKUP_TABLE[10] = (0xB3 ^ 0xBA);
        Frames2Unknown2.LOOKUP_TABLE[11] = ((0 ^ 5) << " ".length());
        Frames2Unknown2.LOOKUP_TABLE[12] = (3 ^ 8);
        Frames2Unknown2.LOOKUP_TABLE[13] = "   ".length() << (" ".length() << " ".length());
        Frames2Unknown2.LOOKUP_TABLE[14] = (0x7C ^ 0x71);
        Frames2Unknown2.LOOKUP_TABLE[15] = (0x6E ^ 0x77) ^ (0x7C ^ 0x77) << " ".length();
        Frames2Unknown2.LOOKUP_TABLE[16] = -" ".length();
        Frames2Unknown2.LOOKUP_TABLE[17] = (0x8C ^ 0x8B) << " ".length();
        Frames2Unknown2.LOOKUP_TABLE[18] = (0x20 ^ 0x31);
    }

    int getFlags() {
        return this.flags;
    }
}
