package dorvefen;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.util.Arrays;

/**
 * The software toolkit: it draws 2D into an RGB raster of its own (pixels, row by row) and shows
 * it on the client's canvas at the end of each frame. Its 3D calls keep their state and draw
 * nothing.
 */
public class JavaToolkit extends AbstractRenderer {
	public int[] pixels;
	int width;
	int height;
	Canvas canvas;
	BufferedImage image;

	public JavaToolkit(Canvas canvas, int width, int height) {
		this.canvas = canvas;
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
		DataBufferInt data = new DataBufferInt(this.pixels, this.pixels.length);
		DirectColorModel model = new DirectColorModel(32, 0xff0000, 0xff00, 0xff);
		WritableRaster raster = Raster.createWritableRaster(
				new SinglePixelPackedSampleModel(data.getDataType(), width, height, model.getMasks()), data, null);
		this.image = new BufferedImage(model, raster, false, null);
	}

	@Override
	public boolean supportsShdows() {
		return false;
	}

	/**
	 * The colour fills the whole raster; there is no depth to clear, since nothing 3D is drawn.
	 */
	@Override
	public void ba(int flags, int colour) {
		if ((flags & 1) != 0) {
			Arrays.fill(this.pixels, colour);
		}
	}

	@Override
	public int[] aq(int x, int y, int width, int height) {
		int[] area = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(this.pixels, x + (y + row) * this.width, area, row * width, width);
		}
		return area;
	}

	@Override
	public void finishFrame() {
		Graphics graphics = this.canvas.getGraphics();
		if (graphics != null) {
			graphics.drawImage(this.image, 0, 0, null);
			graphics.dispose();
		}
	}

	@Override
	public Sprite createSprite(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		return new JavaSprite(this, pixels, offset, scanWidth, width, height, alpha);
	}

	/**
	 * Each character is a sprite of its image's size (JavaFont_new).
	 */
	@Override
	public Font createFont(FontMetrics metrics, ImageDirect[] characters) {
		int[] widths = new int[characters.length];
		int[] heights = new int[characters.length];
		for (int i = 0; i < characters.length; i++) {
			widths[i] = characters[i].getWidth();
			heights[i] = characters[i].getHeight();
		}
		return new JavaFont_new(this, metrics, characters, widths, heights);
	}

	@Override
	public DisplayInfo getDisplayInfo() {
		return new DisplayInfo(this.width, this.height);
	}
}
