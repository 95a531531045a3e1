package dorvefen.runnables;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work that is handed off from the game loop, such as a map
 * reload after a draw-distance change. Launcher starts it before the client exists.
 */
public class ExecutorsManager {

	public static ExecutorService THREAD_POOL;

	public static void init() {
		THREAD_POOL = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "Client worker");
			thread.setDaemon(true);
			return thread;
		});
	}
}
