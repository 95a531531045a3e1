/*
 * Serves a small key=value text over HTTPS on a loopback port, with a self-signed key generated
 * for the run. It checks that Crawler.downloadPage returns the non-empty lines, and that
 * extractParameter, in both Crawler classes, finds a value by whole key. A plain http URL, a URL
 * with no scheme and null lines each give null.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

class CrawlerTest {

	@Test
	void downloadsNonEmptyLinesFromASelfSignedHostAndReadsAParameter(@TempDir Path dir) throws Exception {
		// A self-signed key made by the JDK's keytool for the loopback server.
		Path store = dir.resolve("key.p12");
		// keytool from the running JDK writes a one-day RSA key pair into a PKCS12 store in the
		// temp directory. The test fails unless it exits with 0.
		Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-keystore", store.toString(), "-storepass", "secret", "-alias", "k", "-keyalg", "RSA",
				"-dname", "CN=localhost", "-validity", "1").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store)) {
			keys.load(in, "secret".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// The server needs only its key, so the null trust managers and random source fall back to
		// the defaults.
		tls.init(keyManagers.getKeyManagers(), null, null);

		// Port 0 lets the system choose a free port, which is read back from getAddress.
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// The blank line between name and version is the one the download must drop.
			byte[] body = "name=x\n\nversion=3\nv=12\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String host = "127.0.0.1:" + server.getAddress().getPort();
			List<String> lines = Crawler.downloadPage("https://" + host + "/version.txt");
			assertEquals(List.of("name=x", "version=3", "v=12"), lines);
			// Lookup of v skips version=3, which comes first and also starts with v, so the key
			// must match whole.
			assertEquals("12", Crawler.extractParameter(lines, "v"));
			assertEquals("12", utils.Crawler.extractParameter(lines, "v"));
			assertNull(Crawler.extractParameter(lines, "build"));
			// A plain http URL, a malformed one and no lines all give null.
			assertNull(Crawler.downloadPage("http://" + host + "/version.txt"));
			assertNull(Crawler.downloadPage("version.txt"));
			assertNull(Crawler.extractParameter(null, "version"));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the port bound.
			server.stop(0);
		}
	}
}
