package dorvefen.runnables;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.RandomAccessFile;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.ResourceCache;

/**
 * The disk worker: a read right after a write of the same key sees the written bytes, whether the
 * write is still queued or done, and a load on the worker thread reads them from disk.
 */
class ConnectionThreadTest {

	@Test
	void readAfterWriteOfTheSameKeyGivesTheData(@TempDir Path dir) throws Exception {
		ConnectionThread thread = new ConnectionThread();
		try (RandomAccessFile data = new RandomAccessFile(dir.resolve("cache.dat").toFile(), "rw");
				RandomAccessFile index = new RandomAccessFile(dir.resolve("cache.idx0").toFile(), "rw")) {
			ResourceCache cache = new ResourceCache(data, index);
			byte[] bytes = { 7, 8, 9 };
			thread.createNewWriteTask(12, bytes, cache);
			CacheRequest read = thread.createNewReadTask(12, cache);
			assertFalse(read.waiting);
			assertArrayEquals(bytes, read.getData());

			CacheRequest load = thread.createNewLoadTask(12, cache);
			long end = System.currentTimeMillis() + 10000;
			while (load.waiting && System.currentTimeMillis() < end)
				Thread.sleep(5);
			assertArrayEquals(bytes, load.getData());
			assertEquals(0, thread.taskCount);
		} finally {
			thread.stopRunnable();
		}
	}
}
