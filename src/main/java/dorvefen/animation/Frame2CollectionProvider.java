/*
 * Finds the Frame2Collection named by an animation definition and records in flags what it
 * contains. provide() is polled until it returns true; after that it does no work until reset()
 * clears the state. The bits are 512 for type 2 sound effects, 128, 256 and 1024 for type 3, 4 and
 * 2 frames, and 32 on every success. These match the values Frame1CollectionProvider uses for
 * sound, colour, alpha and brightness.
 */
package dorvefen.animation;

public class Frame2CollectionProvider {

    int flags;
    Frame2Collection collection;
    boolean provided = constants[0] != 0;

    Frame2CollectionProvider() {}

    final boolean provide(FramesLoader loader, AnimationDefinitions definitions) {
        if (isZero(this.provided ? 1 : 0)) {
            // A null result leaves provided false and flags unchanged, so the caller simply asks
            // again.
            this.collection = loader.getCollection2(definitions.newFramesId);
            if (isNotNull(this.collection)) {
                if (isNonZero(definitions.animUsesType2SoundEffects ? 1 : 0)) {
                    this.flags |= constants[1];
                }
                if (isNonZero(this.collection.isType3Frames() ? 1 : 0)) {
                    this.flags |= constants[2];
                }
                if (isNonZero(this.collection.isType4Frames() ? 1 : 0)) {
                    this.flags |= constants[3];
                }
                if (isNonZero(this.collection.isType2Frames() ? 1 : 0)) {
                    this.flags |= constants[4];
                }
                this.flags |= constants[5];
                this.provided = constants[6] != 0;
            }
        }
        return this.provided;
    }

    /**
     * Must run before the object is reused, since provide() only ORs bits into flags.
     */
    final void reset() {
        this.provided = constants[0] != 0;
        this.flags = constants[0];
        this.collection = null;
    }

    private static boolean isNotNull(Object v) {
        return (v != null);
    }

    private static boolean isNonZero(int v) {
        return (v != 0);
    }

    private static boolean isZero(int v) {
        return (v == 0);
    }

    private static int[] constants;

    private static void initConstants() {
        Frame2CollectionProvider.constants = new int[7];
        Frame2CollectionProvider.constants[0] = 0;
        Frame2CollectionProvider.constants[1] = 512;
        Frame2CollectionProvider.constants[2] = 128;
        Frame2CollectionProvider.constants[3] = 256;
        Frame2CollectionProvider.constants[4] = 1024;
        Frame2CollectionProvider.constants[5] = 32;
        Frame2CollectionProvider.constants[6] = " ".length();
    }

    static {
        initConstants();
    }
}
