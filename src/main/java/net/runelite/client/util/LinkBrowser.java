package net.runelite.client.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opens a link in the user's browser where the desktop allows it, and logs it where it does not.
 */
public class LinkBrowser
{
	private static final Logger log = LoggerFactory.getLogger(LinkBrowser.class);

	private LinkBrowser()
	{
	}

	public static void browse(final String url)
	{
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		{
			log.info("No browser to open {}", url);
			return;
		}

		try
		{
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (IOException | URISyntaxException e)
		{
			log.warn("Unable to open {}", url, e);
		}
	}
}
