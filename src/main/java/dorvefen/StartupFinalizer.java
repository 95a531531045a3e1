package dorvefen;

import net.runelite.api.GameState;

/**
 * The end of start-up (stage 15): with toLoginScreen the client goes to the login screen.
 */
public class StartupFinalizer {

	public static void finish(boolean toLoginScreen) {
		try {
			if (toLoginScreen) {
				Client.setGameState(GameState.LOGIN_SCREEN);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "StartupFinalizer.finish()");
		}
	}
}
