package dorvefen;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import dorvefen.runnables.NetworkDataReader;

/**
 * A NetworkConnection over a TCP socket: a NetworkDataReader thread buffers what arrives, so
 * reads never block; writes go to the socket's stream.
 */
public class SocketConnection extends NetworkConnection {

	private final Socket socket;

	private final NetworkDataReader reader;

	private final OutputStream outputStream;

	public SocketConnection(Socket socket, int capacity) throws IOException {
		this.socket = socket;
		socket.setTcpNoDelay(true);
		reader = new NetworkDataReader(socket.getInputStream(), capacity);
		outputStream = socket.getOutputStream();
	}

	/**
	 * Closes the socket first, so the reader thread's blocked read returns and close() can join
	 * it.
	 */
	@Override
	public void stop() {
		try {
			try {
				socket.close();
			} catch (IOException e) {
				// closing failures are ignored
			}
			reader.close();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SocketConnection.stop()");
		}
	}

	@Override
	public void write(byte[] data, int len, int off) throws IOException {
		outputStream.write(data, off, len);
	}

	@Override
	public int getAvailableBytes() throws IOException {
		return reader.getAvailableBytes();
	}

	/**
	 * Whether the given number of bytes has arrived.
	 */
	@Override
	public boolean isAvailable(int amount) throws IOException {
		return reader.hasAvailableBytes(amount);
	}

	/**
	 * Reads what has arrived, up to length bytes, without waiting.
	 */
	@Override
	public int readBytes(byte[] data, int offset, int length) throws IOException {
		return reader.readBytes(data, offset, length);
	}

	@Override
	public void flush() {
		try {
			outputStream.flush();
		} catch (IOException e) {
			// the next write or read reports the broken connection
		}
	}
}
