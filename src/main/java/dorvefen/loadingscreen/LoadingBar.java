package dorvefen.loadingscreen;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import dorvefen.AbstractRenderer;
import dorvefen.Font;
import dorvefen.FontHolder;
import dorvefen.FontMetrics;
import dorvefen.Sprite;

/**
 * The loading bar, as the LOADING_BAR_PARAMS parameter describes it: a comma list. The tree names
 * only the font, the colour and the art, so the places of the numbers are chosen here, once:
 *
 * 0 the bar is shown; 2, 3 its offset from the screen's centre (x, y); 4, 5 its width and height;
 * 9 the message's y offset from the bar's top; 12 the colour of the text and of the bar's outline
 * and fill; 13 to 21 the art (middle, back, outline left, right, top, bottom, body left, right,
 * fill), looked up beside this class. Places 10, 11 (a font's name and size) name what the cache
 * does not hold: the message is drawn in the interface font that the toolkit makes from the
 * cache's font (FontHolder.FONT, from stage 4 on). Places 1, 6, 7, 8 and 22 are not used.
 *
 * The art in the tree is blank: the outline and fill are drawn in the colour, and the art over
 * them.
 */
public class LoadingBar {
	final boolean shown;
	final int offsetX;
	final int offsetY;
	final int width;
	final int height;
	final int textOffset;
	final int colour;
	final String[] art;
	// The art as sprites of the toolkit they were made for: middle, back and fill; and the white
	// pixel the edges and the fill are drawn with.
	private AbstractRenderer artToolkit;
	private Sprite[] artSprites;
	private Sprite pixel;

	public LoadingBar(String params) {
		String[] values = params.split(",");
		this.shown = Boolean.parseBoolean(values[0]);
		this.offsetX = Integer.parseInt(values[2]);
		this.offsetY = Integer.parseInt(values[3]);
		this.width = Integer.parseInt(values[4]);
		this.height = Integer.parseInt(values[5]);
		this.textOffset = Integer.parseInt(values[9]);
		this.colour = 0xff000000 | Integer.decode(values[12]);
		this.art = new String[] { values[13], values[14], values[21] };
	}

	private static Sprite art(AbstractRenderer toolkit, String name) {
		try (InputStream in = LoadingBar.class.getResourceAsStream(name)) {
			BufferedImage image = in == null ? null : ImageIO.read(in);
			if (image == null) {
				return null;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			return toolkit.createSprite(image.getRGB(0, 0, width, height, null, 0, width), 0, width, width, height, true);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Draws the bar filled to percent, with the message above it, with the toolkit on its frame of
	 * this size. The toolkit fills no rectangles, so each edge and the fill is a white pixel
	 * stretched over its area in the colour.
	 */
	public void draw(AbstractRenderer toolkit, int screenWidth, int screenHeight, int percent, String message) {
		if (!this.shown) {
			return;
		}
		int x = (screenWidth - this.width) / 2 + this.offsetX;
		int y = screenHeight / 2 + this.offsetY;
		int filled = (this.width - 2) * Math.max(0, Math.min(100, percent)) / 100;
		if (this.artToolkit != toolkit) {
			this.artToolkit = toolkit;
			this.artSprites = new Sprite[this.art.length];
			for (int i = 0; i < this.art.length; i++) {
				this.artSprites[i] = art(toolkit, this.art[i]);
			}
			this.pixel = toolkit.createSprite(new int[] { 0xffffff }, 0, 1, 1, 1);
		}
		if (this.artSprites[1] != null) {
			this.artSprites[1].drawScaled(x, y, this.width, this.height, -1, 1);
		}
		this.pixel.drawScaled(x, y, this.width, 1, this.colour, 0);
		this.pixel.drawScaled(x, y + this.height - 1, this.width, 1, this.colour, 0);
		this.pixel.drawScaled(x, y, 1, this.height, this.colour, 0);
		this.pixel.drawScaled(x + this.width - 1, y, 1, this.height, this.colour, 0);
		this.pixel.drawScaled(x + 1, y + 1, filled, this.height - 2, this.colour, 0);
		if (this.artSprites[2] != null) {
			this.artSprites[2].drawScaled(x + 1, y + 1, filled, this.height - 2, -1, 1);
		}
		if (this.artSprites[0] != null) {
			this.artSprites[0].drawScaled(x + 1 + filled, y + 1, this.width - 2 - filled, this.height - 2, -1, 1);
		}
		Font font = FontHolder.FONT;
		FontMetrics metrics = FontMetrics.INSTANCE;
		if (message != null && font != null && metrics != null) {
			String text = message + " - " + percent + "%";
			font.drawString(text, (screenWidth - metrics.stringWidth(text)) / 2 + this.offsetX, y + this.textOffset, this.colour, 0);
		}
	}
}
