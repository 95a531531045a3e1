/*
 * Runs map loads on a worker thread from a queue of MapAreaBuffer requests. addBuffer appends a
 * request under the list's monitor and notifies. run loops forever on loadNextBuffer, which waits
 * while the queue is empty, takes the first entry and loads it through the shared
 * GameMap.INSTANCE. The volatile isRunning flag is set just before a load and cleared after it, so
 * other threads can poll isRunning to see whether the worker is busy.
 */
package dorvefen.runnables;

import java.util.LinkedList;

import dorvefen.CurrentMapScene;
import dorvefen.ExceptionWrapper;
import dorvefen.GameMap;
import dorvefen.MapAreaBuffer;
import dorvefen.ObjectDefinitionsLoader;

public class ObjectDefsLoaderRunnable implements Runnable {

	// 0 and 1
	private static int[] constants;

	public static ObjectDefsLoaderRunnable INSTANCE;

	/**
	 * Holds pending requests in arrival order; every access synchronizes on the list itself, which
	 * is also the monitor used for wait and notify.
	 */
	LinkedList<MapAreaBuffer> linkedList = new LinkedList<>();

	/**
	 * Written by the loader thread and read by others through isRunning; volatile makes each write
	 * visible without taking the queue lock.
	 */
	volatile boolean isRunning;

	static {
		initConstants();
	}

	void loadNextBuffer() {
		try {
			MapAreaBuffer mapAreaBuffer;
			synchronized (linkedList) {
				try {
					// The loader waits for a notify only while no buffer is queued.
					while (linkedList.isEmpty())
						linkedList.wait();
				} catch (InterruptedException exception) {
					// After an interruption the queue may still be empty, so pollFirst can return
					// null, which the check below skips.
					exception.printStackTrace();
				}
				mapAreaBuffer = linkedList.pollFirst();
			}
			try {
				if (isNotNull(mapAreaBuffer))
					try {
						isRunning = constants[1] != 0;
						loadBuffer(mapAreaBuffer);
					} catch (Exception exception) {
						exception.printStackTrace();
						isRunning = constants[0] != 0;
						return;
					}
				isRunning = constants[0] != 0;
			} finally {
				// The finally clears the flag on every exit path, including the early return after
				// a failed load and exceptions not caught above.
				isRunning = constants[0] != 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.k()");
		}
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	public void addBuffer(MapAreaBuffer mapAreaBuffer) {
		try {
			synchronized (linkedList) {
				linkedList.add(mapAreaBuffer);
				// notify wakes only one thread waiting on the list, since each queued buffer needs
				// just one taker.
				linkedList.notify();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.f()");
		}
	}

	public ObjectDefsLoaderRunnable() {
		isRunning = constants[0] != 0;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	@Override
	public void run() {
		try {
			while (true)
				loadNextBuffer();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.run()");
		}
	}

	void loadBuffer(MapAreaBuffer mapAreaBuffer) {
		try {
			// RELOAD is compared by reference as a marker; it reloads the current map data instead
			// of loading the buffer's scene.
			if (isSameRef(CurrentMapScene.RELOAD, mapAreaBuffer.currentScene))
				GameMap.INSTANCE.reloadMapData();
			else
				GameMap.INSTANCE.loadMapScene(mapAreaBuffer);
			// postMapLoad runs only when loadMap reports true.
			if (isNonZero(GameMap.INSTANCE.loadMap() ? 1 : 0))
				GameMap.INSTANCE.postMapLoad();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.d()");
		}
	}

	public GameMap getGameMap() {
		try {
			return GameMap.INSTANCE;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.p()");
		}
	}

	public boolean isRunning() {
		try {
			return isRunning;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.b()");
		}
	}

	public void setObjectDefsLoader(ObjectDefinitionsLoader objectDefinitionsLoader) {
		try {
			GameMap.INSTANCE.setObjectLoader(objectDefinitionsLoader);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kj.a()");
		}
	}

	private static boolean isSameRef(Object first, Object second) {
		return first == second;
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = 1 & 0;
		constants[1] = constants[0] | 1;
	}

}
