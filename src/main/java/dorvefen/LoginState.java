package dorvefen;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * What the next login sends: the connection it is for (the lobby's or the world's), the lobby id
 * (-1 for a world login), the credentials, and the login block itself.
 *
 * The block: the service byte (LOBBY_LOGIN_SERVICE or GAME_LOGIN_SERVICE), a short size of the
 * rest, then the short LOBBY_STAGE, a byte that is 1 for a login with a session token, a short
 * lobby or world id, a short length and the RSA block (Settings' LOGIN key) of: the byte 10, the
 * four login keys, the session token as two ints and the password; last the username. The server
 * answers LOGIN_OK and the player's rights byte, or another code and closes.
 */
public class LoginState {

	public static final int GAME_LOGIN_SERVICE = 16;

	public static final int LOBBY_LOGIN_SERVICE = 19;

	public static final int LOGIN_OK = 2;

	private static final SecureRandom RANDOM = new SecureRandom();

	public static int LOBBY_STAGE;

	public static ConnectionContext CURRENT_CONNECTION_CONTEXT = Client.LOBBY_CONNECTION_CONTEXT;

	public static int lobbyId = -1;

	public static String username = "";

	public static String password = "";

	public static boolean tokenLogin;

	public static long sessionToken = -1L;

	/**
	 * The world login's block, for the world in Settings.CURRENT_WORLD_ID.
	 */
	static void sendLogin(String username, String password) {
		try {
			writeLoginBlock(GAME_LOGIN_SERVICE, Settings.CURRENT_WORLD_ID, username, password);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LoginState.sendLogin()");
		}
	}

	/**
	 * Makes new login keys (CrcTable.table) and puts the block in LobbyLoginState.loginBlock, for
	 * the login's connect stage to write.
	 */
	static void writeLoginBlock(int service, int id, String username, String password) {
		int[] keys = new int[4];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = RANDOM.nextInt();
		}
		CrcTable.table = keys;
		RsByteBuffer secure = new RsByteBuffer(password.length() + 30);
		secure.writeByte(10);
		for (int key : keys) {
			secure.writeInt(key);
		}
		secure.writeInt((int) (sessionToken >> 32));
		secure.writeInt((int) sessionToken);
		secure.writeString(password);
		byte[] plain = new byte[secure.currentPosition];
		System.arraycopy(secure.buffer, 0, plain, 0, plain.length);
		byte[] encrypted = new BigInteger(plain).modPow(Settings.LOGIN_RSA_EXPONENT, Settings.LOGIN_RSA_MODULUS).toByteArray();
		RsByteBuffer block = new RsByteBuffer(encrypted.length + username.length() + 20);
		block.writeByte(service);
		block.writeShort(0);
		int start = block.currentPosition;
		block.writeShort(LOBBY_STAGE);
		block.writeByte(tokenLogin ? 1 : 0);
		block.writeShort(id);
		block.writeShort(encrypted.length);
		block.writeBytes(encrypted, 0, encrypted.length);
		block.writeString(username);
		block.writeLengthShort(block.currentPosition - start);
		LobbyLoginState.loginBlock = block;
	}

	/**
	 * A graphics change rebuilds the login screen, which starts again at stage 0.
	 */
	public static void reset() {
		try {
			LOBBY_STAGE = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LoginState.reset()");
		}
	}
}
