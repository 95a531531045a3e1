package net.runelite.client;

import java.applet.Applet;
import java.nio.file.Path;

/**
 * Starts the plugin framework on the applet, with its folder at home, as Launcher hands it on.
 */
public final class RuneLiteStart
{
	private RuneLiteStart()
	{
	}

	public static void start(Applet applet, Path home) throws Exception
	{
		RuneLite.clientA = applet;
		System.setProperty("dorvefen.home", home.toString());
		try
		{
			RuneLite.main(new String[0]);
		}
		finally
		{
			System.clearProperty("dorvefen.home");
		}
	}
}
