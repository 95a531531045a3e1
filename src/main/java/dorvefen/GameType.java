package dorvefen;

/**
 * The game the client runs: its id and the name its cache, preference files and web addresses
 * carry.
 */
public class GameType {

	public static final GameType DORVEFEN_LIVE = new GameType(0, "dorvefen");

	private static final GameType[] GAME_TYPES = { DORVEFEN_LIVE };

	public final int gameType;

	public final String cacheName;

	GameType(int gameType, String cacheName) {
		this.gameType = gameType;
		this.cacheName = cacheName;
	}

	/**
	 * The game type with this id, or null when there is none.
	 */
	public static GameType fromId(int id) {
		for (GameType type : GAME_TYPES) {
			if (type.gameType == id) {
				return type;
			}
		}
		return null;
	}
}
