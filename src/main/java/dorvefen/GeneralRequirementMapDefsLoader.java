package dorvefen;

/**
 * Hands out outgoing packets: one from the pool that TCPPacket.addToQueue fills when a packet has
 * been sent, else a new one. An instance loads the general requirement maps
 * (GeneralRequirementMap) from their group of the config archive, by id.
 */
public class GeneralRequirementMapDefsLoader {

	public static GeneralRequirementMapDefsLoader INSTANCE;

	private final JS5 js5;
	private final GeneralRequirementMap[] maps;

	/**
	 * With loadDefinitions every map of the group is decoded here; otherwise each is decoded on
	 * its first getMapByIdx. A missing file still yields a map, one that holds no values.
	 */
	public GeneralRequirementMapDefsLoader(JS5 js5, boolean loadDefinitions) {
		this.js5 = js5;
		maps = new GeneralRequirementMap[js5.filesCount(Js5ConfigGroup.GENERAL_REQUIREMENT_MAP_GROUP.archiveId)];
		if (loadDefinitions) {
			for (int id = 0; id < maps.length; id++) {
				getMapByIdx(id);
			}
		}
	}

	public GeneralRequirementMap getMapByIdx(int id) {
		try {
			GeneralRequirementMap map = maps[id];
			if (map == null) {
				byte[] file;
				synchronized (js5) {
					file = js5.getFile(Js5ConfigGroup.GENERAL_REQUIREMENT_MAP_GROUP.archiveId, id);
				}
				map = new GeneralRequirementMap();
				if (file != null) {
					map.decode(new RsByteBuffer(file));
				}
				maps[id] = map;
			}
			return map;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GeneralRequirementMapDefsLoader.getMapByIdx()");
		}
	}

	static TCPPacket createNewPreparedOutgoingPacket() {
		try {
			if (TCPPacket.CURRENT_TCP_PACKET_IDX == 0) {
				return new TCPPacket();
			}
			return TCPPacket.PACKET_QUEUE[--TCPPacket.CURRENT_TCP_PACKET_IDX];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GeneralRequirementMapDefsLoader.createNewPreparedOutgoingPacket()");
		}
	}

	/**
	 * The tile offsets of a walk step (3-bit direction) and of a run step (4-bit direction, the
	 * tiles two away), south-west first, rows going north.
	 */
	static final int[] WALK_DX = { -1, 0, 1, -1, 1, -1, 0, 1 };
	static final int[] WALK_DY = { -1, -1, -1, 0, 0, 1, 1, 1 };
	static final int[] RUN_DX = { -2, -1, 0, 1, 2, -2, 2, -2, 2, -2, 2, -2, -1, 0, 1, 2 };
	static final int[] RUN_DY = { -2, -2, -2, -2, -2, -1, -1, 0, 0, 1, 1, 2, 2, 2, 2, 2 };

	/**
	 * Reads a local player's entry in the player-info passes, for Client.LOCAL_PLAYER_ARRAY[index].
	 * The bit form is chosen here: 1 bit, set when an update block for the player follows the
	 * passes; 2 bits movement: 0 none, 1 walk (3 bits direction), 2 run (4 bits direction), 3
	 * teleport (2 bits plane, 14 bits world x, 14 bits world y). No update block and no movement
	 * means the player left the view: the slot is emptied and its region hash kept
	 * (PlayerUpdateState.regionHashes).
	 */
	static void decodeLocalPlayer(RsBitsBuffer buffer, int index) {
		try {
			Player player = Client.LOCAL_PLAYER_ARRAY[index];
			boolean maskUpdate = buffer.readBits(1) == 1;
			int moveType = buffer.readBits(2);
			if (!maskUpdate && moveType == 0) {
				PlayerUpdateState.regionHashes[index] = OutsidePlayerDecoder.regionHashOf(player);
				Client.LOCAL_PLAYER_ARRAY[index] = null;
				return;
			}
			player.maskUpdateRequired = maskUpdate;
			player.lastUpdate = Client.FRAME_COUNT;
			int x = player.regionBaseX[player.moveTypeIdx];
			int y = player.regionBaseY[player.moveTypeIdx];
			if (moveType == 1) {
				int direction = buffer.readBits(3);
				player.queueStep(x + WALK_DX[direction], y + WALK_DY[direction], MovementType.WALKING.type);
			} else if (moveType == 2) {
				int direction = buffer.readBits(4);
				player.queueStep(x + RUN_DX[direction], y + RUN_DY[direction], MovementType.RUNNING.type);
			} else if (moveType == 3) {
				int plane = buffer.readBits(2);
				int worldX = buffer.readBits(14);
				int worldY = buffer.readBits(14);
				CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
				player.plane = player.objectPlane = (byte) plane;
				player.teleportPlayer(worldX - baseTile.x, worldY - baseTile.y);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GeneralRequirementMapDefsLoader.decodeLocalPlayer()");
		}
	}
}
