/*
 * Feeds chat packets to FriendsListPackets.decodePacket and checks the history ChatboxUtils keeps.
 * The newest lines come first, and lines past 100 are dropped. Timestamps appear while the Chatbox
 * plugin setting is on and vanish when it is off. Friend login notices are taken from the client's
 * queue. The plugin framework starts once for the class, and each test clears the shared static
 * history first.
 */
package dorvefen.chatbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;

import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Plugin;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dorvefen.Client;
import dorvefen.ConnectionContext;
import dorvefen.FriendLoginNode;
import dorvefen.FriendsListPackets;
import dorvefen.IncommingPacket;
import dorvefen.RsByteBuffer;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * Chat lines from the server in the 100-line history, and the timestamps the Chatbox plugin's
 * setting puts on them.
 */
class ChatboxUtilsTest {

	@BeforeAll
	static void startPlugins() throws Exception {
		// Skipped without a display, since the framework is started with an Applet.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// The framework is handed the client that Launcher creates first.
		if (Client.INSTANCE == null) {
			new Client();
		}
		net.runelite.client.RuneLiteStart.start(new Applet(), Files.createTempDirectory("chatbox"));
	}

	private static void receive(ChatMessageType type, String name, String text) {
		ConnectionContext context = new ConnectionContext();
		context.incommingPacket = IncommingPacket.CHAT_MESSAGE_PACKET;
		// Fields in the order the decoder reads them: type, a zero byte, the lower-case name, the
		// name twice, an empty string, 65535, then the text; the position is rewound so decoding
		// starts at the type.
		RsByteBuffer packet = context.in;
		packet.writeByte(type.getType());
		packet.writeByte(0);
		packet.writeString(name.toLowerCase());
		packet.writeString(name);
		packet.writeString(name);
		packet.writeString("");
		packet.writeShort(65535);
		packet.writeString(text);
		packet.currentPosition = 0;
		FriendsListPackets.decodePacket(context, context.in);
	}

	private static void setTimestamps(boolean on) {
		Plugin chatbox = RuneLite.getRuneLite().getPluginManager().getPlugin("Chatbox");
		// The setting is chatboxTimeStamp in the chatbox group, changed through the plugin's own
		// ConfigManager.
		chatbox.getInjector().getInstance(ConfigManager.class).setConfiguration("chatbox", "chatboxTimeStamp", on);
	}

	@Test
	void serverLinesKeepTheNewest100NewestFirst() {
		ChatboxUtils.clearChatboxHistory();
		// 101 lines, one more than the history holds.
		for (int i = 1; i <= 101; i++) {
			receive(ChatMessageType.GAME_MESSAGE, "", "line " + i);
		}
		ClientScriptContext context = new ClientScriptContext();
		context.intStack[context.intStackPtr++] = 0;
		ChatboxUtils.getChatMessageText(context);
		assertEquals("line 101", context.objectStack[0]);
		assertEquals("line 2", ChatboxUtils.getChatMessageByIndex(99).message);
		assertEquals(101, ChatboxUtils.TOTAL_MESSAGE_COUNT.get());
		// Each newer line's messageIndex is one more than the line before it.
		assertEquals(ChatboxUtils.getChatMessageByIndex(1).messageIndex + 1, ChatboxUtils.getChatMessageByIndex(0).messageIndex);
		assertEquals(-1, ChatboxUtils.getChatMessageByIndex(0).quickChatMessageId);
	}

	@Test
	void timestampsFollowTheChatboxSetting() {
		ChatboxUtils.clearChatboxHistory();
		receive(ChatMessageType.GAME_MESSAGE, "", "Welcome");
		receive(ChatMessageType.PM, "Zezima", "hi");
		// Turning the setting on stamps lines already in the history as well as new arrivals.
		setTimestamps(true);
		try {
			assertTrue(ChatboxUtils.getChatMessageByIndex(1).message.matches("\\[\\d\\d:\\d\\d\\]Welcome"));
			assertTrue(ChatboxUtils.getChatMessageByIndex(0).crownedName.matches("\\[\\d\\d:\\d\\d\\]Zezima"));
			receive(ChatMessageType.PUBLIC, "Bob", "yo");
			assertTrue(ChatboxUtils.getChatMessageByIndex(0).crownedName.matches("\\[\\d\\d:\\d\\d\\]Bob"));
		} finally {
			setTimestamps(false);
		}
		// With the setting off, the stamps are gone from both old and new lines.
		assertEquals("Welcome", ChatboxUtils.getChatMessageByIndex(2).message);
		assertEquals("Bob", ChatboxUtils.getChatMessageByIndex(0).crownedName);
	}

	@Test
	void friendLoginsAreAnnouncedAfterFiveSeconds() {
		ChatboxUtils.clearChatboxHistory();
		// The queue is the client's own, shared with every other test.
		Client.friendLoginQueue.clear();
		// Logins are compared in seconds: Alice and Bob are 6 seconds old, past the 5-second
		// delay, while Carol is not.
		long now = Client.currentTimeMillis() / 1000L;
		Client.friendLoginQueue.pushBack(new FriendLoginNode("Alice", 3, now - 6));
		Client.friendLoginQueue.pushBack(new FriendLoginNode("Bob", 0, now - 6));
		Client.friendLoginQueue.pushBack(new FriendLoginNode("Carol", 0, now));
		ChatboxUtils.sendFriendLoginMessage();
		// Bob's node with 0 is announced as a logout and Alice's with 3 as a login, with Bob's the
		// newer line.
		assertEquals("Bob has logged out.", ChatboxUtils.getChatMessageByIndex(0).message);
		assertEquals("Alice has logged in.", ChatboxUtils.getChatMessageByIndex(1).message);
		assertEquals(ChatMessageType.FRIENDS_STATUS, ChatboxUtils.getChatMessageByIndex(0).type);
		// Only Carol remains in the queue.
		assertEquals("Carol", ((FriendLoginNode) Client.friendLoginQueue.head()).displayName);
		assertEquals(null, Client.friendLoginQueue.next());
	}
}
