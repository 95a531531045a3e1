package net.runelite.client.util;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Image helpers for plugins.
 */
public class ImageUtil
{
	private ImageUtil()
	{
	}

	/**
	 * Reads an image resource found, like Class.getResourceAsStream, relative to the class's package.
	 */
	public static BufferedImage loadImageResource(final Class<?> c, final String path)
	{
		try (InputStream in = c.getResourceAsStream(path))
		{
			return ImageIO.read(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("Unable to read image resource " + path, e);
		}
	}
}
