package dorvefen;

/**
 * The packets the server sends, each with its id and its payload size: -1 when a size byte
 * follows the id, -2 when a size short follows it. The one table of ids, shared with the
 * stand-in server. ConnectionContext.readPacket sets the connection's incommingPacket to the
 * packet read; a handler that takes it sets the field back to null.
 */
public enum IncommingPacket {

	// VarsManager.decodePacket: ushortLE128 id, byte128 value
	CONFIG1_PACKET(1, 3),
	// VarsManager.decodePacket: ushort128 id, intLE value
	CONFIG2_PACKET(2, 6),
	// VarsManager.decodePacket: no payload
	RESET_VARS_PACKET(3, 0),
	// GameServerWorld.decodeWorldListUpdate: a byte that is 1 on the last part, then a part of
	// the world list
	WORLD_LIST_PACKET(4, -2),
	// GameServerWorld.applyWorldUpdates: per world a smart index and a ushort player count
	WORLD_PLAYER_COUNTS_PACKET(5, -2),
	// PacketDispatcher: int script id, a byte argument count, then per argument a byte 0 and an
	// int, or another byte and a string; the script runs once its group is here
	RUN_CLIENT_SCRIPT_PACKET(6, -2);

	private static final IncommingPacket[] BY_ID = new IncommingPacket[256];

	private final int packetId;

	private final int size;

	IncommingPacket(int packetId, int size) {
		this.packetId = packetId;
		this.size = size;
	}

	public int getPacketId() {
		return packetId;
	}

	public int getSize() {
		return size;
	}

	/**
	 * The packet with the given id, or null for an id no packet has.
	 */
	public static IncommingPacket forId(int packetId) {
		return packetId < 0 || packetId >= BY_ID.length ? null : BY_ID[packetId];
	}

	static {
		for (IncommingPacket packet : values()) {
			BY_ID[packet.packetId] = packet;
		}
	}
}
