/*
 * Logs in over loopback against a LoginPeer and checks the fields the peer parses from the login
 * block. It then checks that the ISAAC ciphers keyed by that login carry packets both ways:
 * ConnectionContext.readPacket frames and decodes the peer's packets, and the peer reads back
 * packets written with the context's cipher. A packet id that has no packet ends the read with an
 * IOException.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ConnectionContextTest {

	/**
	 * Waits (on loopback) for the next whole packet.
	 */
	private static boolean read(ConnectionContext context) throws Exception {
		// Up to 500 tries 10 ms apart, about five seconds, because readPacket returns false until
		// a whole packet has arrived.
		for (int tries = 0; tries < 500; tries++) {
			if (context.readPacket()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	/**
	 * Reads the login's answer, LOGIN_OK and the rights byte.
	 */
	private static int answer(NetworkConnection connection) throws Exception {
		// Polls until both answer bytes are there, so that readBytes is not left short.
		while (!connection.isAvailable(2)) {
			Thread.sleep(5);
		}
		byte[] answer = new byte[2];
		connection.readBytes(answer, 0, 2);
		assertEquals(LoginState.LOGIN_OK, answer[0]);
		return answer[1];
	}

	@Test
	void theLoginBlockKeysIsaacOnBothDirections() throws Exception {
		try (LoginPeer peer = new LoginPeer()) {
			NetworkConnection connection = ConnectionInfo.GAME_CONNECT_INFO.open();
			// Set before sendLogin builds the block; the peer reports the stage back as 264.
			LoginState.LOBBY_STAGE = 264;
			LoginState.sendLogin("alice", "secret");
			connection.write(LobbyLoginState.loginBlock.buffer, LobbyLoginState.loginBlock.currentPosition, 0);
			connection.flush();
			peer.acceptLogin(1);
			assertEquals(1, answer(connection));
			assertEquals(LoginState.GAME_LOGIN_SERVICE, peer.service);
			assertEquals(264, peer.stage);
			assertEquals("alice", peer.username);
			assertEquals("secret", peer.password);

			ConnectionContext context = new ConnectionContext();
			context.setConnection(connection, CrcTable.table);
			// The 128-offset forms give 300 as a little-endian short, (44 + 128 - 128) + 1 * 256,
			// followed by 5 once 128 is taken off.
			peer.send(IncommingPacket.CONFIG1_PACKET, new byte[] { (byte) (44 + 128), 1, (byte) (5 + 128) });
			// Sent back to back, so each read must stop at the end of its own packet.
			peer.send(IncommingPacket.WORLD_LIST_PACKET, new byte[300]);
			assertTrue(read(context));
			assertSame(IncommingPacket.CONFIG1_PACKET, context.incommingPacket);
			assertEquals(300, context.in.readUnsignedShortLE128());
			assertEquals(5, context.in.readByte128());
			assertTrue(read(context));
			assertSame(IncommingPacket.WORLD_LIST_PACKET, context.incommingPacket);
			assertEquals(300, context.packetSize);

			// Each packet gets its own buffer but both share the one cipher, so the second id
			// decodes only if the peer's cipher advances in step.
			for (int i = 0; i < 2; i++) {
				RsBitsBuffer out = new RsBitsBuffer(3);
				out.setIsaacCipher(context.isaac);
				out.writePacketId(OutgoingPacket.COLOR_ID_PACKET.getPacketId());
				out.writeShort(1234 + i);
				connection.write(out.buffer, out.currentPosition, 0);
			}
			connection.flush();
			for (int i = 0; i < 2; i++) {
				assertEquals(OutgoingPacket.COLOR_ID_PACKET.getPacketId(), peer.readPacketId());
				assertEquals(1234 + i, new RsByteBuffer(peer.readPayload(OutgoingPacket.COLOR_ID_PACKET)).readUnsignedShort());
			}
			context.end();
			assertNull(context.connection);
		}
	}

	@Test
	void anIdNoPacketHasEndsTheRead() throws Exception {
		try (LoginPeer peer = new LoginPeer()) {
			NetworkConnection connection = ConnectionInfo.GAME_CONNECT_INFO.open();
			LoginState.sendLogin("bob", "pw");
			connection.write(LobbyLoginState.loginBlock.buffer, LobbyLoginState.loginBlock.currentPosition, 0);
			connection.flush();
			peer.acceptLogin(0);
			answer(connection);
			ConnectionContext context = new ConnectionContext();
			context.setConnection(connection, CrcTable.table);
			// 200 plus the peer's next ISAAC value is what the client must decode as id 200, an id
			// the test expects no packet to have.
			peer.out.write(200 + peer.outIsaac.nextInt());
			peer.out.flush();
			assertThrows(IOException.class, () -> read(context));
			context.end();
		}
	}
}
