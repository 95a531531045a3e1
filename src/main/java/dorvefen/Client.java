package dorvefen;

import net.runelite.api.GameState;
import net.runelite.client.RuneLite;
import utils.Logger;

import dorvefen.input.keyboard.KeyboardUtils;

/**
 * The client applet: the state the rest of the tree reads, and the game loop's work.
 */
public class Client extends GameShell {

	private static final long serialVersionUID = 1L;

	public static Client INSTANCE;

	public RuneLite runelite;

	public String clientName;

	private static GameState gameState;

	private static long lastTime;

	private static long timeCorrection;

	public static int FRAME_COUNT;

	public static int gameCycle;

	public Client() {
		INSTANCE = this;
	}

	public static GameState getGameState() {
		return gameState;
	}

	public static void setGameState(GameState state) {
		Logger.out("Client", "Game state: " + state);
		gameState = state;
	}

	/**
	 * The wall clock, kept from going backwards when the system clock is set back.
	 */
	public static synchronized long currentTimeMillis() {
		long now = System.currentTimeMillis();
		if (now < lastTime) {
			timeCorrection += lastTime - now;
		}
		lastTime = now;
		return now + timeCorrection;
	}

	/**
	 * The type char that a definition stores as one byte in the client's charset.
	 */
	public static char getKeyType(byte type) {
		return KeyboardUtils.decodeString(new byte[] { type }, 0, 1, 0).charAt(0);
	}

	@Override
	protected void mainLoop() {
		gameCycle++;
	}

	@Override
	protected void mainRedraw() {
		FRAME_COUNT++;
	}
}
