package dorvefen.animation;

import java.util.Arrays;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.entity.Entity;

/**
 * Sets the animations an entity plays.
 */
public class AnimationUtils {

	/**
	 * The entity plays one animation per movement type, each delay frames from now and looping
	 * none. The same animations already playing go on unless restart is set.
	 */
	public static void playAnimations(Entity entity, int[] animationIds, int delay, boolean restart) {
		try {
			if (!restart && Arrays.equals(entity.animationIds, animationIds)) {
				return;
			}
			int[] delays = new int[animationIds.length];
			Arrays.fill(delays, delay);
			entity.animationIds = animationIds;
			entity.animationLoops = new int[animationIds.length];
			entity.animationDelays = delays;
			entity.animationStartFrame = Client.FRAME_COUNT;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AnimationUtils.playAnimations()");
		}
	}
}
