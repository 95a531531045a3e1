package dorvefen;

/**
 * The packets the client sends, each with its id and its payload length: -1 when the sender
 * writes a size byte first, -2 when it writes a size short first. This is the one table of ids,
 * shared with the stand-in server, which reads it to name the packets it logs.
 */
public enum OutgoingPacket {

	// Lobby connection
	LOBBY_STRING_PACKET(1, -2),
	LOBBY_TWO_STRINGS_PACKET(2, -2),
	LOBBY_STRING_FLAGS_PACKET(3, -2),

	// Game connection: movement and input
	WALKING_PACKET(10, 5),
	MINI_WALKING_PACKET(11, 5),
	KEYBOARD_SHORTCUT_PACKET(12, 1),
	KEY_TYPED_PACKET(13, -2),
	SHORT_VALUE_PACKET(14, 2),
	COLOR_ID_PACKET(15, 2),
	STRING_PACKET(16, -1),
	TWO_STRINGS_AND_BYTE_PACKET(17, -2),
	MUSIC_PLAYED_PACKET(18, 4),
	MUSIC_END_PACKET(19, 0),

	// Chat, friends and clans, on whichever connection is current
	CHAT_PACKET(20, -1),
	CHAT_TYPE_PACKET(21, 1),
	QUICK_CHAT_PACKET(22, -1),
	QUICK_CHAT_PRIVATE_MESSAGE(23, -1),
	SEND_PERSONAL_MESSAGE(24, -2),
	ADD_FRIEND_PACKET(25, -1),
	REMOVE_FRIEND_PACKET(26, -1),
	ADD_IGNORE_PACKET(27, -1),
	REMOVE_IGNORE_PACKET(28, -1),
	JOIN_FRIEND_CHAT_PACKET(29, -1),
	CLAN_MEMBER_PACKET(30, -1),
	KICK_CLAN_CHAT_PACKET(31, -1),

	// Game connection: an option of an interface component (InterfaceMenuHandler)
	INTERFACE_MENU_PACKET(33, -1),

	// Game connection: an option of an NPC or a player (Entity.applyOp)
	ENTITY_OP_PACKET(34, 4),

	// Game connection: the mouse records of a tick, sent with the key packet
	MOUSE_RECORDS_PACKET(32, -2);

	private final int packetId;

	private final int length;

	OutgoingPacket(int packetId, int length) {
		this.packetId = packetId;
		this.length = length;
	}

	public int getPacketId() {
		return packetId;
	}

	public int getLength() {
		return length;
	}
}
