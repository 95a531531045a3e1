package dorvefen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: a connection that keeps each packet the client flushes to it as it was written
 * (the id under ISAAC, then the payload) and reads nothing.
 */
public class SentPackets extends NetworkConnection {

	private final List<byte[]> sent = new ArrayList<>();

	/**
	 * Makes a new one the world's connection, with ISAAC seeded by four zero keys, and gives the
	 * list its packets go to.
	 */
	public static List<byte[]> connectWorld() {
		SentPackets connection = new SentPackets();
		Client.GAME_CONNECTION_CONTEXT.setConnection(connection, new int[4]);
		return connection.sent;
	}

	public void write(byte[] data, int len, int off) { sent.add(Arrays.copyOfRange(data, off, off + len)); }
	public void stop() { }
	public int getAvailableBytes() { return 0; }
	public boolean isAvailable(int timeout) { return false; }
	public int readBytes(byte[] data, int offset, int timeout) { return 0; }
	public void flush() { }
}
