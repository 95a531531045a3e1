/*
 * Replacement for jaclib's native ping (jaclib is the client's native helper library, not
 * served): it measures a round trip to the IPv4 address given, with the echo Java offers (ICMP
 * where the process may send it, else a TCP connection to the echo port, whose refusal is an
 * answer too).
 */
package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

public class Ping {

	/**
	 * The round trip in milliseconds, or -1 when no answer came within the timeout (ms).
	 */
	public static long a(byte b0, byte b1, byte b2, byte b3, long timeout) {
		try {
			InetAddress address = InetAddress.getByAddress(new byte[] { b0, b1, b2, b3 });
			long start = System.nanoTime();
			if (!address.isReachable((int) Math.min(timeout, Integer.MAX_VALUE))) {
				return -1L;
			}
			return (System.nanoTime() - start) / 1000000L;
		} catch (IOException e) {
			return -1L;
		}
	}
}
