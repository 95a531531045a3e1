package dorvefen;

/**
 * The ground height at a point of the scene, in fine units (512 a tile), taken from the corner
 * heights of its tile on the plane. Heights grow downwards: a plane above is more negative.
 */
public class HeightCalculator {

	/**
	 * Bilinear between the four corners of the tile under (x, y); 0 off the scene or before a
	 * map is loaded.
	 */
	public static int calculateHeight(int x, int y, int plane) {
		try {
			MapRegion region = GameMap.INSTANCE.getSceneObjectManager();
			if (region == null)
				return 0;
			int tileX = x >> 9;
			int tileY = y >> 9;
			if (tileX < 0 || tileY < 0 || tileX >= region.mapWidth || tileY >= region.mapHeight)
				return 0;
			int fineX = x & 511;
			int fineY = y & 511;
			int[][] heights = region.tileHeights[plane];
			int south = heights[tileX][tileY] * (512 - fineX) + heights[tileX + 1][tileY] * fineX >> 9;
			int north = heights[tileX][tileY + 1] * (512 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 9;
			return south * (512 - fineY) + north * fineY >> 9;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "HeightCalculator.calculateHeight()");
		}
	}
}
