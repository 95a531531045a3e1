package dorvefen.loadingscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.JS5Archive;
import dorvefen.Launcher;
import dorvefen.StandInArchives;
import net.runelite.api.GameState;

/**
 * The driver runs the 18 load stages, against the stand-in on loopback, to the login screen.
 */
class LoadStagesTest {

	@Test
	void stagesRunToTheLoginScreen(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)) {
			// Starts the stand-in and the update client; stage 0 keeps that manager.
			archives.open(JS5Archive.idx_28);
			Launcher.setParameters();
			new Client();
			long end = System.currentTimeMillis() + 60000;
			while (!LoadingScreenUtils.isFinished()) {
				LoadingScreenUtils.loop();
				assertTrue(System.currentTimeMillis() < end, "stuck at stage " + LoadStage.CURRENT_LOAD_STAGE.getIndex());
				Thread.sleep(1);
			}
			assertEquals(GameState.LOGIN_SCREEN, Client.getGameState());
		}
	}
}
