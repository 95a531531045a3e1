/*
 * Launches the whole client through RuneLiteStart on an Applet that records its init and start
 * calls. It then checks three things: init and start ran once each, in that order; the applet is
 * on screen; and the plugin manager loaded the Sample plugin with an injector but left it
 * disabled. The test needs a display and is skipped when headless.
 */
package net.runelite.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import net.runelite.client.plugins.Plugin;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuneLiteTest
{
	@TempDir
	Path home;

	@Test
	void mainShowsAndStartsTheClientAndLoadsThePlugins() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");

		final List<String> calls = new ArrayList<>();
		final Applet applet = new Applet()
		{
			@Override
			public void init()
			{
				calls.add("init");
			}

			@Override
			public void start()
			{
				calls.add("start");
			}
		};
		applet.setPreferredSize(new Dimension(200, 100));
		RuneLiteStart.start(applet, home);

		assertEquals(List.of("init", "start"), calls);
		// Checked on the Swing event thread, after the UI work already queued there has run.
		SwingUtilities.invokeAndWait(() -> assertTrue(applet.isShowing()));

		final Plugin plugin = RuneLite.getRuneLite().getPluginManager().getPlugin("Sample");
		assertNotNull(plugin.getInjector());
		// Left disabled because SamplePlugin declares enabledByDefault = false.
		assertFalse(RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin));
	}
}
