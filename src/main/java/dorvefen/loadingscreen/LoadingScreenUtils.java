package dorvefen.loadingscreen;

import dorvefen.Client;
import dorvefen.ClientParameterKeys;
import dorvefen.Language;
import dorvefen.LoadingScreenElement;
import dorvefen.WallDecoration;
import dorvefen.preferences.GamePreferences;
import dorvefen.runnables.ConnectionThread;

/**
 * The start-up driver: each client cycle, until start-up is done, it runs the current load stage
 * once (LoadStage.processInitiaClientLoadstages) and moves to the next stage when that one reports
 * 100. It opens the loading screen at stage 0 and tells it the bar's percentage: the stage's
 * progress mapped onto the stage's from..to percent.
 */
public class LoadingScreenUtils {
	/**
	 * Set at stage 0: the loading-screen sprites are the original ones of archive 34 (decoded as
	 * images) rather than those of archive 32.
	 */
	public static boolean USING_ORIGINAL_SPRITES;

	public static LoadingScreenElement[] loadingScreenElements;

	private static boolean finished;

	private static long startTime;

	/**
	 * Runs one step of start-up; nothing once start-up is done.
	 */
	public static void loop() {
		if (finished) {
			return;
		}
		if (LoadStage.CURRENT_LOAD_STAGE == null) {
			// What the stages read and nothing before them sets: the cache's disk worker (stage 0)
			// and the language of the LANGUAGE_PARAMETER parameter (stage 10's loaders).
			WallDecoration.CONNECTION_THREAD = new ConnectionThread();
			Language.DEFAULT_LANGUAGE = Language.getLanguageByIndex(Integer.parseInt(Client.INSTANCE.getParameter(ClientParameterKeys.LANGUAGE_PARAMETER.getName())));
			LoadStage.CURRENT_LOAD_STAGE = LoadStage.LOAD_STAGE_0;
			startTime = Client.currentTimeMillis();
			LoadingScreenRunnable.start();
		}
		LoadStage stage = LoadStage.CURRENT_LOAD_STAGE;
		int progress = LoadStage.processInitiaClientLoadstages();
		int percentage = stage.getFromPercent() + (stage.getToPercent() - stage.getFromPercent()) * Math.min(progress, 100) / 100;
		// The language argument is unused: the tree's texts are English only.
		String message = (progress == 0 ? stage.getMessage1() : stage.getMessage2()).getForLanguage(null);
		if (LoadingScreenRunnable.INSTANCE != null) {
			LoadingScreenRunnable.INSTANCE.update(percentage, message, loadingScreenElements);
		}
		if (progress >= 100) {
			LoadStage[] stages = LoadStage.getLoadStages();
			if (stage.getIndex() + 1 < stages.length) {
				LoadStage.CURRENT_LOAD_STAGE = stages[stage.getIndex() + 1];
			} else {
				finished = true;
				// Start-up got through its graphics mode (stage 16 stored the safe-mode mark), so
				// the next start is not a safe one.
				Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.safemode, 0);
				GamePreferences.writeAndStorePreferenceFile();
			}
		}
	}

	public static boolean isFinished() {
		return finished;
	}

	/**
	 * What a stage that has run to its end reports: all of it.
	 */
	public static int getLoadStagePercentage() {
		return 100;
	}

	/**
	 * Milliseconds since the loading screen opened; the scrolling sprites move by it.
	 */
	public static int currentTime() {
		return (int) (Client.currentTimeMillis() - startTime);
	}

	/**
	 * After a graphics change during start-up: nothing to drop, since the loading screen draws
	 * each frame with the current toolkit, at its size, and its elements make their sprites anew
	 * for a new toolkit.
	 */
	public static void reload() {
	}
}
