package dorvefen;

import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.AnimationPlayerEntity;
import dorvefen.animation.FramesLoader;

/**
 * A graphic (GraphicsDefinitions) played on tiles of the scene: where it stands (scene units), the
 * plane it is on and the plane it is drawn on, the tiles it covers (inclusive) and the delay in
 * game cycles before it starts (from its creation). It waits in Client.TILE_GRAPHIC_QUEUE until
 * its definitions, model and animation are in (isReady), then MapRegion.addObjectSegment places
 * it. The 3D renderer is not rebuilt, so it keeps this as state.
 */
public class TileGraphicsObject {

	public final MapRegion region;

	public final int graphicsId;

	public final int orientation;

	public final int plane;

	public final int drawPlane;

	public final int x;

	public final int height;

	public final int y;

	public final int minX;

	public final int maxX;

	public final int minY;

	public final int maxY;

	public final int startCycle;

	public final boolean looped;

	public TileGraphicsObject(MapRegion region, int graphicsId, int orientation, int plane, int drawPlane, int x, int height, int y, int minX, int maxX, int minY, int maxY, int delay, boolean looped) {
		this.region = region;
		this.graphicsId = graphicsId;
		this.orientation = orientation;
		this.plane = plane;
		this.drawPlane = drawPlane;
		this.x = x;
		this.height = height;
		this.y = y;
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		this.startCycle = Client.gameCycle + delay;
		this.looped = looped;
	}

	/**
	 * The graphic's animation, started at its first age.
	 */
	private AnimationPlayerEntity animation;

	/**
	 * Ages the placed graphic a game cycle: its animation starts once the delay from its creation
	 * is over and plays once (looped, as its definition loops). False once it has played out, and
	 * for a graphic with no animation to play.
	 */
	public boolean age() {
		try {
			if (animation == null) {
				animation = new AnimationPlayerEntity(null, false);
				animation.playAnimation(GraphicsDefinitionsLoader.INSTANCE.getGraphicsDefinitions(graphicsId).animationId, startCycle - Client.gameCycle, 0, false, looped);
			}
			animation.updateAnimation(1);
			return animation.isAnimDefsLoaded() && !animation.isAnimationFinished();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "TileGraphicsObject.age()");
		}
	}

	/**
	 * True once the graphic's definitions, model and animation are in (asking for what is not).
	 */
	public boolean isReady() {
		try {
			GraphicsDefinitions definitions = GraphicsDefinitionsLoader.INSTANCE.getGraphicsDefinitions(graphicsId);
			if (!definitions.isReadyOrDownload())
				return false;
			if (definitions.animationId == -1)
				return true;
			AnimationDefinitions animation = FramesLoader.FRAMES_LOADER.getAnimationDefinitions(definitions.animationId);
			return animation == null || animation.isReady();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "TileGraphicsObject.isReady()");
		}
	}
}
