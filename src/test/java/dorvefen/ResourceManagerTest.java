/*
 * Serves files from a temporary content directory through an UpdateService on a loopback
 * StandInServer, and points the client's cache at an empty temporary directory. The first
 * ResourceManager start fetches the master table, the reference tables and the groups over the
 * network while the disk cache fills. A second start on the same ConnectionThread must then find
 * the groups on disk. UpdateService counts the requests it gets, which is how the test tells
 * network reads from disk reads.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Random;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.runnables.ConnectionThread;
import standin.StandInServer;
import standin.UpdateContent;
import standin.UpdateService;

/**
 * The cache against the stand-in update service on loopback: groups handed to the service come
 * back byte for byte through JS5, their prefetch reaches 100, and a second start reads them from
 * the disk cache.
 */
class ResourceManagerTest {

	/**
	 * Calls value every 2 ms until it returns non-null and returns that result, failing after 10
	 * s; callers map a false condition to null so a boolean can be waited on.
	 */
	private static <T> T poll(Supplier<T> value) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		for (T result = value.get(); ; result = value.get()) {
			if (result != null)
				return result;
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(2);
		}
	}

	/**
	 * Replaces the global JS5_MANAGER with one whose RSA exponent is 65537 and whose modulus comes
	 * from the server's key pair. It waits for init to return true before making the archive 19
	 * provider.
	 */
	private static JS5 start(ConnectionThread thread, BigInteger modulus) throws InterruptedException {
		ResourceManager.JS5_MANAGER = new ResourceManager(new PaddedResourceWorker(), thread, BigInteger.valueOf(65537), modulus);
		poll(() -> ResourceManager.JS5_MANAGER.init() ? true : null);
		return JS5.createJS5(JS5Archive.idx_19, false, 1);
	}

	@Test
	void groupsComeFromTheUpdateServiceThenFromDisk(@TempDir Path dir) throws Exception {
		// Random bytes from a fixed seed keep the group reproducible, and any change in transfer
		// shows in the byte-for-byte comparison.
		byte[] item = new byte[1500];
		new Random(5).nextBytes(item);
		Files.createDirectories(dir.resolve("content/19/0"));
		Files.write(dir.resolve("content/19/0/0.dat"), new byte[] { 1 });
		Files.write(dir.resolve("content/19/0/3.dat"), item);
		Files.createDirectories(dir.resolve("content/10"));
		Files.write(dir.resolve("content/10/0-huffman.dat"), new byte[] { 5, 6 });
		KeyPair keys = StandInServer.createKeyPair();
		UpdateService update = new UpdateService(new UpdateContent(dir.resolve("content").toFile(), keys));
		StandInServer server = new StandInServer(0);
		server.addService(PaddedResourceWorker.HANDSHAKE_OPCODE, update);
		server.start();
		Settings.SERVER_IP = "127.0.0.1";
		Settings.SERVER_PORT = server.getPort();
		CacheBuild.POSSIBLE_CACHE_PATHS = new String[] { dir.resolve("cache").toString() };
		CacheBuild.INSTANCE = CacheBuild.LIVE_GAME_CACHE_LOCATION;
		BigInteger modulus = ((RSAPublicKey) keys.getPublic()).getModulus();
		ConnectionThread thread = new ConnectionThread();
		try {
			JS5 items = start(thread, modulus);
			poll(() -> JS5.PROVIDERS[19].tableCompletion() == 100 ? true : null);
			ArchivePrefetch prefetch = new ArchivePrefetch(items, 0);
			poll(() -> prefetch.calculate() == 100 ? true : null);
			assertArrayEquals(item, poll(() -> items.getFile(0, 3)));
			JS5 misc = JS5.createJS5(JS5Archive.idx_10, false, 1);
			assertArrayEquals(new byte[] { 5, 6 }, poll(() -> misc.getFile("huffman", "")));
			// The master table, two reference tables and two groups.
			assertEquals(5, update.getRequestCount());
			// Waits for the connection thread to run out of tasks, so nothing from the first start
			// is still queued when the second start replaces JS5_MANAGER.
			poll(() -> thread.taskCount == 0 ? true : null);

			JS5 itemsAgain = start(thread, modulus);
			assertArrayEquals(item, poll(() -> itemsAgain.getFile(0, 3)));
			assertEquals(100, itemsAgain.checkLoadProgress());
			// Only the master table was asked for again.
			assertEquals(6, update.getRequestCount());
		} finally {
			thread.stopRunnable();
			server.close();
		}
	}
}
