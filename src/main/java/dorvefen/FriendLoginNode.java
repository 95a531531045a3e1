package dorvefen;

import dorvefen.cacheables.Node;

/**
 * A friend going online or offline, queued in Client.friendLoginQueue by FriendsListPackets and
 * announced in the chat box by ChatboxUtils.sendFriendLoginMessage once it is more than five
 * seconds old.
 */
public class FriendLoginNode extends Node {

	// When the change arrived, in seconds (Client.currentTimeMillis() / 1000).
	public long friendLoginTime;
	// The friend's world: above 0 when logged in, 0 when logged out.
	public int worldId;
	public String displayName;

	public FriendLoginNode(String displayName, int worldId, long friendLoginTime) {
		this.displayName = displayName;
		this.worldId = worldId;
		this.friendLoginTime = friendLoginTime;
	}
}
