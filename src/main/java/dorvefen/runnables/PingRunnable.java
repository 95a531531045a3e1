/*
 * Background loop that pings the address last given to setPingData every 600 ms while running, and
 * publishes the result in a volatile field that getCurrentPing reads from other threads.
 * setPingData resolves the host on the caller's thread and resets the result to -1; stop clears
 * the running flag, ending the loop after its current pass.
 */
package dorvefen.runnables;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;

public class PingRunnable implements Runnable {

	/**
	 * Starts true, as lookup[0] is 1; stop sets it from lookup[1], which is 0.
	 */
	volatile boolean isRunning = lookup[0] != 0;

	@Override
	public void run() {
		try {
			while (!isZero(isRunning ? 1 : 0)) {
				if (isNonNull(inetAddress)) {
					try {
						byte[] address = inetAddress.getAddress();

						// lookup holds 0, 1, 2 and 3, so the first four address bytes reach Ping.a
						// in order.
						ping = Ping.a(address[lookup[1]], address[lookup[0]], address[lookup[2]],
								address[lookup[3]], 10000L);
					} catch (Throwable ignored) {
						// A failed ping is skipped; the next pass tries again.
					}
				}

				sleep(600L);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "f.run()");
		}

	}

	private static boolean isNonNull(Object o) {
		return o != null;
	}

	public static JS5 JS5;

	String host;

	InetAddress inetAddress;

	volatile long ping = -1L;

	public void stop() {
		try {
			isRunning = lookup[1] != 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "f.b()");
		}
	}

	private void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	public void setPingData(String pingHost) {
		try {
			host = pingHost;
			inetAddress = null;
			ping = -1L;
			if (isNonNull(host)) {
				try {
					inetAddress = InetAddress.getByName(host);
					sleep(600L);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "f.a()");
		}

	}

	public long getCurrentPing() {
		try {
			return ping;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "f.f()");
		}
	}

	private static void initLookup() {
		lookup = new int[4];
		lookup[0] = " ".length();
		lookup[1] = "".length();
		lookup[2] = " ".length() << " ".length();
		lookup[3] = "   ".length();
	}

	private static int[] lookup;

	static {
		initLookup();
	}
}
