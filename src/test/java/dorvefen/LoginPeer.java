/*
 * Plays the server side of a login. acceptLogin must run before any packet method, because it
 * opens the streams, records the login fields and seeds both IsaacCipher fields. readPacketId,
 * readPayload and send then share those streams and ciphers. The constructor points both connect
 * infos at its own socket, and the static block puts a new key pair's public half in Settings
 * before any instance exists.
 */
package dorvefen;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.KeyPair;

/**
 * The server end of a session on loopback, for the tests: it reads a login block with its own RSA
 * key (put in Settings), answers LOGIN_OK, then reads and writes packets under ISAAC.
 */
class LoginPeer implements AutoCloseable {

	/**
	 * Made once when the class loads; the client encrypts with its public half, and acceptLogin
	 * decrypts with its private half.
	 */
	static final KeyPair KEYS;

	final ServerSocket server;
	Socket socket;
	DataInputStream in;
	OutputStream out;
	/**
	 * Fields from the last login's header: the service byte, the stage short and the id short.
	 */
	int service, stage, id;
	String username, password;
	IsaacCipher inIsaac, outIsaac;

	LoginPeer() throws IOException {
		// Port 0 lets the system choose a free port; 50 is the backlog, and the socket binds only
		// to the loopback address.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// Lobby and game both connect to this one port, so the client reaches this peer whichever
		// connection it opens.
		ConnectionInfo.LOBBY_CONNECT_INFO = new ConnectionInfo("127.0.0.1", server.getLocalPort(), server.getLocalPort());
		ConnectionInfo.GAME_CONNECT_INFO = new ConnectionInfo("127.0.0.1", server.getLocalPort(), server.getLocalPort());
	}

	/**
	 * Reads the next login and answers it with the given rights.
	 */
	void acceptLogin(int rights) throws IOException {
		socket = server.accept();
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		service = in.read();
		// The login block is prefixed by its length as an unsigned short.
		byte[] block = new byte[in.readUnsignedShort()];
		in.readFully(block);
		RsByteBuffer buffer = new RsByteBuffer(block);
		stage = buffer.readUnsignedShort();
		buffer.readUnsignedByte();
		id = buffer.readUnsignedShort();
		byte[] rsa = new byte[buffer.readUnsignedShort()];
		// The RSA part is raw length-prefixed bytes, so it is copied out directly and the read
		// position is moved past it by hand.
		System.arraycopy(block, buffer.currentPosition, rsa, 0, rsa.length);
		buffer.currentPosition += rsa.length;
		username = buffer.readString();
		RSAPrivateKey key = (RSAPrivateKey) KEYS.getPrivate();
		// The encrypted number raised to the private exponent modulo the modulus gives the plain
		// block, whose first byte must be 10.
		RsByteBuffer secure = new RsByteBuffer(new BigInteger(rsa).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray());
		if (secure.readUnsignedByte() != 10) {
			throw new IOException("bad RSA block");
		}
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = secure.readInt();
		}
		secure.readLong();
		password = secure.readString();
		// The answer is two bytes: LOGIN_OK and the rights.
		out.write(new byte[] { (byte) LoginState.LOGIN_OK, (byte) rights });
		// Inbound ids are unmasked with the four keys exactly as the client sent them.
		inIsaac = new IsaacCipher(keys);
		int[] outKeys = new int[4];
		for (int i = 0; i < 4; i++) {
			// The outbound cipher is seeded with each key plus 50, so the two directions run
			// different streams; the client can read what send writes only if it seeds its inbound
			// cipher the same way.
			outKeys[i] = keys[i] + 50;
		}
		outIsaac = new IsaacCipher(outKeys);
	}

	/**
	 * The next packet's id, unmasked, and its payload of the length the table gives.
	 */
	int readPacketId() throws IOException {
		// Precedence makes this (read - next) & 0xff, which undoes the client's addition modulo
		// 256.
		return in.read() - inIsaac.nextInt() & 0xff;
	}

	byte[] readPayload(OutgoingPacket packet) throws IOException {
		int size = packet.getLength();
		// A length of -1 means a one-byte size prefix and -2 a two-byte one; any other value is
		// the fixed payload size.
		if (size == -1) {
			size = in.readUnsignedByte();
		} else if (size == -2) {
			size = in.readUnsignedShort();
		}
		byte[] payload = new byte[size];
		in.readFully(payload);
		return payload;
	}

	void send(IncommingPacket packet, byte[] payload) throws IOException {
		// The id is masked by adding the next outbound ISAAC value, and OutputStream.write sends
		// only the low 8 bits.
		out.write(packet.getPacketId() + outIsaac.nextInt());
		if (packet.getSize() == -1) {
			out.write(payload.length);
		} else if (packet.getSize() == -2) {
			// A two-byte length goes out big-endian, the high byte first.
			out.write(payload.length >> 8);
			out.write(payload.length);
		}
		out.write(payload);
		out.flush();
	}

	@Override
	public void close() throws IOException {
		// socket stays null until acceptLogin has accepted a connection.
		if (socket != null) {
			socket.close();
		}
		server.close();
	}

	static {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			KEYS = generator.generateKeyPair();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Both parts of the public key go to Settings, the exponent and the modulus.
		Settings.LOGIN_RSA_EXPONENT = ((RSAPublicKey) KEYS.getPublic()).getPublicExponent();
		Settings.LOGIN_RSA_MODULUS = ((RSAPublicKey) KEYS.getPublic()).getModulus();
	}
}
