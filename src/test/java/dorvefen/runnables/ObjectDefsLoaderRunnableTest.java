/*
 * Checks that ObjectDefsLoaderRunnable, run on its own daemon thread, loads each queued
 * MapAreaBuffer from archive 5 and leaves GameMap.INSTANCE with that area's region id and placed
 * objects. Two areas are queued: one before the thread starts, and one after the thread is seen in
 * WAITING. That covers both a buffer already queued and a buffer that has to wake the thread.
 * awaitObjectAt polls the shared GameMap singleton until the first object has the expected y,
 * which tells the two loads apart.
 */
package dorvefen.runnables;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.CurrentMapScene;
import dorvefen.GameMap;
import dorvefen.Index5Holder;
import dorvefen.JS5Archive;
import dorvefen.MapAreaBuffer;
import dorvefen.MapRegion;
import dorvefen.StandInArchives;

/**
 * An area queued to the map-load thread is loaded there from the maps archive, whether it was
 * queued before the thread waited or while it waits.
 */
class ObjectDefsLoaderRunnableTest {

	@Test
	void loadsTheQueuedAreaOnTheMapLoadThread(@TempDir Path dir) throws Exception {
		// The region id keeps the chunk x (40) in the high byte and the chunk y (41) in the low
		// byte: 40 << 8 | 41 = 10281, the id the assertion expects for a scene at 40 * 64, 41 *
		// 64.
		int region = 40 << 8 | 41;
		// object 3 at (1, 2), type 10; in the next region object 3 at (1, 5)
		byte[] placements = { 4, 1 + (1 << 6 | 2), 10 << 2, 0, 0 };
		byte[] next = { 4, 1 + (1 << 6 | 5), 10 << 2, 0, 0 };
		try (StandInArchives archives = new StandInArchives(dir)) {
			// Each region gets file 0 as a zeroed 4 * 64 * 64 byte block and file 1 with its
			// placements; region + 1 is the chunk at y 42.
			archives.put(5, region, 0, new byte[4 * 64 * 64]).put(5, region, 1, placements);
			archives.put(5, region + 1, 0, new byte[4 * 64 * 64]).put(5, region + 1, 1, next);
			Index5Holder.idx5 = archives.open(JS5Archive.idx_5);
			ObjectDefsLoaderRunnable runnable = new ObjectDefsLoaderRunnable();
			Thread thread = new Thread(runnable, "map load");
			thread.setDaemon(true);
			runnable.addBuffer(new MapAreaBuffer(new CurrentMapScene(40 * 64, 41 * 64, 64, 64), null));
			thread.start();
			MapRegion scene = awaitObjectAt(2);
			assertArrayEquals(new int[] { region }, GameMap.INSTANCE.getRegionIds());
			assertEquals(3, scene.objects.get(0).objectId);
			assertEquals(2, scene.objects.get(0).y);

			// Spins until the loader thread parks, so the second buffer is added while it waits
			// and must wake it.
			while (thread.getState() != Thread.State.WAITING)
				Thread.sleep(1);
			runnable.addBuffer(new MapAreaBuffer(new CurrentMapScene(40 * 64, 42 * 64, 64, 64), null));
			awaitObjectAt(5);
			assertArrayEquals(new int[] { region + 1 }, GameMap.INSTANCE.getRegionIds());
		}
	}

	/**
	 * Returns the scene once its first object sits at y, or whatever scene is current after about
	 * ten seconds, so a stalled load fails at the assertions instead of hanging.
	 */
	private static MapRegion awaitObjectAt(int y) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		MapRegion scene = GameMap.INSTANCE.getSceneObjectManager();
		while ((scene == null || scene.objects.isEmpty() || scene.objects.get(0).y != y)
				&& System.currentTimeMillis() < end) {
			Thread.sleep(2);
			scene = GameMap.INSTANCE.getSceneObjectManager();
		}
		return scene;
	}
}
