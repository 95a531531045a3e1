/*
 * Handles the graphics preset preference and the client script operations that change graphics
 * settings. Each script handler changes preferences through GraphicsAutoSetup or
 * Client.GAME_PREFERENCES, reloads map data where needed, writes the preference file and then
 * clears Client.preferencesDirty. changeGraphicsMode rebuilds font, sprite and cache state after a
 * toolkit switch and moves the game state so that loading runs again. benchmarkGraphicsMode uses
 * changeGraphicsMode and then times repeated renders of the profiling model. Every numeric value
 * is read from the constants table, which the static initializer fills before anything else runs.
 */
package dorvefen.preferences;

import java.awt.Dimension;

import net.runelite.api.GameState;

import dorvefen.AbstractModelToolkit;
import dorvefen.BaseModel;
import dorvefen.GraphicsInfo;
import dorvefen.IconSpriteGroup;
import dorvefen.BuildStage;
import dorvefen.SpriteIndexes;
import dorvefen.GraphicsModeChange;
import dorvefen.ExceptionWrapper;
import dorvefen.LoginState;
import dorvefen.GraphicsCaches;
import dorvefen.IconSpriteLoader;
import dorvefen.Client;
import dorvefen.CoordGrid;
import dorvefen.DateFormattingHelper;
import dorvefen.FontMetricDefinitionsLoader;
import dorvefen.FontMetrics;
import dorvefen.GameMap;
import dorvefen.InputSubscriberType1;
import dorvefen.Language;
import dorvefen.MainGameCanvas;
import dorvefen.Matrix4f;
import dorvefen.OverlayDefinitions;
import dorvefen.PlayerBodyDefaults;
import dorvefen.Tradution;
import dorvefen.Utils;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.ConfigUtils;
import dorvefen.input.DeveloperConsole;
import dorvefen.input.mouse.MouseRecordUtils;
import dorvefen.loadingscreen.LoadingScreenUtils;

public class GraphicsPresetPreference extends Preference {

	public static final int MIN = " ".length();

	/**
	 * Equals 4 (constants[0] is 1 << 2). It is assigned in the static block because it reads the
	 * constants table, so it cannot be set before initConstants runs.
	 */
	public static final int HIGH;

	public static final int LOW = " ".length() << " ".length();

	/**
	 * Shared numeric table read by every method here. It is null until initConstants runs from the
	 * static block.
	 */
	private static int[] constants;

	public static final int MID = "   ".length();

	public static final int CUSTOM = "".length();

	private static void initConstants() {
		// Values used below: [0]=4, [1]=0, [2]=1, [4]=-1, [5]=2, [6]=0xffffff, [7]=2048, [8]=64,
		// [9]=768, [10]=3, [11]=15, [12]=512, [13]=500, [14]=1000.
		constants = new int[15];
		constants[0] = " ".length() << (" ".length() << " ".length());
		constants[1] = "".length();
		constants[2] = " ".length();
		constants[3] = ~0x2858 & 0x2efd;
		constants[4] = -" ".length();
		constants[5] = " ".length() << " ".length();
		constants[6] = ~0 & 0xffffff;
		constants[7] = " ".length() << (0x35 ^ 0x3e);
		constants[8] = " ".length() << ("   ".length() << " ".length());
		constants[9] = "   ".length() << (" ".length() << "   ".length());
		constants[10] = "   ".length();
		constants[11] = 54 ^ 57;
		constants[12] = " ".length() << (25 ^ 16);
		constants[13] = (123 + 22 - 58 + 110 ^ (0x1a ^ 0xd) << "   ".length()) << (" ".length() << " ".length());
		constants[14] = ((0x4f ^ 0x52) << "   ".length() ^ 111 + 60 - 85 + 63) << "   ".length();
	}

	static {
		// Must run before HIGH is assigned, because HIGH is read from constants[0].
		initConstants();
		HIGH = GraphicsPresetPreference.constants[0];
	}

	public static final void resetGraphicsPresetSetting(ClientScriptContext context) {
		try {
			// Sets the global config entry keyed by constants[3] to 0, then sets the preset to 0,
			// which matches CUSTOM.
			ConfigUtils.setGlobalConfig(GraphicsPresetPreference.constants[3], GraphicsPresetPreference.constants[1]);
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.graphicsPreset, GraphicsPresetPreference.constants[1]);
			GamePreferences.writeAndStorePreferenceFile();
			// Compares 0 with 0, so the dirty flag always ends up false once the file has been
			// written. The handlers below use the same pattern.
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "op.anv(" + ')');
		}
	}

	/**
	 * The steps must follow the mode switch on the next line, because the font metrics, sprite
	 * arrays and caches are rebuilt against the newly selected toolkit.
	 */
	public static void changeGraphicsMode(int mode, String message, boolean temp) {
		GraphicsModeChange.prepare();
		Tradution.onGraphicsModeChange();
		MouseRecordUtils.resetKeyAndMouseTrackers();
		GraphicsAutoSetup.setGraphicsMode(mode, message, temp);
		FontMetricDefinitionsLoader.INSTANCE.resetMap();
		FontMetricDefinitionsLoader.INSTANCE.setInterface(Client.metricsInterface);
		FontMetricDefinitionsLoader.INSTANCE.clear();
		GraphicsCaches.reset();
		ExceptionWrapper.preloadAndBuildSpriteArrays(OverlayDefinitions.CURRENT_TOOLKIT, SpriteIndexes.idx8);
		DateFormattingHelper.resetSprites();
		IconSpriteLoader.load(IconSpriteGroup.NAME_ICONS);
		LoginState.reset();
		InputSubscriberType1.graphicsPresetCheckAndReloadMap();
		// Each active state moves to a matching reload state. For the update states the loading
		// screen reloads instead. STATE_8 moves to STATE_9, and any other state is left unchanged.
		if (isSameObject(Client.getGameState(), GameState.LOGIN_SCREEN)) {
			Client.setGameState(GameState.STATE_1);
		} else if (isSameObject(Client.getGameState(), GameState.LOGGED_IN_LOBBY)) {
			Client.setGameState(GameState.STATE_15);
		} else if (isSameObject(Client.getGameState(), GameState.CONNECTING_TO_WORLD)) {
			Client.setGameState(GameState.STATE_16);
		} else if (isSameObject(Client.getGameState(), GameState.LOGGED_IN_WORLD)) {
			Client.setGameState(GameState.LOADING);
		} else if (isNotSameObject(Client.getGameState(), GameState.CHECKING_FOR_UPDATES) && isNotSameObject(Client.getGameState(), GameState.FETCHING_UPDATES)) {
			if (isSameObject(Client.getGameState(), GameState.STATE_8)) {
				Client.setGameState(GameState.STATE_9);
			}
		} else {
			LoadingScreenUtils.reload();
		}
	}

	private static boolean isNotEqual(final int comparitor, final int comparison) {
		return comparitor != comparison;
	}

	public int getSettingTryCatch() {
		try {
			return value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aeg.z(" + ')');
		}
	}

	private static boolean isZero(final int comparitor) {
		return comparitor == 0;
	}

	private static boolean isAtLeast(final int comparitor, final int comparison) {
		return comparitor >= comparison;
	}

	public static final void toggleGraphicsPreset(ClientScriptContext context) {
		try {
			// Pops two ints. The lower slot is the toolkit and the upper slot is the flag.
			context.intStackPtr -= GraphicsPresetPreference.constants[5];
			int toolkit = context.intStack[context.intStackPtr];
			int i;
			// The flag counts as set only when the popped value is exactly 1. Any other value,
			// such as 2, counts as 0.
			if (isEqual(GraphicsPresetPreference.constants[2], context.intStack[context.intStackPtr + GraphicsPresetPreference.constants[2]])) {
				i = GraphicsPresetPreference.constants[2];
			} else {
				i = GraphicsPresetPreference.constants[1];
			}
			int flag = i;
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.toolkit2, toolkit);
			// When the flag is not set, the preset falls back to 0 (CUSTOM), because the toolkit
			// was chosen by hand.
			if (isZero(flag)) {
				Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.graphicsPreset, GraphicsPresetPreference.constants[1]);
			}
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "agp.aiz(" + ')');
		}
	}

	public static final void setGraphicsPresetLowSetting(ClientScriptContext context) {
		try {
			GraphicsAutoSetup.graphicsPresetLow();
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kq.anq(" + ')');
		}
	}

	public static final void setGraphicsPresetHighSetting(ClientScriptContext context) {
		try {
			GraphicsAutoSetup.graphicsPresetHigh();
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rm.amc(" + ')');
		}
	}

	private static boolean isSameObject(final Object comparitor, final Object comparison) {
		return comparitor == comparison;
	}

	public void checkAndReset() {
		try {
			// Keeps value within 0..4, which is CUSTOM through HIGH. For example, 5 or -1 is
			// replaced by the default 0.
			if (!isNonNegative(value) || isGreaterThan(value, GraphicsPresetPreference.constants[0])) {
				value = getDefaultValue();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aeg.s(" + ')');
		}
	}

	// Renders the profiling model repeatedly within the time limit and returns renders per second, or -1 on failure.
	public static int benchmarkGraphicsMode(int mode, int desiredFps) {
		try {
			// A profilingModel of -1 means there is no model to render, so the method returns 1
			// and does no benchmark.
			if (isEqual(PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.profilingModel, GraphicsPresetPreference.constants[4])) {
				return GraphicsPresetPreference.constants[2];
			}

			// The method switches only when the mode differs. If the toolkit still reports another
			// mode after the switch, it returns -1.
			if (isNotEqual(mode, Client.GAME_PREFERENCES.toolkit1.getGraphicsMode())) {
				changeGraphicsMode(mode, Tradution.PROFILING.getForLanguage(Language.DEFAULT_LANGUAGE), GraphicsPresetPreference.constants[2] != 0);
				if (isNotEqual(Client.GAME_PREFERENCES.toolkit1.getGraphicsMode(), mode)) {
					return GraphicsPresetPreference.constants[4];
				}
			}
			try {
				Dimension canvasSize = MainGameCanvas.CANVAS.getSize();
				BuildStage.drawLoadingMessage(Tradution.PROFILING.getForLanguage(Language.DEFAULT_LANGUAGE), GraphicsPresetPreference.constants[2] != 0, OverlayDefinitions.CURRENT_TOOLKIT, DeveloperConsole.consoleFont, FontMetrics.INSTANCE);

				BaseModel model = BaseModel.load(CoordGrid.idx7_modelGroup, PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.profilingModel, GraphicsPresetPreference.constants[1]);
				long startTime = Client.currentTimeMillis();
				OverlayDefinitions.CURRENT_TOOLKIT.L();

				Client.cameraTransform.setTranslation(0.0F, 256.0F, 0.0F);
				OverlayDefinitions.CURRENT_TOOLKIT.setCamera(Client.cameraTransform);
				Matrix4f matrix = OverlayDefinitions.CURRENT_TOOLKIT.getProjectionMatrix();
				// The projection centre is half the canvas size. For example, a 1024x768 canvas
				// gives 512, 384.
				matrix.setProjection(canvasSize.width / GraphicsPresetPreference.constants[5], canvasSize.height / GraphicsPresetPreference.constants[5], 512.0F, 512.0F, GameMap.INSTANCE.mapHeight(), GameMap.INSTANCE.mapWidth(), canvasSize.width, canvasSize.height);

				OverlayDefinitions.CURRENT_TOOLKIT.setProjectionMatrix(matrix);
				OverlayDefinitions.CURRENT_TOOLKIT.IA(1.0F);
				OverlayDefinitions.CURRENT_TOOLKIT.m((GraphicsPresetPreference.constants[6]), 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
				// Builds a renderable from the loaded model using the values 2048, 64, 64 and 768.
				AbstractModelToolkit toolkitModel = OverlayDefinitions.CURRENT_TOOLKIT.createModel(model, GraphicsPresetPreference.constants[7], GraphicsPresetPreference.constants[8], GraphicsPresetPreference.constants[8], GraphicsPresetPreference.constants[9]);
				int renderCount = GraphicsPresetPreference.constants[1];
				// Runs at most 500 frames. Each frame draws rows 15 down to 0, and row r has r+1
				// models, which gives 136 renders per frame.
				frames: for (int frame = GraphicsPresetPreference.constants[1]; !isAtLeast(frame, GraphicsPresetPreference.constants[13]); ++frame) {
					OverlayDefinitions.CURRENT_TOOLKIT.ba(GraphicsPresetPreference.constants[10], GraphicsPresetPreference.constants[1]);
					for (int row = GraphicsPresetPreference.constants[11]; !isNegative(row); --row) {
						for (int column = GraphicsPresetPreference.constants[1]; !isGreaterThan(column, row); ++column) {
							// Models in a row are centred on x = 0. For example, row 2 gives x =
							// -512, 0 and 512 at z = 1536 (that is, (1+2)*512).
							Client.modelTransform.setTranslation((int) (512.0F * ((float) column - (float) row / 2.0F)), 0.0F, (GraphicsPresetPreference.constants[2] + row) * GraphicsPresetPreference.constants[12]);
							toolkitModel.render(Client.modelTransform, null, GraphicsPresetPreference.constants[1]);
							++renderCount;
							long currentTime = Client.currentTimeMillis();
							// desiredFps is compared against elapsed milliseconds, so here it acts
							// as the time budget and not as a frame rate.
							long maximumTime = desiredFps;
							// The three-way comparison is -1 only while elapsed < limit. The run
							// stops as soon as elapsed reaches or passes the limit.
							if (isNonNegative(currentTime - startTime < maximumTime ? -1 : currentTime - startTime == maximumTime ? 0 : 1)) {
								break frames;
							}
						}
					}
				}
				OverlayDefinitions.CURRENT_TOOLKIT.finishFrame();
				long currentTime = Client.currentTimeMillis();
				long elapsed = currentTime - startTime;
				// Elapsed time is raised to at least 1 ms, so the division below never divides by
				// zero.
				if (isNegative(elapsed < 1L ? -1 : elapsed == 1L ? 0 : 1)) {
					elapsed = 1L;
				}
				// The render count is scaled by 1000 to get a per-second rate. For example, 2720
				// renders in 500 ms gives 5440.
				long rendersPerSecond = renderCount * GraphicsPresetPreference.constants[14] / elapsed;
				OverlayDefinitions.CURRENT_TOOLKIT.ba(GraphicsPresetPreference.constants[10], GraphicsPresetPreference.constants[1]);
				return (int) rendersPerSecond;
			} catch (Throwable throwable) {
				// Any failure during rendering is passed to the handler, and the method then
				// returns -1 below.
				Utils.handleThrowable(throwable);
			}
			return GraphicsPresetPreference.constants[4];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "th.gt(" + ')');
		}
	}

	private static boolean isNegative(final int comparison) {
		return comparison < 0;
	}

	public GraphicsPresetPreference(int id, GamePreferences parent) {
		super(id, parent);
	}

	@Override
	void setValue(int newValue) {
		value = newValue;
	}

	public static final void setGraphicsPresetMediumSetting(ClientScriptContext context) {
		try {
			GraphicsAutoSetup.graphicsPresetMedium();
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "am.amb(" + ')');
		}
	}

	@Override
	int getDefaultValue() {
		// The default is 0, which matches CUSTOM.
		return GraphicsPresetPreference.constants[1];
	}

	public static final void sendGraphicsAutoSetup(ClientScriptContext context) {
		try {
			int result = GraphicsAutoSetup.runGraphicsAutoSetup();
			// Pushes the detected graphics mode, which is also stored in
			// GraphicsInfo.detectedGraphicsMode. The line after it pushes the auto-setup result,
			// so a script pops the result first.
			context.intStack[(context.intStackPtr += GraphicsPresetPreference.constants[2]) - GraphicsPresetPreference.constants[2]] = GraphicsInfo.detectedGraphicsMode = Client.GAME_PREFERENCES.toolkit1.getGraphicsMode();
			context.intStack[(context.intStackPtr += GraphicsPresetPreference.constants[2]) - GraphicsPresetPreference.constants[2]] = result;
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "adc.amy(" + ')');
		}
	}

	public static void setDisplayMode(int displayMode, boolean temp) {
		// The same as changeGraphicsMode, but with a loading message in the default language.
		changeGraphicsMode(displayMode, Tradution.LOADING_PLEASE_WAIT.getForLanguage(Language.DEFAULT_LANGUAGE), temp);
	}

	public GraphicsPresetPreference(GamePreferences parent) {
		super(parent);
	}

	private static boolean isNonNegative(final int comparison) {
		return comparison >= 0;
	}

	private static boolean isNotSameObject(final Object comparitor, final Object comparison) {
		return comparitor != comparison;
	}

	public static final void setGraphicsPresetMinSetting() {
		try {
			GraphicsAutoSetup.graphicsPresetMin();
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = (GraphicsPresetPreference.constants[1]) != GraphicsPresetPreference.constants[1];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "vs.ana(" + ')');
		}
	}

	private static boolean isGreaterThan(final int comparitor, final int comparison) {
		return comparitor > comparison;
	}

	private static boolean isEqual(final int comparitor, final int comparison) {
		return comparitor == comparison;
	}

	@Override
	int checkValid(int candidate) {
		// Returns 1 for any candidate, without looking at it.
		return GraphicsPresetPreference.constants[2];
	}

}
