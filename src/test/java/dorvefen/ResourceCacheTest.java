/*
 * Writes entries through two ResourceCache instances that share one data file but keep separate
 * index files, then reads them back by key. Rewriting a key must return only the newest bytes, and
 * a key must be found only through the index it was written with.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk cache: entries by key, a key written again, two archives sharing the data file.
 */
class ResourceCacheTest {

	@Test
	void writtenEntriesReadBackByKey(@TempDir Path dir) throws Exception {
		File data = dir.resolve("cache.dat").toFile();
		try (RandomAccessFile dataFile = new RandomAccessFile(data, "rw");
				RandomAccessFile index2 = new RandomAccessFile(dir.resolve("cache.idx2").toFile(), "rw");
				RandomAccessFile index7 = new RandomAccessFile(dir.resolve("cache.idx7").toFile(), "rw")) {
			ResourceCache archive2 = new ResourceCache(dataFile, index2);
			ResourceCache archive7 = new ResourceCache(dataFile, index7);
			// The third argument is the length; the later, shorter write of key 3 must replace
			// this entry whole, with no tail of the old bytes left.
			archive2.writeData(3, new byte[] { 1, 2, 3, 9 }, 3);
			archive7.writeData(165000, new byte[] { 4, 5 }, 2);
			archive2.writeData(3, new byte[] { 6 }, 1);

			assertArrayEquals(new byte[] { 6 }, archive2.readData(3));
			assertArrayEquals(new byte[] { 4, 5 }, archive7.readData(165000));
			assertNull(archive2.readData(2));
			assertNull(archive2.readData(165000));
			assertNull(archive7.readData(3));
		}
	}
}
