package dorvefen.runnables;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import utils.Logger;

/**
 * The ICMP echo service: each run() measures a round trip to every address in entries and logs
 * it. IcmpShutdownTask gives it a last run, then clears it away.
 */
class IcmpServiceImpl implements Runnable {

	static IcmpServiceImpl INSTANCE;

	final List<InetAddress> entries = new ArrayList<InetAddress>();

	@Override
	public void run() {
		for (InetAddress entry : entries) {
			byte[] address = entry.getAddress();
			long ping = Ping.a(address[0], address[1], address[2], address[3], 10000L);
			Logger.out("IcmpServiceImpl", entry.getHostAddress() + ": " + ping + " ms");
		}
	}
}
