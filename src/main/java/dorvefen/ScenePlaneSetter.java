package dorvefen;

/**
 * Fills the scene's visibility map (GameMap.getVisibilityMap: per plane and tile, the cycle stamp
 * a tile was last seen under a roof at) with one value, making it first, for the scene's size,
 * when there is none.
 */
public class ScenePlaneSetter {

	// The planes of a scene.
	private static final int PLANES = 4;

	public static void fill(byte value) {
		try {
			byte[][][] map = GameMap.INSTANCE.getVisibilityMap();
			if (map == null) {
				map = new byte[PLANES][GameMap.INSTANCE.getMapWidth()][GameMap.INSTANCE.getMapHeight()];
				GameMap.INSTANCE.setVisibilityMap(map);
			}
			for (byte[][] plane : map) {
				for (byte[] column : plane) {
					java.util.Arrays.fill(column, value);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ScenePlaneSetter.fill()");
		}
	}
}
