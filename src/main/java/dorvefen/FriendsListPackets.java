package dorvefen;

import dorvefen.chatbox.ChatboxUtils;
import dorvefen.clans.ClanChannel;
import dorvefen.clans.ClanMemberProfile;
import dorvefen.clans.ClanSettings;

/**
 * The server's social packets, which the packet dispatch hands here: chat lines, and for the
 * friends and ignore lists the list's status, friend entries, ignore entries and the friends chat
 * channel the player is in; the clan channels and settings. Names are matched by their protocol
 * form (Utils.formatCharSequenceForProtocol). Once the list is loaded, a friend entry that takes a
 * friend from offline to online or back queues a FriendLoginNode, which
 * ChatboxUtils.sendFriendLoginMessage announces.
 */
public class FriendsListPackets {

	static final int LIST_LOADED = 2;

	private FriendsListPackets() {
	}

	/**
	 * Takes the social packets: a chat line (ChatboxUtils), the friends and ignore lists, the
	 * friends chat channel, and the clan channels (ClanChannel.INSTANCE the own clan's,
	 * OverlayDefinitionsLoader.CLAN_CHANNEL the guest clan's), their member updates and the clan
	 * settings. False for any other packet.
	 */
	public static boolean decodePacket(ConnectionContext context, RsBitsBuffer in) {
		try {
			IncommingPacket packet = context.incommingPacket;
			if (packet == IncommingPacket.CHAT_MESSAGE_PACKET) {
				ChatboxUtils.decodeChatMessagePacket(in);
			} else if (packet == IncommingPacket.FRIENDS_LIST_STATUS_PACKET) {
				decodeFriendsListStatus(in);
			} else if (packet == IncommingPacket.FRIENDS_PACKET) {
				decodeFriends(in, context.packetSize);
			} else if (packet == IncommingPacket.IGNORES_PACKET) {
				decodeIgnores(in, context.packetSize);
			} else if (packet == IncommingPacket.FRIENDS_CHAT_CHANNEL_PACKET) {
				decodeFriendsChatChannel(in);
			} else if (packet == IncommingPacket.CLAN_CHANNEL_PACKET) {
				boolean ownClan = in.readUnsignedByte() == 1;
				ClanChannel channel = context.packetSize > 1 ? ClanChannel.decode(in) : null;
				if (ownClan) {
					ClanChannel.INSTANCE = channel;
				} else {
					OverlayDefinitionsLoader.CLAN_CHANNEL = channel;
				}
			} else if (packet == IncommingPacket.CLAN_SETTINGS_PACKET) {
				ClanSettingsRegistry.CLAN_SETTINGS = context.packetSize > 0 ? ClanSettings.decode(in) : null;
			} else if (packet == IncommingPacket.CLAN_CHANNEL_DELTA_PACKET) {
				ClanChannel channel = in.readUnsignedByte() == 1 ? ClanChannel.INSTANCE : OverlayDefinitionsLoader.CLAN_CHANNEL;
				ClanMemberProfile profile = new ClanMemberProfile();
				profile.decode(in);
				profile.apply(channel);
			} else {
				return false;
			}
			context.incommingPacket = null;
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FriendsListPackets.decodePacket()");
		}
	}

	/**
	 * One byte: 0 no list yet, 1 loading, 2 loaded.
	 */
	public static void decodeFriendsListStatus(RsByteBuffer in) {
		try {
			Client.FRIENDS_LIST_STATUS = in.readUnsignedByte();
			Client.LAST_CS2_TIMER_COUNT = Client.gameCycle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FriendsListPackets.decodeFriendsListStatus()");
		}
	}

	/**
	 * Friend entries to the end of the size bytes, each: display name, previous name ("" for
	 * none), world (unsigned short, 0 when offline), the world's name when the world is not 0, rank
	 * (signed byte), flags (int), extra flags (int). An entry whose display or previous name is a
	 * friend's display name replaces that friend; any other is added while the arrays have room.
	 */
	public static void decodeFriends(RsByteBuffer in, int size) {
		try {
			int end = in.currentPosition + size;
			while (in.currentPosition < end) {
				String displayName = in.readString();
				String previousName = in.readString();
				int world = in.readUnsignedShort();
				String worldName = world != 0 ? in.readString() : "";
				int rank = in.readByte();
				int flags = in.readInt();
				int extraFlags = in.readInt();
				if (previousName.isEmpty()) {
					previousName = null;
				}
				int index = indexOf(Client.FRIENDS_DISPLAY_NAMES, Client.FRIENDS_LIST_SIZE, displayName, previousName);
				if (index == -1) {
					if (Client.FRIENDS_LIST_SIZE >= Client.FRIENDS_DISPLAY_NAMES.length) {
						continue;
					}
					index = Client.FRIENDS_LIST_SIZE++;
				} else if (Client.FRIENDS_LIST_STATUS == LIST_LOADED && (Client.FRIENDS_WORLDS[index] > 0) != (world > 0)) {
					Client.friendLoginQueue.pushBack(new FriendLoginNode(displayName, world, Client.currentTimeMillis() / 1000L));
				}
				Client.FRIENDS_DISPLAY_NAMES[index] = displayName;
				Client.FRIENDS_PREVIOUS_NAMES[index] = previousName;
				Client.FRIENDS_WORLDS[index] = world;
				Client.FRIENDS_WORLD_NAMES[index] = worldName;
				Client.FRIENDS_CHAT_RANKS[index] = rank;
				Client.FRIENDS_FLAGS[index] = flags;
				Client.FRIENDS_EXTRA_FLAGS[index] = extraFlags;
			}
			Client.LAST_CS2_TIMER_COUNT = Client.gameCycle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FriendsListPackets.decodeFriends()");
		}
	}

	/**
	 * Ignore entries to the end of the size bytes, each: display name, previous name, username,
	 * previous username ("" for none, kept as null but for the previous name, which the script op
	 * pushes as it is), flags (byte). An entry whose display or previous name is an ignored display
	 * name replaces that entry; any other is added while the arrays have room.
	 */
	public static void decodeIgnores(RsByteBuffer in, int size) {
		try {
			int end = in.currentPosition + size;
			while (in.currentPosition < end) {
				String displayName = in.readString();
				String previousName = in.readString();
				String username = emptyAsNull(in.readString());
				String previousUsername = emptyAsNull(in.readString());
				int flags = in.readUnsignedByte();
				int index = indexOf(Client.IGNORES_DISPLAY_NAMES, Client.IGNORE_LIST_SIZE, displayName, previousName);
				if (index == -1) {
					if (Client.IGNORE_LIST_SIZE >= Client.IGNORES_DISPLAY_NAMES.length) {
						continue;
					}
					index = Client.IGNORE_LIST_SIZE++;
				}
				Client.IGNORES_DISPLAY_NAMES[index] = displayName;
				Client.IGNORES_PREVIOUS_NAMES[index] = previousName;
				Client.IGNORES_USERNAMES[index] = username;
				Client.IGNORES_PREVIOUS_USERNAMES[index] = previousUsername;
				Client.IGNORES_FLAGS[index] = flags;
			}
			Client.LAST_CS2_TIMER_COUNT = Client.gameCycle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FriendsListPackets.decodeIgnores()");
		}
	}

	/**
	 * The friends chat channel's name, "" when the player has left it.
	 */
	public static void decodeFriendsChatChannel(RsByteBuffer in) {
		try {
			Client.CURRENT_FRIENDS_CHAT_NAME = emptyAsNull(in.readString());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "FriendsListPackets.decodeFriendsChatChannel()");
		}
	}

	/**
	 * The index below size of the name that has the protocol form of displayName or previousName,
	 * or -1.
	 */
	private static int indexOf(String[] names, int size, String displayName, String previousName) {
		String form = Utils.formatCharSequenceForProtocol(displayName);
		String previousForm = Utils.formatCharSequenceForProtocol(previousName);
		for (int i = 0; i < size; i++) {
			String nameForm = Utils.formatCharSequenceForProtocol(names[i]);
			if (nameForm != null && (nameForm.equals(form) || nameForm.equals(previousForm))) {
				return i;
			}
		}
		return -1;
	}

	private static String emptyAsNull(String text) {
		return text.isEmpty() ? null : text;
	}
}
