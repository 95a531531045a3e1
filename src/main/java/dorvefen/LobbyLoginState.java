package dorvefen;

import java.io.IOException;

import net.runelite.api.GameState;

import dorvefen.input.mouse.MouseUtils;
import dorvefen.runnables.ExecutorsManager;

/**
 * Where a login is, for LoginState.CURRENT_CONNECTION_CONTEXT: connectStage 0 connects, 1 sends
 * the login block, 2 waits for the answer code, 3 for the rights byte, -1 is no login; then the
 * connection goes to the context. A lobby connection that fails goes to
 * PlayerModelToolkit.leaveLobby, which starts again at 0 twice before giving up.
 */
public class LobbyLoginState {

	public static int connectAttempts;

	public static int connectStage = -1;

	public static NetworkConnection connection;

	public static LobbyLoginStatus status;

	// The block the connect stage writes, put here by DrawDistance.sendLogin's choice.
	static RsByteBuffer loginBlock;

	private static final byte[] answer = new byte[1];

	public static void process() {
		try {
			if (connectStage < 0 || status != null) {
				return;
			}
			boolean lobby = LoginState.CURRENT_CONNECTION_CONTEXT == Client.LOBBY_CONNECTION_CONTEXT;
			try {
				if (connectStage == 0) {
					if (connection != null) {
						connection.stop();
					}
					connection = null;
					connection = (lobby ? ConnectionInfo.LOBBY_CONNECT_INFO : ConnectionInfo.GAME_CONNECT_INFO).open();
					connectStage = 1;
				}
				if (connectStage == 1) {
					DrawDistance.sendLogin();
					connection.write(loginBlock.buffer, loginBlock.currentPosition, 0);
					connection.flush();
					loginBlock = null;
					connectStage = 2;
				}
				if (connectStage == 2) {
					if (!connection.isAvailable(1)) {
						return;
					}
					connection.readBytes(answer, 0, 1);
					if (answer[0] != LoginState.LOGIN_OK) {
						fail(LobbyLoginStatus.REFUSED, lobby);
						return;
					}
					connectStage = 3;
				}
				if (connectStage == 3) {
					if (!connection.isAvailable(1)) {
						return;
					}
					connection.readBytes(answer, 0, 1);
					Client.PLAYER_RIGHTS = answer[0] & 0xff;
					if (!lobby) {
						Client.LOBBY_CONNECTION_CONTEXT.end();
						// The player this client plays, under the name logged in with; the world's
						// packets fill the rest.
						Player.LOCAL_PLAYER = new Player();
						Player.LOCAL_PLAYER.currentFriendsChat = LoginState.username;
						// The mouse records the world is sent start afresh.
						MouseUtils.resetCursorState();
					} else {
						// On a pool thread: setPingData resolves the host and waits 600 ms.
						ExecutorsManager.THREAD_POOL.submit(() -> Client.PING.setPingData(Settings.SERVER_IP));
					}
					LoginState.CURRENT_CONNECTION_CONTEXT.setConnection(connection, CrcTable.table);
					connection = null;
					connectStage = -1;
					connectAttempts = 0;
					Client.setGameState(lobby ? GameState.LOGGED_IN_LOBBY : GameState.LOGGED_IN_WORLD);
				}
			} catch (IOException e) {
				if (lobby) {
					if (connection != null) {
						connection.stop();
					}
					PlayerModelToolkit.leaveLobby();
				} else {
					fail(LobbyLoginStatus.CONNECTION_FAILED, false);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LobbyLoginState.process()");
		}
	}

	/**
	 * Drops the login's connection; the client goes back to the lobby if it is still connected to
	 * it, else to the login screen.
	 */
	private static void fail(LobbyLoginStatus reason, boolean lobby) {
		if (connection != null) {
			connection.stop();
		}
		connection = null;
		connectStage = -1;
		status = reason;
		if (lobby || Client.LOBBY_CONNECTION_CONTEXT.connection == null) {
			Client.LOBBY_CONNECTION_CONTEXT.end();
			Client.setGameState(GameState.LOGIN_SCREEN);
		} else {
			Client.setGameState(GameState.LOGGED_IN_LOBBY);
		}
	}
}
