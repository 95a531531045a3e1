/*
 * Feeds friends and ignores packets to FriendsListPackets.decodePacket through a ConnectionContext
 * whose input buffer holds the payload, after decodeFriendsListStatus has set the list status.
 * With status 1 the lists fill the Client arrays and no login is queued. After status 2, an entry
 * whose previous name matches a listed friend replaces that friend in place and queues a
 * FriendLoginNode.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The server's friends and ignore lists filling the client's, and a friend's login queued for
 * its chat line once the list is loaded.
 */
class FriendsListPacketsTest {

	/**
	 * One friend entry: display name, previous name and world, with the world's name only when the
	 * world is nonzero. Then a -1 byte, which is read back as the chat rank, and two zero ints.
	 */
	private static RsByteBuffer friend(RsByteBuffer out, String name, String previous, int world) {
		out.writeString(name);
		out.writeString(previous);
		out.writeShort(world);
		if (world != 0) {
			out.writeString("World " + world);
		}
		out.writeByte(-1);
		out.writeInt(0);
		out.writeInt(0);
		return out;
	}

	private static void receive(RsByteBuffer packet, boolean friends) {
		ConnectionContext context = new ConnectionContext();
		context.incommingPacket = friends ? IncommingPacket.FRIENDS_PACKET : IncommingPacket.IGNORES_PACKET;
		// The packet size is the number of bytes written, and the payload is copied to the start
		// of the context's buffer, where decoding reads it.
		context.packetSize = packet.currentPosition;
		System.arraycopy(packet.buffer, 0, context.in.buffer, 0, context.packetSize);
		FriendsListPackets.decodePacket(context, context.in);
	}

	@Test
	void listsFromTheServerAndALoginOnceLoaded() {
		Client.FRIENDS_LIST_SIZE = 0;
		Client.IGNORE_LIST_SIZE = 0;
		// The login queue is cleared so that only logins queued by this test are seen.
		Client.friendLoginQueue.clear();
		FriendsListPackets.decodeFriendsListStatus(new RsByteBuffer(new byte[] { 1 }));
		RsByteBuffer packet = new RsByteBuffer(100);
		receive(friend(friend(packet, "Alice", "", 0), "Bob", "Bobby", 5), true);
		RsByteBuffer ignores = new RsByteBuffer(100);
		// Four strings and a closing byte make up the single ignore asserted below, with username
		// troll_account.
		for (String text : new String[] { "Troll", "", "troll_account", "" }) {
			ignores.writeString(text);
		}
		ignores.writeByte(1);
		receive(ignores, false);

		assertEquals(2, Client.FRIENDS_LIST_SIZE);
		assertArrayEquals(new String[] { "Alice", "Bob" }, Arrays.copyOf(Client.FRIENDS_DISPLAY_NAMES, 2));
		// An empty previous name is stored as null.
		assertNull(Client.FRIENDS_PREVIOUS_NAMES[0]);
		assertEquals("World 5", Client.FRIENDS_WORLD_NAMES[1]);
		assertEquals(-1, Client.FRIENDS_CHAT_RANKS[1]);
		assertEquals(1, Client.IGNORE_LIST_SIZE);
		assertEquals("troll_account", Client.IGNORES_USERNAMES[0]);
		assertTrue(Client.friendLoginQueue.isEmpty());

		FriendsListPackets.decodeFriendsListStatus(new RsByteBuffer(new byte[] { 2 }));
		// Its previous name alice matches the listed Alice, so Alice Cooper takes slot 0 and the
		// size stays 2.
		receive(friend(new RsByteBuffer(100), "Alice Cooper", "alice", 3), true);
		assertEquals(2, Client.FRIENDS_LIST_SIZE);
		assertEquals("Alice Cooper", Client.FRIENDS_DISPLAY_NAMES[0]);
		FriendLoginNode login = (FriendLoginNode) Client.friendLoginQueue.head();
		assertEquals("Alice Cooper", login.displayName);
		assertEquals(3, login.worldId);
	}
}
