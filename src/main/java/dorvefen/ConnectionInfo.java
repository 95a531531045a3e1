package dorvefen;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import utils.Logger;

/**
 * Where a connection goes: a host and a port, with a second port that swap() puts in its place
 * for the next attempt. One for the lobby and one for the world; also the client's error report.
 */
public class ConnectionInfo {

	public static ConnectionInfo LOBBY_CONNECT_INFO = new ConnectionInfo(Settings.SERVER_IP, Settings.SERVER_PORT, 443);

	public static ConnectionInfo GAME_CONNECT_INFO = new ConnectionInfo(Settings.SERVER_IP, Settings.SERVER_PORT, 443);

	public String host;

	public int port;

	int alternatePort;

	public ConnectionInfo(String host, int port, int alternatePort) {
		this.host = host;
		this.port = port;
		this.alternatePort = alternatePort;
	}

	/**
	 * The next attempt goes to the other port.
	 */
	public void swap() {
		try {
			int port = this.port;
			this.port = alternatePort;
			alternatePort = port;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConnectionInfo.swap()");
		}
	}

	/**
	 * Connects to the host and port, waiting at most 10 seconds; the reader holds a whole packet of
	 * the largest size, 65535 bytes.
	 */
	public NetworkConnection open() throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), 10000);
		return new SocketConnection(socket, 65536);
	}

	/**
	 * Reports a failure the client goes on after; message may be null.
	 */
	public static void reportError(String message, Throwable throwable) {
		Logger.warn("ConnectionInfo", "Error: " + (message == null ? "" : message + " ") + throwable);
		throwable.printStackTrace();
	}
}
