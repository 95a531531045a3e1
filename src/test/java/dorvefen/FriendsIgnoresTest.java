/*
 * Checks FriendsIgnores.addFriend and addIgnore against lists held in Client statics, reading each
 * refusal back as the newest chat line. Names match without regard to case and with underscores
 * matching spaces: "alice" and "old_name" match Alice and her previous name, "Troll Account"
 * matches the ignore's account name, and "ME" matches the player's own. The plain friend limit of
 * 200 is checked before duplicates. EXTENDED_FRIENDS_LIMIT lifts it up to the array length.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;

import net.runelite.client.RuneLite;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorvefen.chatbox.ChatboxUtils;

/**
 * The rules of adding friends and ignores: the limits, the player's own name, names already on
 * either list. Each refusal is a chat line.
 */
class FriendsIgnoresTest {

	@BeforeAll
	static void startPlugins() throws Exception {
		// Skipped on a headless machine, since starting the framework needs a display.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// Started once per JVM. A running RuneLite is reused, and so is a Client that already
		// exists.
		if (RuneLite.getRuneLite() == null) {
			// The framework is handed the client that Launcher creates first.
			if (Client.INSTANCE == null) {
				new Client();
			}
			net.runelite.client.RuneLiteStart.start(new Applet(), Files.createTempDirectory("friends"));
		}
	}

	@BeforeEach
	void lists() {
		// Each test starts from one friend, Alice with the previous name "Old name", and one
		// ignore, Troll with the account troll_account.
		Client.FRIENDS_LIST_SIZE = 0;
		Client.IGNORE_LIST_SIZE = 0;
		Client.EXTENDED_FRIENDS_LIMIT = false;
		// The local player exists only once logged in to a world.
		Player.LOCAL_PLAYER = new Player();
		// The own-name check compares against this field of the local player.
		Player.LOCAL_PLAYER.currentFriendsChat = "Me";
		Client.FRIENDS_DISPLAY_NAMES[Client.FRIENDS_LIST_SIZE] = "Alice";
		Client.FRIENDS_PREVIOUS_NAMES[Client.FRIENDS_LIST_SIZE++] = "Old name";
		Client.IGNORES_DISPLAY_NAMES[Client.IGNORE_LIST_SIZE] = "Troll";
		Client.IGNORES_USERNAMES[Client.IGNORE_LIST_SIZE++] = "troll_account";
	}

	private static String lastLine() {
		// Index 0 is read as the newest message.
		return ChatboxUtils.getChatMessageByIndex(0).message;
	}

	@Test
	void namesOnEitherListOrTheOwnAreRefused() {
		FriendsIgnores.addFriend("alice");
		assertEquals("alice is already on your friend list.", lastLine());
		FriendsIgnores.addFriend("old_name");
		assertEquals("old_name is already on your friend list.", lastLine());
		// Matches the ignore's account name troll_account, not its display name.
		FriendsIgnores.addFriend("Troll Account");
		assertEquals("Please remove Troll Account from your ignore list first.", lastLine());
		FriendsIgnores.addFriend("ME");
		assertEquals("You cannot add yourself to your own friend list.", lastLine());
		FriendsIgnores.addIgnore("troll", false);
		assertEquals("troll is already on your ignore list.", lastLine());
		FriendsIgnores.addIgnore("Alice", true);
		assertEquals("Please remove Alice from your friend list first.", lastLine());
		FriendsIgnores.addIgnore("me", false);
		assertEquals("You cannot add yourself to your own ignore list.", lastLine());
	}

	@Test
	void theFriendLimitIs200UnlessExtended() {
		// At 200 even a name already on the list is refused as full. With the extended limit the
		// duplicate check is reached instead.
		Client.FRIENDS_LIST_SIZE = 200;
		FriendsIgnores.addFriend("alice");
		assertEquals("Your friend list is full.", lastLine());
		Client.EXTENDED_FRIENDS_LIMIT = true;
		FriendsIgnores.addFriend("alice");
		assertEquals("alice is already on your friend list.", lastLine());
		// With every array slot used, the extended limit refuses too.
		Client.FRIENDS_LIST_SIZE = Client.FRIENDS_DISPLAY_NAMES.length;
		FriendsIgnores.addFriend("alice");
		assertEquals("Your friend list is full.", lastLine());
		// MAX_IGNORES is the ignore-list limit; there is no extended form.
		Client.IGNORE_LIST_SIZE = FriendsIgnores.MAX_IGNORES;
		FriendsIgnores.addIgnore("alice", false);
		assertEquals("Your ignore list is full.", lastLine());
	}
}
