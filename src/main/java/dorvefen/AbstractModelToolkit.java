package dorvefen;

import dorvefen.animation.Frame1Collection;
import dorvefen.animation.Frame2Collection;

/**
 * A model as a toolkit holds it for drawing. Each toolkit's model applies an animation's frames
 * to its vertices: a Frame1Collection frame by its collection and file id (two frames and the
 * tween position between them: elapsed and duration), a Frame2Collection curve set at a frame
 * position; a skip mask (by frame map transform) leaves the masked transforms out, and the last
 * flag says whether the alpha, colour and brightness transforms are applied too.
 */
public abstract class AbstractModelToolkit {

	public abstract void applyFrameCollection(Frame1Collection collection, int frameId);

	public abstract void applyFrameCollection(Frame1Collection collection1, int frameId1, Frame1Collection collection2,
			int frameId2, int elapsed, int duration, int flags, boolean applyEffects);

	public abstract void applyFrameCollection(Frame1Collection collection1, int frameId1, Frame1Collection collection2,
			int frameId2, int elapsed, int duration, int transformIndex, int flags, boolean applyEffects, boolean[] skipMask);

	public abstract void applyFrameCollection(Frame2Collection collection, int position, int flags, boolean applyEffects);

	public abstract void applyFrameCollections(Frame1Collection mainCollection1, int mainFrameId1,
			Frame1Collection mainCollection2, int mainFrameId2, int mainElapsed, int mainDuration,
			Frame1Collection collection1, int frameId1, Frame1Collection collection2, int frameId2, int elapsed,
			int duration, boolean[] skipMask, boolean applyEffects);

	public abstract void applyFrameCollections(Frame1Collection mainCollection1, int mainFrameId1,
			Frame1Collection mainCollection2, int mainFrameId2, int mainElapsed, int mainDuration,
			Frame2Collection collection, int position, boolean[] skipMask, boolean applyEffects);

	public abstract void applyFrameWithExtra(Frame2Collection mainCollection, int mainPosition,
			Frame1Collection collection1, int frameId1, Frame1Collection collection2, int frameId2, int elapsed,
			int duration, boolean[] skipMask, boolean applyEffects);

	public abstract void applyDualFrameCollections(Frame2Collection mainCollection, int mainPosition,
			Frame2Collection collection, int position, boolean[] skipMask, boolean applyEffects);
}
