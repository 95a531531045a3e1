/*
 * Picks the frame collection, or two when tweening, for one animation step and records what they
 * change as a bit mask. provide() is called repeatedly until it returns true. It looks up the
 * collection for the current selected frame and, for tweened animations, the next one. It then ORs
 * in bits for sound effects, colour, alpha and brightness, plus a constant bit. After a success,
 * later calls return true without work, so reset() must run before the object serves another step,
 * because flags only ever gain bits.
 */
package dorvefen.animation;

public class Frame1CollectionProvider {

    /**
     * Bit mask built by provide(): 512 for type 2 sound effects, 128 colour, 256 alpha, 1024
     * brightness, 32 on every success.
     */
    int flags;
    int collection1FrameId;
    int collection2FrameId;
    Frame1Collection collection1;
    Frame1Collection collection2;
    /**
     * Set only after collection1 is found; while false, provide() redoes its lookup on each call.
     */
    boolean provided = constants[0] != 0;

    Frame1CollectionProvider() {}

    /**
     * Returns false when frameSelectionIndex is past the end of selectedFrameIds or the first
     * collection is not available yet; a null collection2 does not block success.
     */
    final boolean provide(FramesLoader loader, AnimationDefinitions definitions, int frameSelectionIndex, int nextFrameSelectionIndex, int[] selectedFrameIds) {
        if (isZero(this.provided ? 1 : 0)) {
            if (isAtLeast(frameSelectionIndex, selectedFrameIds.length)) {
                return constants[0] != 0;
            }
            // the upper 16 bits select the collection, the lower 16 bits the frame inside it
            this.collection1FrameId = selectedFrameIds[frameSelectionIndex];
            // For example 0x00050003 asks for collection 5 and keeps frame 3.
            this.collection1 = loader.getCollection1(this.collection1FrameId >> constants[1]);
            this.collection1FrameId &= constants[2];
            if (isNotNull(this.collection1)) {
                if (isNonZero(definitions.tweened ? 1 : 0)) {
                    // constants[3] is -1, so an index of -1, or one at or past the end of the
                    // array, means there is no next frame and collection2 is not looked up.
                    if (notEqual(nextFrameSelectionIndex, constants[3]) && isLessThan(nextFrameSelectionIndex, selectedFrameIds.length)) {
                        this.collection2FrameId = selectedFrameIds[nextFrameSelectionIndex];
                        this.collection2 = loader.getCollection1(this.collection2FrameId >> constants[1]);
                        this.collection2FrameId &= constants[2];
                    }
                }
                if (isNonZero(definitions.animUsesType2SoundEffects ? 1 : 0)) {
                    // constants[4] is 1 shifted left by 9, that is 512.
                    this.flags |= constants[4];
                }
                if (isNonZero(this.collection1.modifiesColour(this.collection1FrameId) ? 1 : 0)) {
                    this.flags |= constants[5];
                }
                if (isNonZero(this.collection1.modifiesAlpha(this.collection1FrameId) ? 1 : 0)) {
                    this.flags |= constants[6];
                }
                if (isNonZero(this.collection1.modifiesBrightness(this.collection1FrameId) ? 1 : 0)) {
                    this.flags |= constants[7];
                }
                // For a tweened step a bit is set if either the current or the next frame needs
                // it.
                if (isNotNull(this.collection2)) {
                    if (isNonZero(this.collection2.modifiesColour(this.collection2FrameId) ? 1 : 0)) {
                        this.flags |= constants[5];
                    }
                    if (isNonZero(this.collection2.modifiesAlpha(this.collection2FrameId) ? 1 : 0)) {
                        this.flags |= constants[6];
                    }
                    if (isNonZero(this.collection2.modifiesBrightness(this.collection2FrameId) ? 1 : 0)) {
                        this.flags |= constants[7];
                    }
                }
                this.flags |= constants[8];
                // From here on provide() returns true immediately until reset() runs.
                this.provided = constants[9] != 0;
                return constants[9] != 0;
            }
            return constants[0] != 0;
        }
        return constants[9] != 0;
    }

    /**
     * Clears the state so the next provide() looks the collections up again; the frame id fields
     * keep old values, but provide() overwrites them before reading them.
     */
    final void reset() {
        this.provided = constants[0] != 0;
        this.flags = constants[0];
        this.collection1 = null;
        this.collection2 = null;
    }

    private static boolean isNotNull(Object v) {
        return (v != null);
    }

    private static boolean notEqual(int a, int b) {
        return (a != b);
    }

    private static boolean isNonZero(int v) {
        return (v != 0);
    }

    private static boolean isLessThan(int a, int b) {
        return (a < b);
    }

    private static boolean isZero(int v) {
        return (v == 0);
    }

    private static boolean isAtLeast(int a, int b) {
        return (a >= b);
    }

    private static int[] constants;

    private static void initConstants() {
        Frame1CollectionProvider.constants = new int[10];
        Frame1CollectionProvider.constants[0] = 0x95 ^ 0x95;
        Frame1CollectionProvider.constants[1] = 16;
        Frame1CollectionProvider.constants[2] = 0xffff;
        Frame1CollectionProvider.constants[3] = -" ".length();
        Frame1CollectionProvider.constants[4] = " ".length() << (0x70 ^ 0x79);
        Frame1CollectionProvider.constants[5] = 128;
        Frame1CollectionProvider.constants[6] = 256;
        Frame1CollectionProvider.constants[7] = 1024;
        Frame1CollectionProvider.constants[8] = 32;
        Frame1CollectionProvider.constants[9] = " ".length();
    }

    static {
        initConstants();
    }
}
