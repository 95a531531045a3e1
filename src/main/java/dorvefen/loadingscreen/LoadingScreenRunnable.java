package dorvefen.loadingscreen;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import dorvefen.Client;
import dorvefen.ClientParameterKeys;
import dorvefen.LoadingScreenElement;
import dorvefen.MainGameCanvas;
import dorvefen.ThreadUtils;

/**
 * The loading screen's thread: until setFinished it draws, some 50 times a second, the loading
 * screen's elements and the loading bar with the current stage's message and percentage on the
 * client's canvas. Start-up stage 16 finishes it and joins THREAD.
 */
public class LoadingScreenRunnable implements Runnable {
	public static LoadingScreenRunnable INSTANCE;
	public static Thread THREAD;

	private final LoadingBar bar;
	private volatile boolean finished;
	private volatile int percentage;
	private volatile String message;
	private volatile LoadingScreenElement[] elements;
	private BufferedImage frame;

	LoadingScreenRunnable(LoadingBar bar) {
		this.bar = bar;
	}

	/**
	 * Starts the thread, with the bar of the client's LOADING_BAR_PARAMS parameter.
	 */
	static void start() {
		INSTANCE = new LoadingScreenRunnable(new LoadingBar(Client.INSTANCE.getParameter(ClientParameterKeys.LOADING_BAR_PARAMS.getName())));
		THREAD = new Thread(INSTANCE, "Loading screen");
		THREAD.setDaemon(true);
		THREAD.start();
	}

	/**
	 * What the next frames show: the bar's percentage and message, and the elements.
	 */
	void update(int percentage, String message, LoadingScreenElement[] elements) {
		this.percentage = percentage;
		this.message = message;
		this.elements = elements;
	}

	public void setFinished() {
		this.finished = true;
	}

	/**
	 * Drops the frame, so that the next one is made at the canvas's size (after a graphics change).
	 */
	void reload() {
		this.frame = null;
	}

	@Override
	public void run() {
		while (!this.finished) {
			Canvas canvas = MainGameCanvas.CANVAS;
			if (canvas != null && canvas.getWidth() > 0 && canvas.getHeight() > 0) {
				if (this.frame == null || this.frame.getWidth() != canvas.getWidth() || this.frame.getHeight() != canvas.getHeight()) {
					this.frame = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
				}
				drawFrame(this.frame);
				Graphics graphics = canvas.getGraphics();
				if (graphics != null) {
					graphics.drawImage(this.frame, 0, 0, null);
					graphics.dispose();
				}
			}
			ThreadUtils.sleep(20);
		}
	}

	/**
	 * One frame: black, the elements that are in, the bar.
	 */
	void drawFrame(BufferedImage image) {
		Graphics graphics = image.getGraphics();
		graphics.setColor(java.awt.Color.BLACK);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		LoadingScreenElement[] elements = this.elements;
		if (elements != null) {
			for (LoadingScreenElement element : elements) {
				if (element.getSlot() >= 100) {
					element.draw(graphics, image.getWidth(), image.getHeight());
				}
			}
		}
		this.bar.draw(graphics, image.getWidth(), image.getHeight(), this.percentage, this.message);
		graphics.dispose();
	}
}
