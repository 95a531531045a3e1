/*
 * Boots the whole client once for the class and drives the Chatbox plugin only through
 * ConfigManager changes, checking their effects on static client state. As chatboxTimeStamp
 * changes, history lines gain and lose a two-digit hh:mm prefix in brackets. chatboxLock hides the
 * chat input component, turns off ChatboxUtils.CHAT_ENABLED and empties a client-script string.
 * The interface table and strings the test replaces are shared statics, so they are set back
 * afterwards.
 */
package net.runelite.client.plugins.chatbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.Arrays;

import net.runelite.client.RuneLite;
import net.runelite.client.RuneLiteStart;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.GraphicsDefinitionsLoader;
import dorvefen.IComponentDefinition;
import dorvefen.LoadedInterface;
import dorvefen.chatbox.ChatMessageType;
import dorvefen.chatbox.ChatboxUtils;
import dorvefen.configs.ConfigUtils;

/**
 * The Chatbox plugin, started by RuneLite's plugin manager, stamps the chat history and locks the
 * chat input as its settings change.
 */
class ChatboxPluginTest
{
	/**
	 * Runs once before the tests, is skipped without a display, and makes the temp folder the
	 * client home.
	 */
	@BeforeAll
	static void start(@TempDir Path home) throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		RuneLiteStart.start(new Applet(), home);
	}

	/**
	 * Builds a loaded interface with the given number of blank components, so the plugin can reach
	 * them by child id.
	 */
	private static LoadedInterface open(int components)
	{
		final LoadedInterface loaded = new LoadedInterface();
		loaded.providedICompDefs = new IComponentDefinition[components];
		Arrays.setAll(loaded.providedICompDefs, i -> new IComponentDefinition());
		return loaded;
	}

	@Test
	void timestampsAndLockFollowTheSettings()
	{
		final ConfigManager config = RuneLite.getRuneLite().getPluginManager().getPlugin("Chatbox").getInjector().getInstance(ConfigManager.class);
		// Clearing first puts the welcome line at index 0.
		ChatboxUtils.clearChatboxHistory();
		ChatboxUtils.appendChatMessage(ChatMessageType.GAME_MESSAGE, "Welcome");
		config.setConfiguration("chatbox", "chatboxTimeStamp", true);
		// Turning the stamp on rewrites a line already in the history.
		assertTrue(ChatboxUtils.getChatMessageByIndex(0).message.matches("\\[\\d\\d:\\d\\d\\]Welcome"));
		config.setConfiguration("chatbox", "chatboxTimeStamp", false);
		assertEquals("Welcome", ChatboxUtils.getChatMessageByIndex(0).message);

		// The chat interface (137) with its input (child 55), and interface 752 whose child 3 is hidden.
		GraphicsDefinitionsLoader.LOADED_INTERFACES = new LoadedInterface[753];
		GraphicsDefinitionsLoader.LOADED_INTERFACES[137] = open(181);
		GraphicsDefinitionsLoader.LOADED_INTERFACES[752] = open(4);
		GraphicsDefinitionsLoader.LOADED_INTERFACES[752].providedICompDefs[3].isHidden = true;
		final IComponentDefinition input = GraphicsDefinitionsLoader.LOADED_INTERFACES[137].providedICompDefs[55];
		// The client-script strings, of which the lock clears the typed text (1).
		final String[] strings = ConfigUtils.CS_VAR_STRING_ARRAY;
		ConfigUtils.CS_VAR_STRING_ARRAY = new String[] { null, "typed" };
		// Chat starts enabled so the lock's effect on it shows.
		ChatboxUtils.CHAT_ENABLED = true;
		try
		{
			config.setConfiguration("chatbox", "chatboxLock", true);
			assertTrue(input.isHidden);
			assertFalse(ChatboxUtils.CHAT_ENABLED);
			assertEquals("", ConfigUtils.CS_VAR_STRING_ARRAY[1]);
			config.setConfiguration("chatbox", "chatboxLock", false);
			assertFalse(input.isHidden);
			assertTrue(ChatboxUtils.CHAT_ENABLED);
		}
		finally
		{
			// Sets the shared statics back so later tests in the same JVM start from them.
			GraphicsDefinitionsLoader.LOADED_INTERFACES = null;
			ConfigUtils.CS_VAR_STRING_ARRAY = strings;
			ChatboxUtils.CHAT_ENABLED = false;
		}
	}
}
