package net.runelite.client.plugins.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import club.minnced.discord.rpc.DiscordRichPresence;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.nio.file.Path;

import net.runelite.api.GameState;
import net.runelite.client.RuneLite;
import net.runelite.client.RuneLiteStart;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Discord plugin, started by RuneLite's plugin manager, words the presence it hands the
 * Discord stand-in after the client's game state.
 */
class DiscordPluginTest
{
	@BeforeAll
	static void start(@TempDir Path home) throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		RuneLiteStart.start(new Applet(), home);
	}

	@Test
	void loginScreenShowsTheInMenuPresenceWhileEnabled() throws Exception
	{
		final PluginManager manager = RuneLite.getRuneLite().getPluginManager();
		final Plugin discord = manager.getPlugin("Discord");
		// The stand-in only logs what it is given, so the presence is read from the plugin.
		final Field field = DiscordPlugin.class.getDeclaredField("richPresence");
		field.setAccessible(true);
		final DiscordRichPresence presence = (DiscordRichPresence) field.get(discord);

		DiscordPlugin.onGameStateChanged(GameState.CHECKING_FOR_UPDATES);
		assertEquals("Loading", presence.details);
		DiscordPlugin.onGameStateChanged(GameState.LOGIN_SCREEN);
		assertEquals("At the login screen", presence.details);
		assertEquals("", presence.state);
		assertEquals("big_image", presence.largeImageKey);

		manager.setPluginEnabled(discord, false);
		DiscordPlugin.onGameStateChanged(GameState.LOGGED_IN_LOBBY);
		assertEquals("At the login screen", presence.details);
	}
}
