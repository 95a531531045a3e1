/*
 * Drives the client's login and packet code against a LoginPeer on loopback, turning the client by
 * calling PacketDispatcher.processConnections from the test thread. The login helper starts the
 * peer's answer on another thread, calls Client.attemptLoginConnection, and ticks until the
 * expected GameState and a connection appear. The tests then check what the peer read or what
 * incoming packets left in SavedStateC. Client, LoginState and LobbyLoginState keep static state
 * that every test shares, so endSession resets the connections, the lobby login and the game state
 * after each test.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import net.runelite.api.GameState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;

/**
 * The session end to end on loopback: the login steps (lobby, then a world; retries), the
 * senders' bytes through TCPPacket and the dispatch of incoming packets. Waits on TCPPacket,
 * DrawDistance, PlayerModelToolkit and GameServerWorld compiling, with the pending
 * LobbyLoginState.process, ConnectionContext.queuePacket, PacketDispatcher and world-list classes.
 */
class SessionTest {

	@BeforeAll
	static void startPool() {
		// Launcher starts it before the client; the lobby login pings on it.
		if (dorvefen.runnables.ExecutorsManager.THREAD_POOL == null) {
			// The null check keeps a pool made earlier in the same JVM instead of making a second
			// one.
			dorvefen.runnables.ExecutorsManager.init();
		}
	}

	@AfterEach
	void endSession() {
		// Ending both contexts closes whatever connection a test left open, so the next login
		// starts from none.
		Client.LOBBY_CONNECTION_CONTEXT.end();
		Client.GAME_CONNECTION_CONTEXT.end();
		// Clearing the lobby login's stage and status keeps a later test from carrying on an
		// attempt this one left.
		LobbyLoginState.connectStage = -1;
		LobbyLoginState.status = null;
		Client.setGameState(GameState.LOGIN_SCREEN);
	}

	/**
	 * Runs up to 500 rounds of processConnections 10 ms apart, about 5 s, and stops early once
	 * done holds; the final assert fails the test if it never did.
	 */
	private static void tickUntil(BooleanSupplier done) throws InterruptedException {
		for (int tick = 0; tick < 500 && !done.getAsBoolean(); tick++) {
			PacketDispatcher.processConnections();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The game state expected during the attempt is the one in force before it, as for a login
	 * from the login screen.
	 */
	private static void login(LoginPeer peer, ConnectionContext context, GameState loggedIn) throws Exception {
		login(peer, context, loggedIn, Client.getGameState());
	}

	/**
	 * The answer runs on a common-pool thread because acceptLogin blocks while the test thread
	 * drives the client. An IOException is wrapped so the future completes exceptionally and get
	 * rethrows it.
	 */
	private static CompletableFuture<Void> answerLogin(LoginPeer peer) {
		return CompletableFuture.runAsync(() -> {
			try {
				peer.acceptLogin(2);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static void login(LoginPeer peer, ConnectionContext context, GameState loggedIn, GameState during) throws Exception {
		CompletableFuture<Void> answered = answerLogin(peer);
		// The attempt is made on this context, and tickUntil waits for this context's connection.
		LoginState.CURRENT_CONNECTION_CONTEXT = context;
		Client.attemptLoginConnection(false, "alice", "secret", -1L);
		// The state right after the call must still be the given one: the call only starts the
		// login and the ticks finish it.
		assertEquals(during, Client.getGameState());
		tickUntil(() -> Client.getGameState() == loggedIn && context.connection != null);
		// Waiting on the peer's task with a timeout turns its IOException, or a peer that never
		// finishes, into a test failure.
		answered.get(10, java.util.concurrent.TimeUnit.SECONDS);
	}

	/**
	 * Sends each char as a KEY_TYPED event to the first key listener on a fresh canvas, the one
	 * the new recorder was made for. KeyboardUtils.loop and handleLoginKeys then consume the
	 * recorded keys.
	 */
	private static void type(String keys) {
		java.awt.Canvas canvas = new java.awt.Canvas();
		dorvefen.input.keyboard.KeyboardUtils.KEY_RECORDER = dorvefen.input.keyboard.KeyboardUtils.createAndGetKeyRecorder(canvas);
		for (char typed : keys.toCharArray()) {
			canvas.getKeyListeners()[0].keyTyped(new java.awt.event.KeyEvent(canvas, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
					java.awt.event.KeyEvent.VK_UNDEFINED, typed));
		}
		dorvefen.input.keyboard.KeyboardUtils.loop();
		Client.handleLoginKeys();
	}

	@Test
	void keysTypedAtTheLoginScreenFillTheFieldsAndEnterLogsInToTheLobby() {
		Client.setGameState(GameState.LOGIN_SCREEN);
		LoginState.username = "";
		LoginState.password = "";
		// '\t' moves typing from the username to the password, '\b' deletes the 'x' typed there,
		// and '\n' submits; the last two asserts show that the submit chose the lobby context and
		// set connectStage to 0.
		type("al\tx\bpw\n");
		assertEquals("al", LoginState.username);
		assertEquals("pw", LoginState.password);
		assertSame(Client.LOBBY_CONNECTION_CONTEXT, LoginState.CURRENT_CONNECTION_CONTEXT);
		assertEquals(0, LobbyLoginState.connectStage);
	}

	@Test
	void logsInToTheLobbyThenToAWorld() throws Exception {
		try (LoginPeer lobby = new LoginPeer()) {
			Client.setGameState(GameState.LOGIN_SCREEN);
			login(lobby, Client.LOBBY_CONNECTION_CONTEXT, GameState.LOGGED_IN_LOBBY);
			assertEquals(LoginState.LOBBY_LOGIN_SERVICE, lobby.service);
			assertEquals("alice", lobby.username);
			assertEquals("secret", lobby.password);
			assertSame(Client.LOBBY_CONNECTION_CONTEXT, ConnectionContext.getConnectionContextInfo());
			try (LoginPeer world = new LoginPeer()) {
				// The world peer reports the stage it read as 264, which shows that the lobby
				// stage set here reaches the world login.
				LoginState.LOBBY_STAGE = 264;
				login(world, Client.GAME_CONNECTION_CONTEXT, GameState.LOGGED_IN_WORLD, GameState.CONNECTING_TO_WORLD);
				assertEquals(LoginState.GAME_LOGIN_SERVICE, world.service);
				assertEquals(264, world.stage);
				assertEquals(Settings.CURRENT_WORLD_ID, world.id);
				// Once the world login is done, the lobby connection is gone and the game context
				// is the current one.
				assertNull(Client.LOBBY_CONNECTION_CONTEXT.connection);
				assertSame(Client.GAME_CONNECTION_CONTEXT, ConnectionContext.getConnectionContextInfo());
			}
		}
	}

	@Test
	void aFailedLobbyConnectionIsTriedTwiceMoreThenTheLoginScreen() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket at once leaves nothing
		// listening there, so every lobby connect attempt fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		ConnectionInfo.LOBBY_CONNECT_INFO = new ConnectionInfo("127.0.0.1", port, port);
		LoginState.CURRENT_CONNECTION_CONTEXT = Client.LOBBY_CONNECTION_CONTEXT;
		Client.attemptLoginConnection(false, "alice", "secret", -1L);
		for (int tick = 0; tick < 10; tick++) {
			PacketDispatcher.processConnections();
		}
		assertEquals(2, LobbyLoginState.connectAttempts);
		assertEquals(LobbyLoginStatus.CONNECTION_FAILED, LobbyLoginState.status);
		assertEquals(GameState.LOGIN_SCREEN, Client.getGameState());
		// The login screen takes keys again: with the server back, Enter logs in.
		try (LoginPeer lobby = new LoginPeer()) {
			CompletableFuture<Void> answered = answerLogin(lobby);
			type("\n");
			tickUntil(() -> Client.getGameState() == GameState.LOGGED_IN_LOBBY);
			answered.get(10, java.util.concurrent.TimeUnit.SECONDS);
		}
	}

	@Test
	void eachSenderWritesItsFieldsUnderIsaac() throws Exception {
		try (LoginPeer peer = new LoginPeer()) {
			login(peer, Client.GAME_CONNECTION_CONTEXT, GameState.LOGGED_IN_WORLD);
			Client.GAME_CONNECTION_CONTEXT.queuePacket(TCPPacket.createWalkPacket(5, 7, 0));
			ClientScriptContext context = new ClientScriptContext();
			// Each script sender pops its arguments from the context's stacks, so they are pushed
			// first.
			context.intStack[context.intStackPtr++] = 1234;
			TCPPacket.sendColorId(context);
			context.objectStack[context.objectStackPtr++] = "hi";
			TCPPacket.sendStringWithLengthByte(context);
			TCPPacket.sendTwoStringsAndInt(9, "a", "bc");
			TCPPacket.sendShortOrTriggerScript(77, true);
			// The senders only queue their packets; one processConnections pass must write all
			// five before the peer reads them.
			PacketDispatcher.processConnections();

			assertEquals(OutgoingPacket.WALKING_PACKET.getPacketId(), peer.readPacketId());
			RsByteBuffer walk = new RsByteBuffer(peer.readPayload(OutgoingPacket.WALKING_PACKET));
			// The offsets are sent from the base tile of the map last loaded, and no key is held.
			CoordGrid base = GameMap.INSTANCE.getBaseTile();
			// The offsets 5 and 7 arrive added to the base tile, each as a short128, with one byte
			// between them stored as 128 minus its value.
			assertEquals(base.x + 5, walk.readUnsignedShort128());
			assertEquals(0, 128 - walk.readUnsignedByte() & 0xff);
			assertEquals(base.y + 7, walk.readUnsignedShort128());
			assertEquals(OutgoingPacket.COLOR_ID_PACKET.getPacketId(), peer.readPacketId());
			assertEquals(1234, new RsByteBuffer(peer.readPayload(OutgoingPacket.COLOR_ID_PACKET)).readUnsignedShort());
			assertEquals(OutgoingPacket.STRING_PACKET.getPacketId(), peer.readPacketId());
			assertEquals("hi", new RsByteBuffer(peer.readPayload(OutgoingPacket.STRING_PACKET)).readString());
			assertEquals(OutgoingPacket.TWO_STRINGS_AND_BYTE_PACKET.getPacketId(), peer.readPacketId());
			RsByteBuffer strings = new RsByteBuffer(peer.readPayload(OutgoingPacket.TWO_STRINGS_AND_BYTE_PACKET));
			// The fields arrive as 'bc', 9, 'a', not in the order of the call's arguments, and 9
			// travels as one byte stored as 128 minus its value.
			assertEquals("bc", strings.readJagString());
			assertEquals(9, 128 - strings.readUnsignedByte());
			assertEquals("a", strings.readJagString());
			assertEquals(OutgoingPacket.SHORT_VALUE_PACKET.getPacketId(), peer.readPacketId());
			assertEquals(77, new RsByteBuffer(peer.readPayload(OutgoingPacket.SHORT_VALUE_PACKET)).readUnsignedShort());
		}
	}

	@Test
	void lobbySendersWriteTheirFields() throws Exception {
		try (LoginPeer peer = new LoginPeer()) {
			login(peer, Client.LOBBY_CONNECTION_CONTEXT, GameState.LOGGED_IN_LOBBY);
			ClientScriptContext context = new ClientScriptContext();
			// The object stack pops from the top, so 'first', pushed last, is written first.
			context.objectStack[context.objectStackPtr++] = "second";
			context.objectStack[context.objectStackPtr++] = "first";
			TCPPacket.sendLobbyStrings(context);
			context.objectStack[context.objectStackPtr++] = "flags";
			// The three ints 1, 0, 1 come back as the flag byte 1 | 4: each nonzero int sets its
			// own bit.
			context.intStack[context.intStackPtr++] = 1;
			context.intStack[context.intStackPtr++] = 0;
			context.intStack[context.intStackPtr++] = 1;
			TCPPacket.sendStringWithFlags(context);
			Client.setGameState(GameState.STATE_8);
			TCPPacket.sendLobbyString("name");
			PacketDispatcher.processConnections();

			assertEquals(OutgoingPacket.LOBBY_TWO_STRINGS_PACKET.getPacketId(), peer.readPacketId());
			RsByteBuffer two = new RsByteBuffer(peer.readPayload(OutgoingPacket.LOBBY_TWO_STRINGS_PACKET));
			assertEquals("first", two.readString());
			assertEquals("second", two.readString());
			assertEquals(OutgoingPacket.LOBBY_STRING_FLAGS_PACKET.getPacketId(), peer.readPacketId());
			RsByteBuffer flags = new RsByteBuffer(peer.readPayload(OutgoingPacket.LOBBY_STRING_FLAGS_PACKET));
			assertEquals("flags", flags.readString());
			assertEquals(1 | 4, flags.readUnsignedByte());
			assertEquals(OutgoingPacket.LOBBY_STRING_PACKET.getPacketId(), peer.readPacketId());
			// Only this payload's length is checked, not its bytes.
			assertEquals(5 + 7, peer.readPayload(OutgoingPacket.LOBBY_STRING_PACKET).length);
			assertEquals(GameStates.AWAITING_RESPONSE, ClientStateHolder.currentState);
		}
	}

	@Test
	void incomingPacketsGoToTheirHandlers(@TempDir Path dir) throws Exception {
		if (VarsManager.INSTANCE == null) {
			// The load stages make it before any login; the dispatcher offers it every packet.
			VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(null);
			VarsManager.INSTANCE = new VarsManager();
		}
		try (LoginPeer peer = new LoginPeer()) {
			login(peer, Client.LOBBY_CONNECTION_CONTEXT, GameState.LOGGED_IN_LOBBY);
			// Two entries are written, id 2 before id 1, with the same fields except the id, the
			// name and one int.
			RsByteBuffer list = new RsByteBuffer(200);
			list.writeByte(2);
			for (int id = 2; id >= 1; id--) {
				list.writeByte(id);
				list.writeInt(id == 1 ? 1 : 0);
				list.writeInt(0);
				list.writeShort(2000);
				list.writeShort(65535);
				list.writeByte(0);
				list.writeString("Here");
				list.writeString("World " + id);
				list.writeString("-");
				list.writeString("");
				list.writeString("127.0.0.1");
			}
			// The list is split after its first 10 bytes into two WORLD_LIST packets, each led by
			// one byte, 0 on the first and 1 on the second; the client must join them before it
			// has both worlds.
			byte[] first = new byte[11];
			byte[] rest = new byte[list.currentPosition - 10];
			first[0] = 0;
			System.arraycopy(list.buffer, 0, first, 1, 10);
			rest[0] = 1;
			System.arraycopy(list.buffer, 10, rest, 1, rest.length - 1);
			peer.send(IncommingPacket.WORLD_LIST_PACKET, first);
			peer.send(IncommingPacket.WORLD_LIST_PACKET, rest);
			peer.send(IncommingPacket.WORLD_PLAYER_COUNTS_PACKET, new byte[] { 0, 0, 12, 1, (byte) 255, (byte) 255 });
			tickUntil(() -> SavedStateC.worlds.length == 2 && SavedStateC.worlds[1].playerCount == 12);
			// worlds[0] holds id 1 although id 2 was sent first, and its player count is still -1
			// while worlds[1]'s became 12.
			assertEquals(1, SavedStateC.worlds[0].worldId);
			assertEquals("World 1", SavedStateC.worlds[0].getCurrentWorld().currentWorldName);
			assertEquals(-1, SavedStateC.worlds[0].playerCount);
			// The server has a script run: it sorts the list by name, descending (op 5019).
			RsByteBuffer script = new RsByteBuffer(64);
			// Nine zero bytes, then an int 4 and four ops, each a short opcode and an int operand.
			script.writeBytes(new byte[9], 0, 9);
			script.writeInt(4);
			for (int[] op : new int[][] { { 0, 2 }, { 0, 1 }, { 5019, 0 }, { 16, 0 } }) {
				script.writeShort(op[0]);
				script.writeInt(op[1]);
			}
			// Script 999, which the script archive does not hold, is dropped and 77 runs after it.
			try (StandInArchives archives = new StandInArchives(dir)) {
				TextureArchives.idx12 = archives.put(12, 77, 0, script.buffer).open(JS5Archive.idx_12);
				peer.send(IncommingPacket.RUN_CLIENT_SCRIPT_PACKET, new byte[] { 0, 0, 3, (byte) 0xe7, 0 });
				peer.send(IncommingPacket.RUN_CLIENT_SCRIPT_PACKET, new byte[] { 0, 0, 0, 77, 0 });
				// After the descending sort by name 'World 2' comes first, so worlds[0] changing
				// to id 2 shows that script 77 ran once 999 was dropped.
				tickUntil(() -> SavedStateC.worlds[0].worldId == 2);
			}
		}
	}
}
