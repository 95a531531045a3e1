package dorvefen;

import dorvefen.loadingscreen.LoadingScreenUtils;

/**
 * The loading screen's art: the start-up sprite archive (34, or 32 with the original sprites) and
 * the font archive, 13.
 */
public class SceneObjectHelper {
	private final JS5 sprites;
	private final JS5 fonts;

	public SceneObjectHelper(JS5 sprites, JS5 fonts) {
		this.sprites = sprites;
		this.fonts = fonts;
	}

	/**
	 * Asks for the sprite's group; true once it is in.
	 */
	boolean requestSprite(int id) {
		return this.sprites.requestDownload(id, 0);
	}

	int spriteProgress(int id) {
		return this.sprites.completion(id);
	}

	/**
	 * The sprite's first frame as a sprite of the current toolkit, null when it is not in. Its
	 * bytes are read as SpriteResource.getSprite reads them: archive 34 holds sprites in the
	 * client's own format, archive 32 image files.
	 */
	Sprite getSprite(int id) {
		try {
			byte[] data = this.sprites.getFile(id, 0);
			if (data == null) {
				return null;
			}
			if (LoadingScreenUtils.USING_ORIGINAL_SPRITES) {
				return OverlayDefinitions.CURRENT_TOOLKIT.drawSpriteFromImage(ImageUtils.decode(data)[0], true);
			}
			return IndexPrefetch.createSpriteFromByteArray(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SceneObjectHelper.getSprite()");
		}
	}

	/**
	 * Hides the roofs of the building around the scene tile (tileX, tileY): every tile joined to it
	 * side by side that is under a roof (ground flag 4) on the local player's plane is stamped with
	 * this game cycle in the visibility map on each plane above where an object stands, which is
	 * the roof hidden for this cycle; with samePlane, the plane itself too. Walk (0 the target's
	 * tile, 1 the camera's) records in Client.roofRange*: the least and greatest x hidden
	 * (roofRangeMin/Max), the greatest and least y (roofRangeOffset/Limit) and the count of
	 * objects hidden (roofRangeCount); that layout is this method's choice. The last argument is
	 * a fixed value the callers pass; it is not read.
	 */
	public static void hideRoofs(WorldObject[][][] objects, int walk, int tileX, int tileY, boolean samePlane, int unused) {
		try {
			byte[][][] visibility = GameMap.INSTANCE.getVisibilityMap();
			byte[][] flags = GameMap.INSTANCE.getGroundFlags().flags[Client.LOCAL_PLAYER_PLANE];
			int width = GameMap.INSTANCE.getMapWidth();
			int height = GameMap.INSTANCE.getMapHeight();
			if (visibility == null || tileX < 0 || tileY < 0 || tileX >= width || tileY >= height
					|| (flags[tileX][tileY] & 4) == 0) {
				return;
			}
			byte stamp = (byte) Client.gameCycle;
			int firstPlane = samePlane ? Client.LOCAL_PLAYER_PLANE : Client.LOCAL_PLAYER_PLANE + 1;
			boolean[][] seen = new boolean[width][height];
			int[] queue = new int[width * height];
			int head = 0;
			int tail = 0;
			queue[tail++] = tileX << 16 | tileY;
			seen[tileX][tileY] = true;
			while (head < tail) {
				int x = queue[head] >> 16;
				int y = queue[head++] & 0xffff;
				for (int plane = firstPlane; plane < 4; plane++) {
					if (objects[plane][x][y] == null) {
						continue;
					}
					visibility[plane][x][y] = stamp;
					Client.roofRangeMin[walk] = Math.min(Client.roofRangeMin[walk], x);
					Client.roofRangeMax[walk] = Math.max(Client.roofRangeMax[walk], x);
					Client.roofRangeLimit[walk] = Math.min(Client.roofRangeLimit[walk], y);
					Client.roofRangeOffset[walk] = Math.max(Client.roofRangeOffset[walk], y);
					Client.roofRangeCount[walk]++;
				}
				for (int side = 0; side < 4; side++) {
					int nextX = x + (side == 0 ? 1 : side == 1 ? -1 : 0);
					int nextY = y + (side == 2 ? 1 : side == 3 ? -1 : 0);
					if (nextX >= 0 && nextY >= 0 && nextX < width && nextY < height && !seen[nextX][nextY]
							&& (flags[nextX][nextY] & 4) != 0) {
						seen[nextX][nextY] = true;
						queue[tail++] = nextX << 16 | nextY;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SceneObjectHelper.hideRoofs()");
		}
	}
}
