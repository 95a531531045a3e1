package dorvefen;

/**
 * The player-info update's lists, over the slots of Client.LOCAL_PLAYER_ARRAY: the slots with a
 * player in view (LOCAL_PLAYER_INDEXES, LOCAL_PLAYERS_ON_MINIMAP of them), the empty ones
 * (outsidePlayerIndexes, outsidePlayerCount of them), and per slot the skip flags of the last
 * update.
 */
public class PlayerUpdateState {

	public static int LOCAL_PLAYERS_ON_MINIMAP;

	public static int[] LOCAL_PLAYER_INDEXES = new int[2048];

	public static int outsidePlayerCount;

	public static int[] outsidePlayerIndexes = new int[2048];

	public static byte[] slotFlags = new byte[2048];

	/**
	 * Per slot, the region hash (plane << 16 | regionX << 8 | regionY) of a player out of view,
	 * kept for when it comes into view (OutsidePlayerDecoder).
	 */
	public static int[] regionHashes = new int[2048];
}
