package dorvefen;

/**
 * What a scene's objects ask before they are drawn: whether a tile, or any tile of an area, lies
 * in the view of their MapRegion (its visibility map, centred on the view's origin). The 3D
 * renderer is not rebuilt, so these answers come from the map's state alone.
 */
public class SceneRenderer {

	private final MapRegion region;

	SceneRenderer(MapRegion region) {
		this.region = region;
	}

	/**
	 * True when scene tile x, y lies within the view and is marked visible.
	 */
	public boolean isTileRenderable(int plane, int x, int y) {
		try {
			boolean[][] visible = region.visibilityMap;
			if (visible == null)
				return false;
			int viewX = x - region.originX + region.drawDistance;
			int viewY = y - region.originY + region.drawDistance;
			return viewX >= 0 && viewY >= 0 && viewX < visible.length && viewY < visible[viewX].length
					&& visible[viewX][viewY];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SceneRenderer.isTileRenderable()");
		}
	}

	/**
	 * As isTileRenderable, for an object of the given height standing on the tile (nothing hides
	 * one object behind another here, so the height does not change the answer).
	 */
	public boolean isRenderableAt(int plane, int x, int y, int height) {
		try {
			return isTileRenderable(plane, x, y);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SceneRenderer.isRenderableAt()");
		}
	}

	/**
	 * True when any tile from minX..maxX, minY..maxY (inclusive) is renderable.
	 */
	public boolean isAreaVisible(int plane, int minX, int maxX, int minY, int maxY, RenderDetails details) {
		try {
			for (int x = minX; x <= maxX; x++)
				for (int y = minY; y <= maxY; y++)
					if (isTileRenderable(plane, x, y))
						return true;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SceneRenderer.isAreaVisible()");
		}
	}
}
