package dorvefen;

import java.applet.Applet;

/**
 * The applet shell that runs the client: start() runs it on a thread of its own, which calls
 * mainLoop and then mainRedraw once per tick, at the fps target that setFpsTarget sets.
 */
public abstract class GameShell extends Applet implements Runnable {

	private static final long serialVersionUID = 1L;

	private static volatile int fpsTarget = 50;

	private Thread thread;

	private volatile boolean running;

	public static void setFpsTarget(int fps) {
		fpsTarget = fps;
	}

	@Override
	public void start() {
		if (thread == null) {
			running = true;
			thread = new Thread(this, "Client");
			thread.start();
		}
	}

	@Override
	public void destroy() {
		running = false;
	}

	@Override
	public void run() {
		try {
			Timer timer = Timer.create();
			while (running) {
				// A tick that comes due late runs once: the loop skips the frames it missed.
				if (timer.sleep(fpsTarget, 1000) > 0) {
					mainLoop();
					mainRedraw();
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GameShell.run()");
		}
	}

	protected abstract void mainLoop();

	protected abstract void mainRedraw();

	/**
	 * The cache folder, which also holds the preferences files. The cache decides where it is.
	 */
	public static java.io.File BASE_CACHE_LOC;
}
