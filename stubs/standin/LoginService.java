/*
 * Stand-in game server: the login service, for the lobby (LoginState.LOBBY_LOGIN_SERVICE) and the
 * world (LoginState.GAME_LOGIN_SERVICE) alike. After the service byte it reads the login block as
 * LoginState writes it: a short size, the short stage, the token byte, the short lobby or world id,
 * a short length and the RSA block under the server's own key (its modulus is in the settings file
 * as dorvefen.login.modulus): the byte 10, the four login keys, the session token and the
 * password; last the username. It answers LoginState.LOGIN_OK and the rights byte RIGHTS, then
 * both ways go under ISAAC, the client's packets under the login keys and its own under the keys
 * plus 50. It sends the packets of the packets file (read at each login), then logs every packet
 * the client sends by its name in OutgoingPacket, size and bytes, until the client closes.
 *
 * The packets file: one packet a line, the IncommingPacket name or id, then the payload in hex
 * (spaces between bytes allowed); a line that starts with "lobby" or "world" is sent at that
 * login alone; blank lines and lines starting with # are skipped. A line "after NAME ..." (after
 * the prefix) answers the client's OutgoingPacket NAME: the n-th such line for NAME is sent when the
 * client sends NAME the n-th time (MUSIC_END_PACKET, the next track). A sized
 * packet gets its size byte or short from the server.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorvefen.IncommingPacket;
import dorvefen.IsaacCipher;
import dorvefen.LoginState;
import dorvefen.OutgoingPacket;
import dorvefen.RsByteBuffer;

public class LoginService implements Service
{
	private static final Logger log = LoggerFactory.getLogger(LoginService.class);

	/** The rights every login is given: a player with none. */
	static final int RIGHTS = 0;

	private final String name;
	private final KeyPair keys;
	private final File packets;

	/**
	 * @param name    "lobby" or "world", for the log
	 * @param packets the packets file, or null to send none
	 */
	public LoginService(String name, KeyPair keys, File packets)
	{
		this.name = name;
		this.keys = keys;
		this.packets = packets;
	}

	@Override
	public void serve(Socket socket, DataInputStream in, DataOutputStream out) throws IOException
	{
		byte[] block = new byte[in.readUnsignedShort()];
		in.readFully(block);
		RsByteBuffer buffer = new RsByteBuffer(block);
		int stage = buffer.readUnsignedShort();
		boolean token = buffer.readUnsignedByte() == 1;
		int id = buffer.readUnsignedShort();
		byte[] rsa = new byte[buffer.readUnsignedShort()];
		System.arraycopy(block, buffer.currentPosition, rsa, 0, rsa.length);
		buffer.currentPosition += rsa.length;
		String username = buffer.readString();
		RSAPrivateKey key = (RSAPrivateKey) keys.getPrivate();
		RsByteBuffer secure = new RsByteBuffer(new BigInteger(rsa).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray());
		if (secure.readUnsignedByte() != 10)
		{
			log.warn("{} login from port {}: the RSA block does not open with this server's key, closing", name, socket.getPort());
			return;
		}
		int[] loginKeys = new int[4];
		for (int i = 0; i < loginKeys.length; i++)
		{
			loginKeys[i] = secure.readInt();
		}
		secure.readLong();
		secure.readString();
		log.info("{} login from port {}: user {}, stage {}, id {}, token {}", name, socket.getPort(), username, stage, id, token);
		out.writeByte(LoginState.LOGIN_OK);
		out.writeByte(RIGHTS);
		out.flush();

		IsaacCipher inIsaac = new IsaacCipher(loginKeys);
		int[] outKeys = new int[4];
		for (int i = 0; i < outKeys.length; i++)
		{
			outKeys[i] = loginKeys[i] + 50;
		}
		IsaacCipher outIsaac = new IsaacCipher(outKeys);
		if (packets != null)
		{
			sendPackets(out, outIsaac, null, 0);
		}

		java.util.Map<OutgoingPacket, Integer> received = new java.util.HashMap<>();
		while (true)
		{
			int masked;
			try
			{
				masked = in.readUnsignedByte();
			}
			catch (EOFException e)
			{
				log.info("{}: connection from port {} closed", name, socket.getPort());
				return;
			}
			int packetId = masked - inIsaac.nextInt() & 0xff;
			OutgoingPacket packet = outgoingPacket(packetId);
			if (packet == null)
			{
				log.warn("{}: unknown packet id {}, closing", name, packetId);
				return;
			}
			int size = packet.getLength();
			if (size == -1)
			{
				size = in.readUnsignedByte();
			}
			else if (size == -2)
			{
				size = in.readUnsignedShort();
			}
			byte[] payload = new byte[size];
			in.readFully(payload);
			log.info("{}: {} ({}), {} bytes: {}", name, packet, packetId, size, hex(payload));
			if (packets != null)
			{
				sendPackets(out, outIsaac, packet, received.merge(packet, 1, Integer::sum));
			}
		}
	}

	/**
	 * Sends the file's lines for this login; with after, only the nth "after" line for that packet.
	 */
	private void sendPackets(DataOutputStream out, IsaacCipher outIsaac, OutgoingPacket after, int nth) throws IOException
	{
		for (String line : Files.readAllLines(packets.toPath(), StandardCharsets.UTF_8))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
			{
				continue;
			}
			String[] parts = line.split("\\s+", 2);
			if (parts[0].equals("lobby") || parts[0].equals("world"))
			{
				if (!parts[0].equals(name))
				{
					continue;
				}
				parts = parts[1].split("\\s+", 2);
			}
			if (parts[0].equals("after") != (after != null))
			{
				continue;
			}
			if (after != null)
			{
				parts = parts[1].split("\\s+", 2);
				if (!parts[0].equals(after.name()) || --nth != 0)
				{
					continue;
				}
				parts = parts[1].split("\\s+", 2);
			}
			IncommingPacket packet = incommingPacket(parts[0]);
			byte[] payload = parts.length > 1 ? unhex(parts[1]) : new byte[0];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bytes.write(packet.getPacketId() + outIsaac.nextInt());
			if (packet.getSize() == -1)
			{
				bytes.write(payload.length);
			}
			else if (packet.getSize() == -2)
			{
				bytes.write(payload.length >> 8);
				bytes.write(payload.length);
			}
			bytes.write(payload);
			out.write(bytes.toByteArray());
			log.info("{}: sent {}, {} bytes", name, packet, payload.length);
		}
		out.flush();
	}

	private static IncommingPacket incommingPacket(String nameOrId)
	{
		for (IncommingPacket packet : IncommingPacket.values())
		{
			if (packet.name().equals(nameOrId) || String.valueOf(packet.getPacketId()).equals(nameOrId))
			{
				return packet;
			}
		}
		throw new IllegalArgumentException("packets file: no incoming packet " + nameOrId);
	}

	private static OutgoingPacket outgoingPacket(int packetId)
	{
		for (OutgoingPacket packet : OutgoingPacket.values())
		{
			if (packet.getPacketId() == packetId)
			{
				return packet;
			}
		}
		return null;
	}

	private static byte[] unhex(String text)
	{
		String digits = text.replaceAll("\\s+", "");
		byte[] bytes = new byte[digits.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	private static String hex(byte[] bytes)
	{
		StringBuilder text = new StringBuilder();
		for (byte b : bytes)
		{
			if (text.length() > 0)
			{
				text.append(' ');
			}
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}
}
