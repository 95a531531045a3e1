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
	// SkillUtils.setSkillStats: byte skill, byte current level, int XP
	SKILL_PACKET(30, 6),
	// PacketDispatcher: ushort container id, byte 1 for the alternative container, then to the
	// end per slot a ushort slot, ushort item id + 1 (0 empties it), int amount
	INVENTORY_PACKET(31, -2),
	// GameServerWorld.decodeWorldListUpdate: a byte that is 1 on the last part, then a part of
	// the world list
	WORLD_LIST_PACKET(4, -2),
	// GameServerWorld.applyWorldUpdates: per world a smart index and a ushort player count
	WORLD_PLAYER_COUNTS_PACKET(5, -2),
	// GameMap.decodeMapRegion: ushort scene base x, ushort base y (world tiles), byte width, byte
	// height (tiles), then the local player's tile: byte plane, ushort x, ushort y
	MAP_REGION_PACKET(40, 11),
	// PacketDispatcher: ushort cutscene id, then to the end the appearance its players wear
	CUTSCENE_PACKET(41, -2),
	// MusicPlayer.playMusicTrack: short track id (-1 stops the music), byte volume, byte fade delay
	MUSIC_TRACK_PACKET(50, 4),
	// MusicVoicePlayer.playMusic: the voice-over's name, short volume (-1 the voice volume)
	VOICE_OVER_PACKET(51, -1),
	// SoundUtils.queueSoundEffectType1: ushort sound id, byte repeats, byte delay, byte volume
	SOUND_EFFECT_PACKET(52, 5),
	// ChatboxUtils.decodeChatMessagePacket: byte type, byte effect flags, simple, crowned,
	// display and clan names, ushort quick chat id (65535 for none), text
	CHAT_MESSAGE_PACKET(10, -2),
	// FriendsListPackets.decodeFriendsListStatus: byte status, 0 no list, 1 loading, 2 loaded
	FRIENDS_LIST_STATUS_PACKET(11, 1),
	// FriendsListPackets.decodeFriends: friend entries to the end
	FRIENDS_PACKET(12, -2),
	// FriendsListPackets.decodeIgnores: ignore entries to the end
	IGNORES_PACKET(13, -2),
	// FriendsListPackets.decodeFriendsChatChannel: the channel's name, "" when left
	FRIENDS_CHAT_CHANNEL_PACKET(14, -1),
	// FriendsListPackets.decodePacket: byte 1 own clan, 0 guest clan; then ClanChannel.decode, or
	// nothing when the channel is left
	CLAN_CHANNEL_PACKET(15, -2),
	// FriendsListPackets.decodePacket: ClanSettings.decode, or nothing when the player has no clan
	CLAN_SETTINGS_PACKET(16, -2),
	// FriendsListPackets.decodePacket: byte 1 own clan, 0 guest clan; then the channel's member
	// updates as ClanMemberProfile.decode reads them
	CLAN_CHANNEL_DELTA_PACKET(17, -2),
	// Player.decodeAppearance: the local player's appearance, to the end: byte 1 female, short
	// render animation, byte slot count and per slot an int (0, item | 1 << 30, kit | 1 << 31),
	// then 10 body colour bytes
	APPEARANCE_PACKET(55, -1),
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
