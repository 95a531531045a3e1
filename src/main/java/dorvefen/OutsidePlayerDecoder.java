package dorvefen;

/**
 * Reads an outside player's entry in the player-info passes (a slot with no player in view):
 * either the player comes into view and is added to Client.LOCAL_PLAYER_ARRAY, or only the region
 * hash kept for the slot (PlayerUpdateState.regionHashes) changes. The bit form is chosen here:
 * <pre>
 *  2 bits type
 *   0 added: 1 bit, if set a new hash follows (18 bits); then 6 bits x and 6 bits y of its tile
 *     in the hash's region, and 1 bit, set when an update block for it follows the passes
 *   1 plane: 2 bits, the new plane
 *   2 next region: 2 bits the new plane, 3 bits the direction to the neighbouring region (as
 *     a walk step, GeneralRequirementMapDefsLoader.WALK_DX/WALK_DY)
 *   3 new hash: 18 bits
 * </pre>
 * A region hash packs plane << 16 | regionX << 8 | regionY, regions of 64 x 64 world tiles (as
 * GameMap's region ids).
 */
public class OutsidePlayerDecoder {

	private static final int HASH_BITS = 18;
	private static final int REGION_SHIFT = 6;
	private static final int IN_REGION_BITS = 6;

	/**
	 * Returns true when the player was added to the local players.
	 */
	public static boolean decodeOutsidePlayer(RsBitsBuffer buffer, int index) {
		try {
			int type = buffer.readBits(2);
			int hash = PlayerUpdateState.regionHashes[index];
			if (type == 0) {
				if (buffer.readBits(1) == 1) {
					hash = buffer.readBits(HASH_BITS);
					PlayerUpdateState.regionHashes[index] = hash;
				}
				int x = buffer.readBits(IN_REGION_BITS);
				int y = buffer.readBits(IN_REGION_BITS);
				Player player = new Player();
				player.region = GameMap.INSTANCE.getSceneObjectManager();
				player.index = index;
				player.lastUpdate = Client.FRAME_COUNT;
				CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
				player.plane = player.objectPlane = (byte) (hash >> 16 & 0x3);
				player.teleportPlayer(((hash >> 8 & 0xff) << REGION_SHIFT) + x - baseTile.x,
						((hash & 0xff) << REGION_SHIFT) + y - baseTile.y);
				player.maskUpdateRequired = buffer.readBits(1) == 1;
				Client.LOCAL_PLAYER_ARRAY[index] = player;
				return true;
			}
			int plane = hash >> 16 & 0x3;
			int regionX = hash >> 8 & 0xff;
			int regionY = hash & 0xff;
			if (type == 1) {
				plane = buffer.readBits(2);
			} else if (type == 2) {
				plane = buffer.readBits(2);
				int direction = buffer.readBits(3);
				regionX = regionX + GeneralRequirementMapDefsLoader.WALK_DX[direction] & 0xff;
				regionY = regionY + GeneralRequirementMapDefsLoader.WALK_DY[direction] & 0xff;
			} else {
				int newHash = buffer.readBits(HASH_BITS);
				plane = newHash >> 16 & 0x3;
				regionX = newHash >> 8 & 0xff;
				regionY = newHash & 0xff;
			}
			PlayerUpdateState.regionHashes[index] = plane << 16 | regionX << 8 | regionY;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "OutsidePlayerDecoder.decodeOutsidePlayer()");
		}
	}

	/**
	 * The region hash of the world tile the player stands on.
	 */
	static int regionHashOf(Player player) {
		try {
			CoordGrid tile = player.getCoordGrid();
			return (tile.plane & 0x3) << 16 | (tile.x >> REGION_SHIFT & 0xff) << 8 | tile.y >> REGION_SHIFT & 0xff;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "OutsidePlayerDecoder.regionHashOf()");
		}
	}
}
