/*
 * Stand-in game server: a small program on loopback only that serves the client what the real
 * servers would. Each connection's first byte picks the service (the update service answers
 * PaddedResourceWorker.HANDSHAKE_OPCODE, the login service the lobby and world login service
 * bytes). At start it makes its own RSA key pairs, the update service's and the login's (kept in
 * FILE.keys and read from there by the next start, so a client started before a restart can log in
 * again), and writes the settings file the client is started with (-Ddorvefen.settings=FILE): the
 * address, the port and the public moduli.
 *
 *   java -cp <client classpath> standin.StandInServer [--port N] [--content DIR] [--settings FILE]
 *        [--packets FILE]
 *
 * --port     the port on 127.0.0.1 (default Settings.SERVER_PORT, 5349)
 * --content  a folder of extra groups for the update service (see UpdateContent)
 * --settings the settings file to write (default standin.properties)
 * --packets  the packets to send after each login (see LoginService)
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorvefen.LoginState;
import dorvefen.PaddedResourceWorker;
import dorvefen.Settings;

public class StandInServer
{
	private static final Logger log = LoggerFactory.getLogger(StandInServer.class);

	private final ServerSocket serverSocket;
	private final Map<Integer, Service> services = new ConcurrentHashMap<>();

	public StandInServer(int port) throws IOException
	{
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public void addService(int opcode, Service service)
	{
		services.put(opcode, service);
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	/**
	 * Accepts connections on a daemon thread, each served on a thread of its own.
	 */
	public void start()
	{
		Thread thread = new Thread(this::acceptConnections, "Stand-in server");
		thread.setDaemon(true);
		thread.start();
	}

	public void close() throws IOException
	{
		serverSocket.close();
	}

	private void acceptConnections()
	{
		while (!serverSocket.isClosed())
		{
			try
			{
				Socket socket = serverSocket.accept();
				Thread thread = new Thread(() -> serve(socket), "Stand-in connection " + socket.getPort());
				thread.setDaemon(true);
				thread.start();
			}
			catch (IOException e)
			{
				if (!serverSocket.isClosed())
				{
					log.warn("accept: {}", e.toString());
				}
			}
		}
	}

	private void serve(Socket socket)
	{
		try (Socket s = socket)
		{
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			int opcode = in.readUnsignedByte();
			Service service = services.get(opcode);
			if (service == null)
			{
				log.warn("connection from port {}: no service for opcode {}", s.getPort(), opcode);
				return;
			}
			service.serve(s, in, out);
		}
		catch (IOException e)
		{
			log.info("connection from port {} closed: {}", socket.getPort(), e.toString());
		}
	}

	public static KeyPair createKeyPair()
	{
		try
		{
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return generator.generateKeyPair();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The update and login key pairs kept in the file, or two new ones written to it.
	 */
	private static KeyPair[] readKeys(File file) throws IOException
	{
		if (file.isFile())
		{
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
			{
				return (KeyPair[]) in.readObject();
			}
			catch (ClassNotFoundException e)
			{
				throw new IOException(e);
			}
		}
		KeyPair[] keys = { createKeyPair(), createKeyPair() };
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			out.writeObject(keys);
		}
		return keys;
	}

	public static void main(String[] args) throws IOException
	{
		args = HttpFiles.start(args);
		int port = Settings.SERVER_PORT;
		File content = null;
		File settingsFile = new File("standin.properties");
		File packets = null;
		for (int i = 0; i + 1 < args.length; i += 2)
		{
			switch (args[i])
			{
				case "--port":
					port = Integer.parseInt(args[i + 1]);
					break;
				case "--content":
					content = new File(args[i + 1]);
					break;
				case "--settings":
					settingsFile = new File(args[i + 1]);
					break;
				case "--packets":
					packets = new File(args[i + 1]);
					break;
				default:
					throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		KeyPair[] keys = readKeys(new File(settingsFile.getPath() + ".keys"));
		KeyPair updateKeys = keys[0];
		StandInServer server = new StandInServer(port);
		server.addService(PaddedResourceWorker.HANDSHAKE_OPCODE, new UpdateService(new UpdateContent(content, updateKeys)));
		KeyPair loginKeys = keys[1];
		server.addService(LoginState.LOBBY_LOGIN_SERVICE, new LoginService("lobby", loginKeys, packets));
		server.addService(LoginState.GAME_LOGIN_SERVICE, new LoginService("world", loginKeys, packets));

		Properties settings = new Properties();
		settings.setProperty("dorvefen.server", "127.0.0.1");
		settings.setProperty("dorvefen.port", String.valueOf(server.getPort()));
		settings.setProperty("dorvefen.ondemand.modulus", ((RSAPublicKey) updateKeys.getPublic()).getModulus().toString());
		settings.setProperty("dorvefen.login.modulus", ((RSAPublicKey) loginKeys.getPublic()).getModulus().toString());
		try (Writer writer = new FileWriter(settingsFile))
		{
			settings.store(writer, "Written by the stand-in server; start the client with -Ddorvefen.settings=" + settingsFile.getAbsolutePath());
		}
		log.info("listening on 127.0.0.1:{}; client settings in {}", server.getPort(), settingsFile.getAbsolutePath());
		server.acceptConnections();
	}
}
