/*
 * Stand-in game server: the groups client start-up waits for, written once per run into a folder
 * of their own in UpdateContent's layout; UpdateContent serves them where the content folder does
 * not give the same group. Each is in the format the client's decoder reads:
 *
 *   10/0-huffman        the chat-text code lengths (Huffman): every byte value 8 bits long
 *   13/1                the metrics of font 1 (FontMetricDefinitionsLoader)
 *   32/0                the loading-screen image, as a PNG file
 *   32/1                font 1's characters: a sprite of 256 frames, one per character code,
 *                       in the client's own sprite format (ImageUtils), which the font reads
 *   8/1                 font 1's characters again, in the sprite archive stages 6 and 11 use
 *   33/0/0, 33/1/0      the loading-screen list and its one element (LoadingScreenData)
 *   28/<client>         the client defaults (ClientDefaultsConfig): font 1
 *   28/2, 3, 4, 8, 10   the render-animation, identity-kit, login-music, input and world-map
 *                       defaults: each empty (opcode 0 alone)
 *   28/5                the player-body defaults: the login interface, LOGIN_INTERFACE
 *   8/<login sprite>    the login interface's sprite, as a PNG file
 *   3/<login>/0         the login interface: one sprite component (type 5) of that sprite
 *   30/<n>-<library>    the libraries the client loads (LibraryLoader); the native ones are
 *                       Java stand-ins here, so each group holds just its library's name
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import dorvefen.DefaultsGroup;

public class StartupContent
{
	/** The font the defaults list; its sprite group in 32 and metrics group in 13. */
	static final int FONT = 1;
	/** The login interface's group in 3: 1, a number chosen here (the tree gives none). */
	static final int LOGIN_INTERFACE = 1;
	/** The login interface's sprite, its group in 8: 2, a number chosen here. */
	static final int LOGIN_SPRITE = 2;
	/** The libraries, in the order of their groups. */
	static final String[] LIBRARIES = { "jaclib", "jaggl", "jagdx", "sw3d", "hw3d", "jagtheora" };

	private static File folder;

	/** The folder, written on the first call. */
	public static synchronized File folder() throws IOException
	{
		if (folder == null)
		{
			File dir = Files.createTempDirectory("standin-startup").toFile();
			dir.deleteOnExit();
			write(dir, "10/0-huffman.dat", huffman());
			write(dir, "13/" + FONT + ".dat", fontMetrics());
			write(dir, "32/0.dat", png(200, 60, new Color(0x5a3c1e)));
			write(dir, "32/" + FONT + ".dat", fontCharacters());
			write(dir, "8/" + FONT + ".dat", fontCharacters());
			write(dir, "33/0/0.dat", new byte[] { 0, 1, 1, 0, 0, (byte) 0xff, (byte) 0x9c, (byte) 0xff, (byte) 0x88 });
			write(dir, "33/1/0.dat", new byte[] { 0, 0 });
			write(dir, "28/" + DefaultsGroup.CLIENT_DEFAULTS_GROUP.id + ".dat", new byte[] { 1, 1, 0, FONT, 0 });
			for (int group : new int[] { 2, 3, DefaultsGroup.LOGIN_SCREEN_MUSIC_GROUP.id, 8, DefaultsGroup.WORLDMAP_DEFAULT_1.id })
			{
				write(dir, "28/" + group + ".dat", new byte[] { 0 });
			}
			write(dir, "28/5.dat", new byte[] { 4, 0, LOGIN_INTERFACE, 0 });
			write(dir, "8/" + LOGIN_SPRITE + ".dat", png(200, 60, new Color(0x1e3c5a)));
			write(dir, "3/" + LOGIN_INTERFACE + "/0.dat", new byte[] { 1, 5, 2, 0, 0, 0, LOGIN_SPRITE, 0 });
			for (int i = 0; i < LIBRARIES.length; i++)
			{
				write(dir, "30/" + i + "-" + LIBRARIES[i] + ".dat", LIBRARIES[i].getBytes(StandardCharsets.US_ASCII));
			}
			folder = dir;
		}
		return folder;
	}

	private static void write(File dir, String path, byte[] data) throws IOException
	{
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		// Folders before files, shallow before deep: at exit they are deleted in the reverse order.
		String[] parts = path.split("/");
		File parent = dir;
		for (int i = 0; i < parts.length - 1; i++)
		{
			parent = new File(parent, parts[i]);
			parent.deleteOnExit();
		}
		Files.write(file.toPath(), data);
		file.deleteOnExit();
	}

	/** Every byte value gets an 8-bit code: a complete code the client can build. */
	static byte[] huffman()
	{
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 8);
		return lengths;
	}

	/** 256 advances of 6 pixels, then an ascent of 10. */
	static byte[] fontMetrics()
	{
		byte[] metrics = new byte[257];
		Arrays.fill(metrics, (byte) 6);
		metrics[256] = 10;
		return metrics;
	}

	/**
	 * The characters as a direct sprite (format bit set, type 0, no alpha): 256 frames of 6 by 12,
	 * each its character (the byte in windows-1252) drawn white with the baseline at 10, the rest
	 * magenta, which the client makes transparent.
	 */
	static byte[] fontCharacters() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(new byte[] { 0, 0, 0, 6, 0, 12 });
		BufferedImage image = new BufferedImage(6, 12, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
		for (int code = 0; code < 256; code++)
		{
			graphics.setColor(Color.MAGENTA);
			graphics.fillRect(0, 0, 6, 12);
			graphics.setColor(Color.WHITE);
			graphics.drawString(new String(new byte[] { (byte) code }, "windows-1252"), 0, 10);
			for (int pixel : image.getRGB(0, 0, 6, 12, null, 0, 6))
			{
				bytes.write(new byte[] { (byte) (pixel >> 16), (byte) (pixel >> 8), (byte) pixel });
			}
		}
		graphics.dispose();
		bytes.write(new byte[] { (byte) 0x81, 0 });
		return bytes.toByteArray();
	}

	static byte[] png(int width, int height, Color colour) throws IOException
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(colour);
		graphics.fillRect(0, 0, width, height);
		graphics.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}
}
