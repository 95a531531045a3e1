package dorvefen;

/**
 * Finds a world of the last world list by its id.
 */
public class WorldLookup {

	/**
	 * The world with the given id, or null when the list has none.
	 */
	public static GameServerWorld getWorld(int id) {
		try {
			for (GameServerWorld world : GameServerWorld.GAME_SERVER_WORLD_ARRAY) {
				if (world.worldId == id) {
					return world;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "WorldLookup.getWorld()");
		}
	}
}
