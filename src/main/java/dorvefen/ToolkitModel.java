package dorvefen;

import dorvefen.animation.Frame1Collection;
import dorvefen.animation.Frame2Collection;

/**
 * The one model the toolkits build (AbstractRenderer.createModel): it keeps its own copy of a
 * BaseModel's vertices, faces, colours, textures and particle emitters (ObjectModel gives a kept
 * model with emitters its ParticleSystem) with the flags and lighting it was built with,
 * applies the transforms and recolours asked of it, and rasterizes nothing. Of an animation it
 * keeps the frames it was last given (the pose), since it draws none.
 */
public class ToolkitModel extends AbstractModelToolkit {
	int flags;
	int renderFlags;
	int ambient;
	int contrast;
	int vertexCount;
	int[] vertexX;
	int[] vertexY;
	int[] vertexZ;
	byte[] vertexParts;
	int faceCount;
	int[] faceA;
	int[] faceB;
	int[] faceC;
	short[] faceColours;
	short[] faceTextures;
	int[] emitterProducers;
	int[] emitterVertices;
	/**
	 * The pose last applied: the collections and frame ids (or curve positions) and the tween.
	 */
	Object poseCollection;
	int poseFrame;
	Object poseNextCollection;
	int poseNextFrame;
	int poseElapsed;
	int poseDuration;

	public ToolkitModel(BaseModel model, int flags, int renderFlags, int ambient, int contrast) {
		this.flags = flags;
		this.renderFlags = renderFlags;
		this.ambient = ambient;
		this.contrast = contrast;
		this.vertexCount = model.vertexCount;
		this.vertexX = model.vertexX.clone();
		this.vertexY = model.vertexY.clone();
		this.vertexZ = model.vertexZ.clone();
		this.vertexParts = model.vertexParts.clone();
		this.faceCount = model.faceCount;
		this.faceA = model.faceA.clone();
		this.faceB = model.faceB.clone();
		this.faceC = model.faceC.clone();
		this.faceColours = model.faceColours.clone();
		this.faceTextures = model.faceTextures.clone();
		this.emitterProducers = model.emitterProducers.clone();
		this.emitterVertices = model.emitterVertices.clone();
	}

	private ToolkitModel(ToolkitModel other, int flags) {
		this.flags = flags;
		this.renderFlags = other.renderFlags;
		this.ambient = other.ambient;
		this.contrast = other.contrast;
		this.vertexCount = other.vertexCount;
		this.vertexX = other.vertexX.clone();
		this.vertexY = other.vertexY.clone();
		this.vertexZ = other.vertexZ.clone();
		this.vertexParts = other.vertexParts;
		this.faceCount = other.faceCount;
		this.faceA = other.faceA;
		this.faceB = other.faceB;
		this.faceC = other.faceC;
		this.faceColours = other.faceColours.clone();
		this.faceTextures = other.faceTextures.clone();
		this.emitterProducers = other.emitterProducers;
		this.emitterVertices = other.emitterVertices;
	}

	@Override
	public int m() {
		return this.flags;
	}

	@Override
	public void KA(int flags) {
		this.flags = flags;
	}

	@Override
	public void X(short from, short to) {
		for (int i = 0; i < this.faceCount; i++) {
			if (this.faceColours[i] == from) {
				this.faceColours[i] = to;
			}
		}
	}

	@Override
	public void W(short from, short to) {
		for (int i = 0; i < this.faceCount; i++) {
			if (this.faceTextures[i] == from) {
				this.faceTextures[i] = to;
			}
		}
	}

	@Override
	public void oa(int scaleX, int scaleY, int scaleZ) {
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] = this.vertexX[i] * scaleX >> 7;
			this.vertexY[i] = this.vertexY[i] * scaleY >> 7;
			this.vertexZ[i] = this.vertexZ[i] * scaleZ >> 7;
		}
	}

	@Override
	public int YA() {
		if (this.vertexCount == 0) {
			return 0;
		}
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (int i = 0; i < this.vertexCount; i++) {
			min = Math.min(min, this.vertexY[i]);
			max = Math.max(max, this.vertexY[i]);
		}
		return max - min;
	}

	/**
	 * The copy has vertices, colours and textures of its own; the face indices, parts and
	 * emitters, which no transform changes, are shared. The type and copyVertices say what a drawing toolkit
	 * would share; here the copy never shares what a transform can change.
	 */
	@Override
	public AbstractModelToolkit copyWithFlags(byte type, int flags, boolean copyVertices) {
		return new ToolkitModel(this, flags);
	}

	@Override
	public void applyTransform(Matrix3x4f matrix, int partMask, boolean inverse) {
		float[] point = new float[3];
		for (int i = 0; i < this.vertexCount; i++) {
			int part = this.vertexParts[i];
			if (part >= 32 || (partMask & 1 << part) == 0) {
				continue;
			}
			if (inverse) {
				matrix.inverseTransformTo(this.vertexX[i], this.vertexY[i], this.vertexZ[i], point);
			} else {
				matrix.transformPoint(this.vertexX[i], this.vertexY[i], this.vertexZ[i], point);
			}
			this.vertexX[i] = (int) point[0];
			this.vertexY[i] = (int) point[1];
			this.vertexZ[i] = (int) point[2];
		}
	}

	private void setPose(Object collection, int frame, Object nextCollection, int nextFrame, int elapsed, int duration) {
		this.poseCollection = collection;
		this.poseFrame = frame;
		this.poseNextCollection = nextCollection;
		this.poseNextFrame = nextFrame;
		this.poseElapsed = elapsed;
		this.poseDuration = duration;
	}

	@Override
	public void applyFrameCollection(Frame1Collection collection, int frameId) {
		setPose(collection, frameId, null, -1, 0, 0);
	}

	@Override
	public void applyFrameCollection(Frame1Collection collection1, int frameId1, Frame1Collection collection2,
			int frameId2, int elapsed, int duration, int flags, boolean applyEffects) {
		setPose(collection1, frameId1, collection2, frameId2, elapsed, duration);
	}

	@Override
	public void applyFrameCollection(Frame1Collection collection1, int frameId1, Frame1Collection collection2,
			int frameId2, int elapsed, int duration, int transformIndex, int flags, boolean applyEffects,
			boolean[] skipMask) {
		setPose(collection1, frameId1, collection2, frameId2, elapsed, duration);
	}

	@Override
	public void applyFrameCollection(Frame2Collection collection, int position, int flags, boolean applyEffects) {
		setPose(collection, position, null, -1, 0, 0);
	}

	@Override
	public void applyFrameCollections(Frame1Collection mainCollection1, int mainFrameId1,
			Frame1Collection mainCollection2, int mainFrameId2, int mainElapsed, int mainDuration,
			Frame1Collection collection1, int frameId1, Frame1Collection collection2, int frameId2, int elapsed,
			int duration, boolean[] skipMask, boolean applyEffects) {
		setPose(mainCollection1, mainFrameId1, mainCollection2, mainFrameId2, mainElapsed, mainDuration);
	}

	@Override
	public void applyFrameCollections(Frame1Collection mainCollection1, int mainFrameId1,
			Frame1Collection mainCollection2, int mainFrameId2, int mainElapsed, int mainDuration,
			Frame2Collection collection, int position, boolean[] skipMask, boolean applyEffects) {
		setPose(mainCollection1, mainFrameId1, mainCollection2, mainFrameId2, mainElapsed, mainDuration);
	}

	@Override
	public void applyFrameWithExtra(Frame2Collection mainCollection, int mainPosition,
			Frame1Collection collection1, int frameId1, Frame1Collection collection2, int frameId2, int elapsed,
			int duration, boolean[] skipMask, boolean applyEffects) {
		setPose(mainCollection, mainPosition, null, -1, 0, 0);
	}

	@Override
	public void applyDualFrameCollections(Frame2Collection mainCollection, int mainPosition,
			Frame2Collection collection, int position, boolean[] skipMask, boolean applyEffects) {
		setPose(mainCollection, mainPosition, collection, position, 0, 0);
	}
	/**
	 * The render state (render, clearResources): the transform and layer last rendered with, and
	 * whether it went into a scene object's layer.
	 */
	Matrix3x4f renderedMatrix;
	int renderedLayer;
	boolean rendered;
	boolean renderedToLayer;
	/**
	 * The models this one shares lighting with (updateRenderInfo) and their offsets.
	 */
	java.util.List<ToolkitModel> sharedWith = new java.util.ArrayList<>();
	java.util.List<int[]> sharedOffsets = new java.util.ArrayList<>();
	/**
	 * The offset last given by PA and its flags.
	 */
	int offsetX;
	int offsetY;
	int offsetZ;
	int offsetFlags;

	@Override
	public void render(Matrix3x4f matrix, RenderLayers layers, int layer) {
		this.renderedMatrix = matrix;
		this.renderedLayer = layer;
		this.rendered = true;
		if (layers != null) {
			layers.transform = matrix;
			layers.layer = layer;
			this.renderedToLayer = true;
		}
	}

	@Override
	public boolean i() {
		return this.rendered;
	}

	@Override
	public boolean u() {
		return this.renderedToLayer;
	}

	@Override
	public boolean isRenderable() {
		return this.faceCount > 0;
	}

	@Override
	public void clearResources() {
		this.renderedMatrix = null;
		this.rendered = false;
		this.renderedToLayer = false;
	}

	/**
	 * Nothing is drawn, so no screen point falls on the model.
	 */
	@Override
	public boolean checkCollision(int x, int y, Matrix3x4f matrix, boolean exact, int layer) {
		return false;
	}

	@Override
	public void updateRenderInfo(AbstractModelToolkit other, int offsetX, int offsetY, int offsetZ, boolean update) {
		if (other instanceof ToolkitModel && !this.sharedWith.contains(other)) {
			this.sharedWith.add((ToolkitModel) other);
			this.sharedOffsets.add(new int[] { offsetX, offsetY, offsetZ });
		}
	}

	@Override
	public void PA(int x, int y, int z, int flags) {
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
		this.offsetFlags = flags;
	}
}
