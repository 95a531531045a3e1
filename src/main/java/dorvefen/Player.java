package dorvefen;

import dorvefen.entity.Entity;

/**
 * A player in the scene; LOCAL_PLAYER is the one this client plays.
 */
public class Player extends Entity {

	public static Player LOCAL_PLAYER;

	/**
	 * The name of the friends chat the player is in, or null.
	 */
	public String currentFriendsChat;

	/**
	 * The world tile the player stands on.
	 */
	public CoordGrid getCoordGrid() {
		try {
			CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
			return new CoordGrid(plane, baseTile.x + regionBaseX[0], baseTile.y + regionBaseY[0]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.getCoordGrid()");
		}
	}
}
