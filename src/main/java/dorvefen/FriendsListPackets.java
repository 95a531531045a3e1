package dorvefen;

/**
 * The server's friends and ignore list packets, which the packet dispatch hands here: the list's
 * status, friend entries, ignore entries and the friends chat channel the player is in. Names are
 * matched by their protocol form (Utils.formatCharSequenceForProtocol). Once the list is loaded,
 * a friend entry that takes a friend from offline to online or back queues a FriendLoginNode,
 * which ChatboxUtils.sendFriendLoginMessage announces.
 */
public class FriendsListPackets {

	static final int LIST_LOADED = 2;

	private FriendsListPackets() {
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
	 * previous username ("" for none), flags (byte). An entry whose display or previous name is an
	 * ignored display name replaces that entry; any other is added while the arrays have room.
	 */
	public static void decodeIgnores(RsByteBuffer in, int size) {
		try {
			int end = in.currentPosition + size;
			while (in.currentPosition < end) {
				String displayName = in.readString();
				String previousName = emptyAsNull(in.readString());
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
