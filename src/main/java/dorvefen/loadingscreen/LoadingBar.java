package dorvefen.loadingscreen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The loading bar, as the LOADING_BAR_PARAMS parameter describes it: a comma list. The tree names
 * only the font, the colour and the art, so the places of the numbers are chosen here, once:
 *
 * 0 the bar is shown; 2, 3 its offset from the screen's centre (x, y); 4, 5 its width and height;
 * 9 the message's offset above the bar's top; 10, 11 the font's name and size; 12 the colour of
 * the text and of the bar's outline and fill; 13 to 21 the art (middle, back, outline left, right,
 * top, bottom, body left, right, fill), looked up beside this class. Places 1, 6, 7, 8 and 22 are
 * not used.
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
	final Font font;
	final Color colour;
	final Image middle;
	final Image back;
	final Image fill;

	public LoadingBar(String params) {
		String[] values = params.split(",");
		this.shown = Boolean.parseBoolean(values[0]);
		this.offsetX = Integer.parseInt(values[2]);
		this.offsetY = Integer.parseInt(values[3]);
		this.width = Integer.parseInt(values[4]);
		this.height = Integer.parseInt(values[5]);
		this.textOffset = Integer.parseInt(values[9]);
		this.font = new Font(values[10], Font.PLAIN, Integer.parseInt(values[11]));
		this.colour = new Color(Integer.decode(values[12]));
		this.middle = art(values[13]);
		this.back = art(values[14]);
		this.fill = art(values[21]);
	}

	private static Image art(String name) {
		URL url = LoadingBar.class.getResource(name);
		return url == null ? null : new ImageIcon(url).getImage();
	}

	/**
	 * Draws the bar filled to percent, with the message above it, on a screen of this size.
	 */
	public void draw(Graphics graphics, int screenWidth, int screenHeight, int percent, String message) {
		if (!this.shown) {
			return;
		}
		int x = (screenWidth - this.width) / 2 + this.offsetX;
		int y = screenHeight / 2 + this.offsetY;
		int filled = (this.width - 2) * Math.max(0, Math.min(100, percent)) / 100;
		if (this.back != null) {
			graphics.drawImage(this.back, x, y, this.width, this.height, null);
		}
		graphics.setColor(this.colour);
		graphics.drawRect(x, y, this.width - 1, this.height - 1);
		graphics.fillRect(x + 1, y + 1, filled, this.height - 2);
		if (this.fill != null) {
			graphics.drawImage(this.fill, x + 1, y + 1, filled, this.height - 2, null);
		}
		if (this.middle != null) {
			graphics.drawImage(this.middle, x + 1 + filled, y + 1, this.width - 2 - filled, this.height - 2, null);
		}
		if (message != null) {
			graphics.setFont(this.font);
			FontMetrics metrics = graphics.getFontMetrics();
			String text = message + " - " + percent + "%";
			graphics.drawString(text, (screenWidth - metrics.stringWidth(text)) / 2 + this.offsetX, y + this.textOffset);
		}
	}
}
