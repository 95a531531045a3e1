package dorvefen;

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
}
