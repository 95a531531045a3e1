package dorvefen;

/**
 * A world's name entry of the world list, by world id (GAME_SERVER_WORLD_ARRAY1): its location's
 * code and label, and the world's name.
 */
public class GameServerWorldUnknon {

	public static GameServerWorldUnknon[] GAME_SERVER_WORLD_ARRAY1;

	public int code;

	public String label;

	public String currentWorldName;
}
