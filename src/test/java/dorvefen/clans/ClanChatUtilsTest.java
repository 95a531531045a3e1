/*
 * Checks that the clan and quick chat calls turn into packets on a world connection. Each test
 * connects first, so the list from SentPackets.connectWorld gathers every packet flushed from then
 * on, and each test ends the connection afterwards. One test removes the cipher and expects
 * nothing to be sent. The other decodes each packet id by subtracting the next value of a new
 * IsaacCipher, one value per packet in send order, and compares each payload byte by byte.
 */
package dorvefen.clans;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.IsaacCipher;
import dorvefen.JS5Archive;
import dorvefen.Js5ConfigGroup;
import dorvefen.OutgoingPacket;
import dorvefen.SentPackets;
import dorvefen.StandInArchives;
import dorvefen.chatbox.ChatboxUtils;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.quickchat.QuickChatMessageDefsLoader;
import dorvefen.quickchat.QuickChatUtils;

class ClanChatUtilsTest {

	// Each flushed packet as the world connection wrote it: the id under ISAAC, then the payload.
	private List<byte[]> sent;

	@BeforeEach
	void connectToAWorld() {
		// A fresh list for each test, so sizes and indices count only this test's packets.
		sent = SentPackets.connectWorld();
	}

	@AfterEach
	void disconnect() {
		// GAME_CONNECTION_CONTEXT is static, so it is ended here before the next test connects
		// again.
		Client.GAME_CONNECTION_CONTEXT.end();
	}

	@Test
	void kickWithNoPacketSendsNothing() throws Exception {
		// A one-member channel installed as ClanChannel.INSTANCE, so index 0 passed to the kick
		// names the guest.
		ClanChannel channel = new ClanChannel();
		ClanMember guest = new ClanMember();
		guest.rank = -1;
		guest.name = "guest";
		channel.members = new ClanMember[] { guest };
		channel.memberCount = 1;
		ClanChannel.INSTANCE = channel;
		// No cipher, so no packet can be prepared.
		Client.GAME_CONNECTION_CONTEXT.isaac = null;
		ClanChatUtils.kickClanChatPacket(true, 0);
		Client.GAME_CONNECTION_CONTEXT.flush();
		// Flushing still adds nothing to the list.
		assertTrue(sent.isEmpty());
	}

	@Test
	void quickChatInEachChannel(@TempDir Path dir) throws Exception {
		ClientScriptContext context = new ClientScriptContext();
		// Phrase 0x0102 has one slot of two bytes.
		try (StandInArchives archives = new StandInArchives(dir)) {
			// The file id matches the phrase id pushed below, and the two bytes are the data for
			// that phrase.
			archives.put(2, Js5ConfigGroup.QUICK_CHAT_MESSAGE_GROUP.archiveId, 0x0102, new byte[] { 1, 2 });
			QuickChatMessageDefsLoader.INSTANCE = new QuickChatMessageDefsLoader(archives.open(JS5Archive.idx_2));
			// The value 0x0304 goes on first and the phrase id 0x0102 on top.
			context.intStack[context.intStackPtr++] = 0x0304;
			context.intStack[context.intStackPtr++] = 0x0102;
			QuickChatUtils.setQuickChatMessage(context);
		}
		// All three sends use the message that setQuickChatMessage stored in this context; the
		// private one also pops "bob" from the object stack.
		ChatboxUtils.sendFriendsChatQuickChatMessage(context);
		ClanChatUtils.sendGuestClanQuickChatMessage(context);
		context.objectStack[context.objectStackPtr++] = "bob";
		QuickChatUtils.sendQuickChatPrivateMessage(context);
		Client.GAME_CONNECTION_CONTEXT.flush();

		IsaacCipher isaac = new IsaacCipher(new int[4]);
		OutgoingPacket[] ids = { OutgoingPacket.QUICK_CHAT_PACKET, OutgoingPacket.QUICK_CHAT_PACKET, OutgoingPacket.QUICK_CHAT_PRIVATE_MESSAGE };
		// The size byte, then the channel (1 friends chat, 3 guest clan) or the recipient, the
		// phrase id and its value.
		byte[][] payloads = { { 5, 1, 1, 2, 3, 4 }, { 5, 3, 1, 2, 3, 4 }, { 8, 'b', 'o', 'b', 0, 1, 2, 3, 4 } };
		assertEquals(3, sent.size());
		for (int i = 0; i < 3; i++) {
			// Subtraction binds tighter than &, so this is (first byte - next ISAAC value) & 0xff,
			// which undoes the masking.
			assertEquals(ids[i].getPacketId(), sent.get(i)[0] - isaac.nextInt() & 0xff);
			assertArrayEquals(payloads[i], Arrays.copyOfRange(sent.get(i), 1, sent.get(i).length));
		}
	}
}
