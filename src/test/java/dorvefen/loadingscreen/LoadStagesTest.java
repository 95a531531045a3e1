package dorvefen.loadingscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.FontHolder;
import dorvefen.IndexPrefetch;
import dorvefen.JS5Archive;
import dorvefen.Launcher;
import dorvefen.ObjectDefinitions;
import dorvefen.ObjectDefinitionsLoader;
import dorvefen.StandInArchives;
import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.FramesLoader;
import dorvefen.areadefs.AreaDefinitions;
import dorvefen.areadefs.AreaDefinitionsLoader;
import dorvefen.billboard.BillboardDefinitions;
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
			// Stage 7 starts the login music: a closed loopback port stands for the music host.
			System.setProperty("dorvefen.musicHost", "http://127.0.0.1:1");
			// As at the start, the client is in a window (its canvas needs a size for the toolkit)
			// and init sets up what the stages read: the preferences, the input listeners.
			Client client = new Client();
			java.awt.Frame frame = new java.awt.Frame();
			frame.add(client);
			frame.pack();
			client.init();
			long end = System.currentTimeMillis() + 60000;
			FontHolder.FONT = null;
			while (!LoadingScreenUtils.isFinished()) {
				LoadingScreenUtils.loop();
				// From stage 5 on, the loading screen's messages have the toolkit's interface font.
				assertTrue(LoadStage.CURRENT_LOAD_STAGE.getIndex() < 5 || FontHolder.FONT != null, "no font at stage 5");
				assertTrue(System.currentTimeMillis() < end, "stuck at stage " + LoadStage.CURRENT_LOAD_STAGE.getIndex());
				Thread.sleep(1);
			}
			// Stage 15 goes to the login screen; stage 16's display mode change leaves it in its
			// reload state, which Client.mainLoop turns back to LOGIN_SCREEN on the next tick.
			assertEquals(GameState.STATE_1, Client.getGameState());
			// a start that got through leaves no safe-mode mark for the next one
			assertEquals(0, Client.GAME_PREFERENCES.safemode.getSettingTryCatch());
			// Emptying the caches reaches the loaders the stages built: each definition got again
			// is decoded anew.
			ObjectDefinitions object = ObjectDefinitionsLoader.INSTANCE.getObjectDefinitions(1);
			AnimationDefinitions animation = FramesLoader.INSTANCE.getAnimationDefinitions(1);
			AreaDefinitions area = AreaDefinitionsLoader.INSTANCE.getAreaDefinitions(1);
			BillboardDefinitions billboard = BillboardDefinitions.getBillboardDefinitions(1);
			assertSame(object, ObjectDefinitionsLoader.INSTANCE.getObjectDefinitions(1));
			IndexPrefetch.clearCaches(false);
			assertNotSame(object, ObjectDefinitionsLoader.INSTANCE.getObjectDefinitions(1));
			assertNotSame(animation, FramesLoader.INSTANCE.getAnimationDefinitions(1));
			assertNotSame(area, AreaDefinitionsLoader.INSTANCE.getAreaDefinitions(1));
			assertNotSame(billboard, BillboardDefinitions.getBillboardDefinitions(1));
			frame.dispose();
			System.clearProperty("dorvefen.musicHost");
		}
	}
}
