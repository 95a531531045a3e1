/*
 * Feeds server packets straight into FriendsListPackets.decodePacket and runs clan script ops from
 * ClientScriptOpTable, without a socket. Outgoing packets land in the SentPackets list the world
 * connection is given before each test, with each id masked by an ISAAC cipher seeded with four
 * zeros. The test replays that keystream to read the ids back.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorvefen.clans.ClanChannel;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * The clan channel and settings the server sends, as the dispatch hands them on, read by the clan
 * ops; the friend, ignore and clan ops that send packets.
 */
class SocialPacketsTest {

	// Each flushed packet as the world connection wrote it: the id under ISAAC, then the payload.
	private List<byte[]> sent;

	@BeforeEach
	void connectToAWorld() {
		sent = SentPackets.connectWorld();
	}

	@AfterEach
	void disconnect() {
		Client.GAME_CONNECTION_CONTEXT.end();
	}

	/**
	 * Writes the bytes into a fresh context's input buffer, sets packetSize to their count and
	 * rewinds to 0 so decodePacket reads from the start; a false return, a packet that was not
	 * handled, fails the test.
	 */
	private static void receive(IncommingPacket packet, int... bytes) {
		ConnectionContext context = new ConnectionContext();
		context.incommingPacket = packet;
		for (int value : bytes) {
			context.in.writeByte(value);
		}
		context.packetSize = context.in.currentPosition;
		context.in.currentPosition = 0;
		assertTrue(FriendsListPackets.decodePacket(context, context.in));
	}

	/**
	 * Strings go on the object stack and everything else on the int stack as an Integer, in the
	 * order given, so the last argument is on top when the handler runs.
	 */
	private static void run(ClientScriptContext context, int opcode, Object... args) {
		for (Object arg : args) {
			if (arg instanceof String) {
				context.objectStack[context.objectStackPtr++] = arg;
			} else {
				context.intStack[context.intStackPtr++] = (Integer) arg;
			}
		}
		ClientScriptOpTable.HANDLERS[opcode].accept(context);
	}

	@Test
	void clanChannelAndSettingsAreReadByTheClanOps() {
		// The guest clan "G", members "a" (rank -1, id 10) and "b" (rank 3, id 20); then "a" leaves.
		receive(IncommingPacket.CLAN_CHANNEL_PACKET, 0, 'G', 0, 1, 2, 0, 2, 'a', 0, -1, 0, 0, 0, 10, 'b', 0, 3, 0, 0, 0, 20);
		receive(IncommingPacket.CLAN_CHANNEL_DELTA_PACKET, 0, 1, 0, 0, 0, 255, 0);
		receive(IncommingPacket.CLAN_SETTINGS_PACKET, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		ClientScriptContext context = new ClientScriptContext();
		for (int opcode : new int[] { 3039, 3023, 3034, 3032 }) {
			run(context, opcode);
		}
		run(context, 3029, 0);
		// The ints the ops left are compared as one array, in push order.
		assertArrayEquals(new int[] { 1, 1, 1, 4 }, Arrays.copyOf(context.intStack, context.intStackPtr));
		assertEquals("b", context.objectStack[0]);

		// Left the channel, and no clan.
		receive(IncommingPacket.CLAN_CHANNEL_PACKET, 0);
		receive(IncommingPacket.CLAN_SETTINGS_PACKET);
		context = new ClientScriptContext();
		// With the empty packets decoded, these two ops push 0 each.
		run(context, 3039);
		run(context, 3034);
		assertArrayEquals(new int[] { 0, 0 }, Arrays.copyOf(context.intStack, context.intStackPtr));
	}

	@Test
	void friendIgnoreAndClanOpsSendTheirPackets() throws Exception {
		Client.FRIENDS_LIST_SIZE = 1;
		Client.FRIENDS_DISPLAY_NAMES[0] = "Bob";
		Client.IGNORE_LIST_SIZE = 1;
		Client.IGNORES_DISPLAY_NAMES[0] = "Troll";
		Player.LOCAL_PLAYER = new Player();
		Player.LOCAL_PLAYER.currentFriendsChat = "Me";
		receive(IncommingPacket.CLAN_CHANNEL_PACKET, 1, 'H', 0, 0, 0, 0, 1, 'v', 0, -1, 0, 0, 0, 2);
		ClientScriptContext context = new ClientScriptContext();
		run(context, 3049, "bob");
		run(context, 3050, "Spam", 1);
		run(context, 3051, "troll");
		run(context, 3052, 0);
		run(context, 3053, 1, 0);
		// The ops only queue their packets; the flush hands each one to SentPackets.write, one
		// write per packet.
		Client.GAME_CONNECTION_CONTEXT.flush();

		// 'bob' removed the friend stored as 'Bob', so that match ignores case.
		assertEquals(0, Client.FRIENDS_LIST_SIZE);
		assertEquals(0, Client.IGNORE_LIST_SIZE);
		IsaacCipher isaac = new IsaacCipher(new int[4]);
		OutgoingPacket[] ids = { OutgoingPacket.REMOVE_FRIEND_PACKET, OutgoingPacket.ADD_IGNORE_PACKET,
				OutgoingPacket.REMOVE_IGNORE_PACKET, OutgoingPacket.CLAN_MEMBER_PACKET, OutgoingPacket.KICK_CLAN_CHAT_PACKET };
		// Each payload starts with the count of bytes after it, as 4 for 'b', 'o', 'b', 0.
		byte[][] payloads = { { 4, 'b', 'o', 'b', 0 }, { 6, 'S', 'p', 'a', 'm', 0, 1 }, { 6, 't', 'r', 'o', 'l', 'l', 0 },
				{ 4, 0, 0, 'v', 0 }, { 5, 1, 0, 0, 'v', 0 } };
		assertEquals(5, sent.size());
		for (int i = 0; i < 5; i++) {
			// Subtraction binds tighter than &, so the sent byte minus the next keystream value is
			// masked to 8 bits.
			assertEquals(ids[i].getPacketId(), sent.get(i)[0] - isaac.nextInt() & 0xff);
			assertArrayEquals(payloads[i], Arrays.copyOfRange(sent.get(i), 1, sent.get(i).length));
		}
	}
}
