package dorvefen.loadingscreen;

import dorvefen.AbstractRenderer;
import dorvefen.Client;
import dorvefen.ClientParameterKeys;
import dorvefen.LoadingScreenElement;
import dorvefen.OverlayDefinitions;
import dorvefen.ThreadUtils;

/**
 * The loading screen's thread: until setFinished it draws, some 50 times a second, the loading
 * screen's elements and the loading bar with the current stage's message and percentage with the
 * current toolkit, which shows the frame on the client's canvas. Start-up stage 16 finishes it and
 * joins THREAD before it changes the display mode. Meanwhile the client thread draws nothing with
 * the toolkit (Client.mainRedraw waits for this thread's end), so this thread alone draws into its
 * frame.
 */
public class LoadingScreenRunnable implements Runnable {
	public static LoadingScreenRunnable INSTANCE;
	public static Thread THREAD;

	private final LoadingBar bar;
	private volatile boolean finished;
	private volatile int percentage;
	private volatile String message;
	private volatile LoadingScreenElement[] elements;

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

	@Override
	public void run() {
		while (!this.finished) {
			AbstractRenderer toolkit = OverlayDefinitions.CURRENT_TOOLKIT;
			if (toolkit != null) {
				drawFrame(toolkit);
				toolkit.finishFrame();
			}
			ThreadUtils.sleep(20);
		}
	}

	/**
	 * One frame, at the toolkit's size: black, the elements that are in, the bar.
	 */
	void drawFrame(AbstractRenderer toolkit) {
		int width = toolkit.getDisplayInfo().getWidth();
		int height = toolkit.getDisplayInfo().getHeight();
		toolkit.ba(1, 0);
		LoadingScreenElement[] elements = this.elements;
		if (elements != null) {
			for (LoadingScreenElement element : elements) {
				if (element.getSlot() >= 100) {
					element.draw(toolkit, width, height);
				}
			}
		}
		this.bar.draw(toolkit, width, height, this.percentage, this.message);
	}
}
