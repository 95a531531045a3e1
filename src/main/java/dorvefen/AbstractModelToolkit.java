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

	/**
	 * The flags the model was built with, or last given by KA.
	 */
	public abstract int m();

	public abstract void KA(int flags);

	/**
	 * Gives every face of colour from the colour to.
	 */
	public abstract void X(short from, short to);

	/**
	 * Gives every face of texture from the texture to.
	 */
	public abstract void W(short from, short to);

	/**
	 * Scales the model along each axis, 128 being unchanged.
	 */
	public abstract void oa(int scaleX, int scaleY, int scaleZ);

	/**
	 * The model's height: the distance from its lowest to its highest vertex.
	 */
	public abstract int YA();

	/**
	 * A copy to transform or animate without changing this model, holding the given flags.
	 */
	public abstract AbstractModelToolkit copyWithFlags(byte type, int flags, boolean copyVertices);

	/**
	 * Moves the vertices of the parts in partMask (bit n for part n of a merged model) by the
	 * matrix, or by its inverse when inverse is true.
	 */
	public abstract void applyTransform(Matrix3x4f matrix, int partMask, boolean inverse);
	/**
	 * Renders the model with the transform into the layer (layers may be null); a toolkit that
	 * rasterizes nothing keeps what it was given.
	 */
	public abstract void render(Matrix3x4f matrix, RenderLayers layers, int layer);

	/**
	 * Whether the model was rendered since it was built or its resources were cleared.
	 */
	public abstract boolean i();

	/**
	 * Whether the model was rendered into a layer of a scene object since it was built or
	 * cleared (a scene object needs a render update until then).
	 */
	public abstract boolean u();

	/**
	 * Whether the model has anything to draw.
	 */
	public abstract boolean isRenderable();

	/**
	 * Lets go what the model holds for drawing: its render state.
	 */
	public abstract void clearResources();

	/**
	 * Whether screen point x, y falls on the model as last drawn with the matrix.
	 */
	public abstract boolean checkCollision(int x, int y, Matrix3x4f matrix, boolean exact, int layer);

	/**
	 * Shares lighting with a model touching this one at the given offset (scene units).
	 */
	public abstract void updateRenderInfo(AbstractModelToolkit other, int offsetX, int offsetY, int offsetZ, boolean update);

	/**
	 * Takes an offset x, y, z with flags saying how it applies (0: none).
	 */
	public abstract void PA(int x, int y, int z, int flags);
}
