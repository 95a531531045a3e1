/*
 * Plays one emote on an actor in the cutscene actor table, once the emote's animation definition
 * has loaded. The constructor reads the actor slot, the emote id and a frame delay. When the delay
 * is zero, runAction plays the emote as the animation for every movement type. Otherwise it queues
 * the emote through single-element arrays that carry the emote, a loop value of 0 and the delay.
 */
package dorvefen.cutscene;

import java.util.Arrays;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.MovementType;
import dorvefen.Player;
import dorvefen.RsByteBuffer;
import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.AnimationUtils;
import dorvefen.animation.FramesLoader;
import dorvefen.entity.Entity;

public class CutsceneEntityAnimation extends CutsceneAction {

    public int entityIdx;
    private static int[] constants;
    public int frameDelay;
    public static JS5 idx31;
    public int[] movementTypeArray;
    public int emoteId;
    public static int SPRITE_ARCHIVE_CROSS;

    static {
        initConstants();
    }

    @Override
    boolean isReady() {
        try {
            // This is the readiness gate for the action: it passes only when the emote's animation
            // definition reports ready.
            AnimationDefinitions animationDefinitions = FramesLoader.INSTANCE.getAnimationDefinitions(emoteId);
            return animationDefinitions.isReady();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xm.p()");
        }
    }


    CutsceneEntityAnimation(RsByteBuffer buffer) {
        super(buffer);
        this.entityIdx = buffer.readUnsignedShort();
        this.movementTypeArray = new int[MovementType.getMovementTypeArray().length];
        this.emoteId = buffer.readBigSmart();
        // Every movement-type slot gets the same emote, so with three movement types and emote 808
        // the array becomes {808, 808, 808}.
        Arrays.fill(this.movementTypeArray, constants[0], this.movementTypeArray.length, this.emoteId);
        this.frameDelay = buffer.readInt();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }

    @Override
    public void runAction() {
        try {
            // The actor is looked up at run time, so its slot must have been spawned; otherwise
            // getEntity yields null.
            Entity entity = CutsceneUtils.CUTSCENE_ENTITIES[this.entityIdx].getEntity();
            // A zero delay goes through the movement-type array with 0 and false as the remaining
            // arguments; any other delay goes to Player.playAnimations as one-entry arrays.
            if (isZero(this.frameDelay)) {
                AnimationUtils.playAnimations(entity, this.movementTypeArray, constants[0], constants[0] != 0);
            } else {
                int[] animationReplacements = new int[constants[1]];
                animationReplacements[constants[0]] = this.emoteId;
                int[] animationLoops = new int[constants[1]];
                int[] csDelays = new int[constants[1]];
                csDelays[constants[0]] = this.frameDelay;
                Player.playAnimations(entity, animationReplacements, animationLoops, csDelays);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xm.f()");
        }
    }
}
