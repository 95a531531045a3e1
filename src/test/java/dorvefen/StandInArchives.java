package dorvefen;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.function.BooleanSupplier;

import dorvefen.runnables.ConnectionThread;
import standin.StandInServer;
import standin.UpdateContent;
import standin.UpdateService;

/**
 * Test helper: files put in a content folder are served by the stand-in update service on
 * loopback, and open() gives an archive of them as the client creates it, with every group in.
 */
public class StandInArchives implements AutoCloseable {

	private final Path dir;
	private StandInServer server;
	private ConnectionThread thread;

	public StandInArchives(Path dir) {
		this.dir = dir;
	}

	/**
	 * Puts the file in the content folder as content/archive/group/file.dat.
	 */
	public StandInArchives put(int archive, int group, int file, byte[] data) throws IOException {
		Path folder = dir.resolve("content/" + archive + "/" + group);
		Files.createDirectories(folder);
		Files.write(folder.resolve(file + ".dat"), data);
		return this;
	}

	/**
	 * Starts the service on the first call, then creates the archive and waits until every group
	 * of it is unpacked.
	 */
	public JS5 open(JS5Archive archive) throws Exception {
		if (server == null) {
			KeyPair keys = StandInServer.createKeyPair();
			server = new StandInServer(0);
			server.addService(PaddedResourceWorker.HANDSHAKE_OPCODE,
					new UpdateService(new UpdateContent(dir.resolve("content").toFile(), keys)));
			server.start();
			Settings.SERVER_IP = "127.0.0.1";
			Settings.SERVER_PORT = server.getPort();
			CacheBuild.POSSIBLE_CACHE_PATHS = new String[] { dir.resolve("cache").toString() };
			CacheBuild.INSTANCE = CacheBuild.LIVE_GAME_CACHE_LOCATION;
			thread = new ConnectionThread();
			ResourceManager.JS5_MANAGER = new ResourceManager(new PaddedResourceWorker(), thread,
					BigInteger.valueOf(65537), ((RSAPublicKey) keys.getPublic()).getModulus());
			waitFor(() -> ResourceManager.JS5_MANAGER.init());
		}
		JS5 js5 = JS5.createJS5(archive, false, 1);
		waitFor(() -> JS5.PROVIDERS[archive.getId()].tableCompletion() == 100);
		for (int group = 0; group < js5.getArchivesLength(); group++) {
			int g = group;
			if (js5.exists(g))
				waitFor(() -> js5.archiveLoaded(g));
		}
		return js5;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException("timed out");
			Thread.sleep(2);
		}
	}

	@Override
	public void close() throws IOException {
		if (thread != null)
			thread.stopRunnable();
		if (server != null)
			server.close();
	}
}
