package dorvefen;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import utils.Logger;

import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Queue;

/**
 * The client of the update service. It connects to Settings.SERVER_IP and SERVER_PORT, sends the
 * handshake, sends the requests queued since, and reads the responses into their requests. A
 * response is the archive (one byte) and group (int) it answers, then the container; it comes in
 * blocks of BLOCK_SIZE bytes, each block after the first starting with BLOCK_MARKER, which is the
 * padding the name speaks of. All the work is done in process(), which the cache calls as it polls
 * its requests, so nothing here blocks. The constants below are the protocol; the stand-in server
 * reads them from here.
 */
public class PaddedResourceWorker {

	/**
	 * The first byte on a connection, which picks the update service.
	 */
	public static final int HANDSHAKE_OPCODE = 15;
	/**
	 * Sent as an int after the handshake opcode; the service answers STATUS_OUT_OF_DATE to any
	 * other.
	 */
	public static final int BUILD = 1;
	public static final int STATUS_OK = 0;
	public static final int STATUS_OUT_OF_DATE = 6;
	/**
	 * A request: this byte, the archive (one byte) and the group (int).
	 */
	public static final int REQUEST_OPCODE = 1;
	public static final int BLOCK_SIZE = 512;
	public static final int BLOCK_MARKER = 0xff;
	/**
	 * The archive whose group N is the reference table of archive N, and whose own group
	 * MASTER_ARCHIVE is the master table.
	 */
	public static final int MASTER_ARCHIVE = 255;
	/**
	 * Archive, group, compression and length: the part of a response read before the container's
	 * size is known.
	 */
	private static final int HEADER_SIZE = 10;
	private static final long RECONNECT_DELAY = 1000L;

	public static PaddedResourceWorker JS5_STANDARD_REQUESTER = new PaddedResourceWorker();

	private NetworkConnection connection;
	private boolean handshakeDone;
	private long nextConnectTime;
	/**
	 * Requests not yet sent on the present connection.
	 */
	private final Queue pendingRequests = new Queue();
	/**
	 * Requests sent and not yet answered, by archive << 32 | group.
	 */
	private final IterableNodeMap sentRequests = new IterableNodeMap(1024);
	private ResourceRequest currentRequest;
	private int blockOffset;
	private final byte[] header = new byte[HEADER_SIZE];

	public synchronized ResourceRequest request(int archive, int group) {
		ResourceRequest request = new ResourceRequest(archive, group);
		pendingRequests.offer(request);
		return request;
	}

	public synchronized void process() {
		try {
			if (connection == null) {
				if (System.currentTimeMillis() < nextConnectTime)
					return;
				connect();
			}
			if (!handshakeDone) {
				if (!connection.isAvailable(1))
					return;
				byte[] status = new byte[1];
				connection.readBytes(status, 0, 1);
				if (status[0] != STATUS_OK) {
					close();
					throw new RuntimeException("update service status " + status[0]);
				}
				handshakeDone = true;
			}
			sendRequests();
			readResponses();
		} catch (IOException e) {
			Logger.warn("PaddedResourceWorker", "update service connection: " + e);
			close();
			nextConnectTime = System.currentTimeMillis() + RECONNECT_DELAY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PaddedResourceWorker.process()");
		}
	}

	private void connect() throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(Settings.SERVER_IP, Settings.SERVER_PORT), 5000);
		socket.setTcpNoDelay(true);
		connection = new SocketConnection(socket, 65536);
		RsByteBuffer handshake = new RsByteBuffer(5);
		handshake.writeByte(HANDSHAKE_OPCODE);
		handshake.writeInt(BUILD);
		connection.write(handshake.buffer, handshake.currentPosition, 0);
		connection.flush();
		Logger.out("PaddedResourceWorker", "connected to the update service at " + Settings.SERVER_IP + ":" + Settings.SERVER_PORT);
	}

	private void sendRequests() throws IOException {
		RsByteBuffer buffer = new RsByteBuffer(6);
		for (ResourceRequest request = (ResourceRequest) pendingRequests.poll(); request != null; request = (ResourceRequest) pendingRequests.poll()) {
			buffer.currentPosition = 0;
			buffer.writeByte(REQUEST_OPCODE);
			buffer.writeByte(request.archive);
			buffer.writeInt(request.group);
			connection.write(buffer.buffer, buffer.currentPosition, 0);
			sentRequests.put(request, (long) request.archive << 32 | request.group);
		}
		connection.flush();
	}

	private void readResponses() throws IOException {
		for (int available = connection.getAvailableBytes(); available > 0; available = connection.getAvailableBytes()) {
			if (currentRequest == null) {
				if (available < HEADER_SIZE)
					return;
				connection.readBytes(header, 0, HEADER_SIZE);
				RsByteBuffer buffer = new RsByteBuffer(header);
				int archive = buffer.readUnsignedByte();
				int group = buffer.readInt();
				currentRequest = (ResourceRequest) sentRequests.get((long) archive << 32 | group);
				if (currentRequest == null)
					throw new IOException("response to no request: " + archive + "/" + group);
				int compression = buffer.readUnsignedByte();
				int length = buffer.readInt();
				currentRequest.data = new byte[Js5Container.getContainerSize(compression, length)];
				System.arraycopy(header, 5, currentRequest.data, 0, 5);
				currentRequest.received = 5;
				blockOffset = HEADER_SIZE;
			} else if (blockOffset == BLOCK_SIZE) {
				byte[] marker = new byte[1];
				connection.readBytes(marker, 0, 1);
				if ((marker[0] & 0xff) != BLOCK_MARKER)
					throw new IOException("block marker " + marker[0]);
				blockOffset = 1;
			} else {
				int length = Math.min(available, Math.min(currentRequest.data.length - currentRequest.received, BLOCK_SIZE - blockOffset));
				length = connection.readBytes(currentRequest.data, currentRequest.received, length);
				currentRequest.received += length;
				blockOffset += length;
			}
			if (currentRequest.received == currentRequest.data.length) {
				currentRequest.remove();
				currentRequest.waiting = false;
				currentRequest = null;
			}
		}
	}

	/**
	 * Drops the connection; the requests it had sent go back to be sent again on the next one.
	 */
	private void close() {
		if (connection != null)
			connection.stop();
		connection = null;
		handshakeDone = false;
		currentRequest = null;
		for (ResourceRequest request = (ResourceRequest) sentRequests.first(); request != null; request = (ResourceRequest) sentRequests.next()) {
			request.data = null;
			request.received = 0;
			pendingRequests.offer(request);
		}
		sentRequests.clear();
	}
}
