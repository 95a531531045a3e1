package dorvefen;

import java.io.IOException;

import dorvefen.cacheables.Deque;

/**
 * One connection of the client, the lobby's or the world's: the socket, the ISAAC ciphers of both
 * directions, the queue of packets to send and the packet being read. Outgoing ids are masked with isaac, incoming ones with a
 * cipher seeded with each login key plus 50.
 */
public class ConnectionContext {

	public IsaacCipher isaac;

	IsaacCipher inIsaac;

	public NetworkConnection connection;

	/**
	 * The packet whose payload is in the in buffer; a handler that takes it sets this to null.
	 */
	public IncommingPacket incommingPacket;

	public RsBitsBuffer in = new RsBitsBuffer(65536);

	private IncommingPacket packetBeingRead;

	// The payload size of the packet being read, then of the packet read.
	int packetSize;

	private final Deque queue = new Deque();

	/**
	 * The connection that game packets go to: the world's once logged in to it, else the lobby's,
	 * else null.
	 */
	public static ConnectionContext getConnectionContextInfo() {
		try {
			if (Client.GAME_CONNECTION_CONTEXT.connection != null) {
				return Client.GAME_CONNECTION_CONTEXT;
			}
			if (Client.LOBBY_CONNECTION_CONTEXT.connection != null) {
				return Client.LOBBY_CONNECTION_CONTEXT;
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionContext.getConnectionContextInfo()");
		}
	}

	/**
	 * Takes over a connection that has just logged in with the given keys.
	 */
	public void setConnection(NetworkConnection connection, int[] keys) {
		try {
			end();
			this.connection = connection;
			isaac = new IsaacCipher(keys);
			int[] inKeys = new int[keys.length];
			for (int i = 0; i < keys.length; i++) {
				inKeys[i] = keys[i] + 50;
			}
			inIsaac = new IsaacCipher(inKeys);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionContext.setConnection()");
		}
	}

	public void queuePacket(TCPPacket packet) {
		try {
			queue.pushBack(packet);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionContext.queuePacket()");
		}
	}

	/**
	 * Writes the queued packets in order, each as its sender wrote it, and hands them back to the
	 * packet pool.
	 */
	public void flush() throws IOException {
		try {
			TCPPacket packet;
			while ((packet = (TCPPacket) queue.popTail()) != null) {
				if (connection != null) {
					connection.write(packet.out.buffer, packet.out.currentPosition, 0);
				}
				packet.addToQueue();
			}
			if (connection != null) {
				connection.flush();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionContext.flush()");
		}
	}

	/**
	 * Reads the next packet if the whole of it has arrived: its payload goes to the in buffer,
	 * read from 0, and incommingPacket is set. Returns false while it has not all arrived.
	 */
	public boolean readPacket() throws IOException {
		try {
			if (packetBeingRead == null) {
				if (!connection.isAvailable(1)) {
					return false;
				}
				connection.readBytes(in.buffer, 0, 1);
				int packetId = in.buffer[0] - inIsaac.nextInt() & 0xff;
				packetBeingRead = IncommingPacket.forId(packetId);
				if (packetBeingRead == null) {
					throw new IOException("Unknown packet id " + packetId);
				}
				packetSize = packetBeingRead.getSize();
			}
			if (packetSize == -1) {
				if (!connection.isAvailable(1)) {
					return false;
				}
				connection.readBytes(in.buffer, 0, 1);
				packetSize = in.buffer[0] & 0xff;
			} else if (packetSize == -2) {
				if (!connection.isAvailable(2)) {
					return false;
				}
				connection.readBytes(in.buffer, 0, 2);
				packetSize = ((in.buffer[0] & 0xff) << 8) + (in.buffer[1] & 0xff);
			}
			if (packetSize > 0 && !connection.isAvailable(packetSize)) {
				return false;
			}
			connection.readBytes(in.buffer, 0, packetSize);
			in.currentPosition = 0;
			incommingPacket = packetBeingRead;
			packetBeingRead = null;
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionContext.readPacket()");
		}
	}

	/**
	 * Closes the connection and drops what was half read.
	 */
	public void end() {
		try {
			if (connection != null) {
				connection.stop();
				connection = null;
			}
			queue.clear();
			packetBeingRead = null;
			incommingPacket = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionContext.end()");
		}
	}
}
