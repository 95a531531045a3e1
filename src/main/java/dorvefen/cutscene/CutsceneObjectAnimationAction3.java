/*
 * Cutscene action that plays an animation on an object held in the shared object animation table.
 * The constructor reads a 2-byte table index and an animation id in big-smart form. isReady holds
 * the action until that animation's definition is ready, and runAction passes the stored object's
 * plane, position, slot, type and rotation, with the animation id, to the object animation player.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.ObjectAnimation;
import dorvefen.RsByteBuffer;
import dorvefen.Tradution;
import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.FramesLoader;

public class CutsceneObjectAnimationAction3 extends CutsceneAction {

    int emoteId;
    private static int[] constants;
    int idx;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = "".length();
    }

    CutsceneObjectAnimationAction3(RsByteBuffer buffer) {
        super(buffer);
        this.idx = buffer.readUnsignedShort();
        // The animation id uses the variable-width big-smart encoding, so this field does not
        // always take a fixed number of bytes in the stream.
        this.emoteId = buffer.readBigSmart();
    }

    @Override
    boolean isReady() {
        try {
            // The lookup runs on every poll, so the action becomes ready as soon as the frames
            // loader reports the animation ready.
            AnimationDefinitions animationDefinitions = FramesLoader.INSTANCE.getAnimationDefinitions(emoteId);
            return animationDefinitions.isReady();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.p()");
        }
    }

    @Override
    public void runAction() {
        try {
            ObjectAnimation objectAnimation = CutsceneUtils.OBJECT_ANIMATIONS_ARRAY[this.idx];
            // Placement comes only from the table entry's stored state; the null argument and the
            // trailing 0 from constants[0] are the same for every call.
            Tradution.playObjectAnimation(objectAnimation.plane, objectAnimation.x, objectAnimation.y, objectAnimation.objectType.getSlot(), objectAnimation.objectType.getType(), objectAnimation.rotation, null,
                    this.emoteId, constants[0]);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.f()");
        }
        "".length();
    }
}
