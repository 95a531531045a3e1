package dorvefen;

import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.ssl.X509TrustManager;

/**
 * Static helpers shared across the client: row fills for the int grids, random picks, throwable
 * reporting, and the trust-all TLS manager used by Crawler.
 */
public final class Utils {
	private static final Random RANDOM = new Random();

	private Utils() {
	}

	/**
	 * Accepts every certificate chain, so Crawler can read from a host with a self-signed
	 * certificate.
	 */
	public static class DefaultTrustManager implements X509TrustManager {
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	/**
	 * Sets row[from] through row[to], both ends included; nothing when from is past to. The
	 * outline in RelativeObjectWithShadows.fillTileFlags sets its side cells at from and to, which
	 * closes only with to included.
	 */
	public static void fillRange(int[] row, int from, int to, int value) {
		for (int i = from; i <= to; i++) {
			row[i] = value;
		}
	}

	/**
	 * Returns a random int from 0 up to, not including, bound.
	 */
	public static int getRandom(int bound) {
		return RANDOM.nextInt(bound);
	}

	/**
	 * Reports a failure that the caller goes on after.
	 */
	public static void handleThrowable(Throwable throwable) {
		throwable.printStackTrace();
	}
}
