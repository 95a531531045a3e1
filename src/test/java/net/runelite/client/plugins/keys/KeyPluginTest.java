/*
 * Starts the whole client once on a real display, then drives the Key plugin through its static
 * hooks. A Ctrl+T key event is fed to the handler while SentPackets holds a world connection, and
 * the bytes captured from that connection are checked. Then the plugin's ConfigManager flips the
 * shiftToScroll option, and the static query must follow it. The packet part must run between
 * connectWorld and the connection's end, and the config part relies on the plugin manager that
 * start brought up.
 */
package net.runelite.client.plugins.keys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.runelite.client.RuneLite;
import net.runelite.client.RuneLiteStart;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.IsaacCipher;
import dorvefen.OutgoingPacket;
import dorvefen.SentPackets;

/**
 * The Key plugin, started by RuneLite's plugin manager: a Ctrl shortcut sent to the world, and the
 * shift-to-zoom option.
 */
class KeyPluginTest
{
	@BeforeAll
	static void start(@TempDir Path home) throws Exception
	{
		// A headless JVM skips the class rather than failing it, since the client needs a window.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		RuneLiteStart.start(new Applet(), home);
	}

	@Test
	void ctrlTSendsTheTeleMenuShortcutAndShiftToScrollFollowsItsOption() throws Exception
	{
		final List<byte[]> sent = SentPackets.connectWorld();
		try
		{
			KeyPlugin.handleKeyCombinations(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_T, 't'));
			// Flushed before end, so the handler's packet is in sent when the assertions read it.
			Client.GAME_CONNECTION_CONTEXT.flush();
		}
		finally
		{
			// end runs even when the handler throws, so the connection context is not left open.
			Client.GAME_CONNECTION_CONTEXT.end();
		}
		// Exactly one packet must be sent. Its first byte is the id plus the cipher's first
		// output, so the next check subtracts that output and masks to a byte; subtraction binds
		// tighter than &. A sent byte of -3 with an output of 250 gives -253 & 0xff = 3.
		assertEquals(1, sent.size());
		// The id under ISAAC, then the tele menu's action id 2.
		assertEquals(OutgoingPacket.KEYBOARD_SHORTCUT_PACKET.getPacketId(), sent.get(0)[0] - new IsaacCipher(new int[4]).nextInt() & 0xff);
		// Everything after the id byte must be that single action byte, so any extra payload
		// fails.
		assertArrayEquals(new byte[] { 2 }, Arrays.copyOfRange(sent.get(0), 1, sent.get(0).length));

		// The ConfigManager comes from the plugin's own injector, so it is the instance whose
		// values needsShiftToScroll is checked against.
		final ConfigManager config = RuneLite.getRuneLite().getPluginManager().getPlugin("Key Configuration").getInjector().getInstance(ConfigManager.class);
		assertTrue(KeyPlugin.needsShiftToScroll());
		config.setConfiguration("keys", "shiftToScroll", false);
		assertFalse(KeyPlugin.needsShiftToScroll());
		// Puts back the value the first check found, for whatever else uses this client later in
		// the run.
		config.setConfiguration("keys", "shiftToScroll", true);
	}
}
