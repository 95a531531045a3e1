/*
 * An animation player bound to one WorldObject, so that animation sound events are queued through
 * SoundUtils with that object attached.
 */
package dorvefen.animation;

import dorvefen.ExceptionWrapper;
import dorvefen.WorldObject;
import dorvefen.sounds.SoundUtils;

public class AnimationPlayerEntity extends AnimationPlayer
{
    WorldObject entityObject;
    
    public AnimationPlayerEntity(final WorldObject entityObject, final boolean b) {
        super(b);
        this.entityObject = entityObject;
    }
    
    /**
     * Any RuntimeException from queuing is rethrown, wrapped by ExceptionWrapper with this
     * method's name as context.
     */
    @Override
    public void playAnimationSound(final AnimationDefinitions animationDefinitions, final int n) {
        try {
            SoundUtils.queueAnimationSound(animationDefinitions, n, this.entityObject);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "AnimationPlayerEntity.playAnimationSound()");
        }
    }
}
