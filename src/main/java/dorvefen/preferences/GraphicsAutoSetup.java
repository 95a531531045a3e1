package dorvefen.preferences;

import java.awt.Canvas;

import dorvefen.AbstractRenderer;
import dorvefen.Client;
import dorvefen.DrawDistance;
import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsCapabilities;
import dorvefen.JavaToolkit;
import dorvefen.MainGameCanvas;
import dorvefen.OpenGLRenderer;
import dorvefen.OverlayDefinitions;

/**
 * The graphics presets, and the auto-setup that benchmarks the graphics modes and picks a mode
 * and a preset for this machine.
 */
public class GraphicsAutoSetup {

	/**
	 * The time budget of one benchmark, in milliseconds.
	 */
	private static final int BENCHMARK_TIME = 1000;

	/**
	 * The modes the auto-setup benchmarks, best first.
	 */
	private static final int[] BENCHMARK_MODES = { GraphicsCapabilities.OPENGL, GraphicsCapabilities.SOFTWARE };

	/**
	 * The benchmark draws 136 models a frame. A mode that keeps 50, 30 or 20 frames a second gets
	 * the high, medium or low preset; a slower one gets the minimum.
	 */
	private static final int[] PRESET_SCORES = { 136 * 20, 136 * 30, 136 * 50 };

	/**
	 * Per preset MIN, LOW, MID, HIGH, the value each preference of presetPreferences takes. Detail
	 * is set before fog, which the medium draw distance rejects, and textures before scenery
	 * shadows, which need them.
	 */
	private static final int[][] PRESET_VALUES = {
			{ 0, 1, 1, 1 }, // ground blending
			{ 0, 1, 1, 1 }, // textures
			{ 0, 0, 1, 1 }, // ground decoration
			{ DrawDistance.LOW.getType(), DrawDistance.LOW.getType(), DrawDistance.MED.getType(), DrawDistance.HIGH.getType() },
			{ 0, 0, 0, 1 }, // fog
			{ 0, 0, 1, 2 }, // water
			{ 0, 0, 1, 1 }, // lighting
			{ SceneryShadowPreference.NONE, SceneryShadowPreference.NONE, SceneryShadowPreference.STATIC, SceneryShadowPreference.DYNAMIC },
			{ 0, 1, 1, 1 }, // character shadows
			{ ParticlePreference.LOW, ParticlePreference.LOW, ParticlePreference.MEDIUM, ParticlePreference.HIGH },
			{ 0, 0, 1, 1 }, // skyboxes
			{ 0, 0, 0, 1 }, // bloom
	};

	private static Preference[] presetPreferences(GamePreferences preferences) {
		return new Preference[] { preferences.groundBlending, preferences.textures, preferences.groundDecoration, preferences.detailPreference, preferences.fog, preferences.water, preferences.lighting, preferences.sceneryShadows, preferences.characterShadow, preferences.particles, preferences.skyboxes, preferences.bloom };
	}

	/**
	 * Sets every preference of a preset through its checks, so a value that a check rejects
	 * keeps the value it had, then stores the preset.
	 */
	private static void applyPreset(int preset) {
		GamePreferences preferences = Client.GAME_PREFERENCES;
		Preference[] settings = presetPreferences(preferences);
		for (int i = 0; i < settings.length; i++) {
			preferences.setPreferencesSetting(settings[i], PRESET_VALUES[i][preset - GraphicsPresetPreference.MIN]);
		}
		preferences.setPreferencesSetting(preferences.graphicsPreset, preset);
	}

	public static void graphicsPresetMin() {
		try {
			applyPreset(GraphicsPresetPreference.MIN);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.graphicsPresetMin()");
		}
	}

	public static void graphicsPresetLow() {
		try {
			applyPreset(GraphicsPresetPreference.LOW);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.graphicsPresetLow()");
		}
	}

	public static void graphicsPresetMedium() {
		try {
			applyPreset(GraphicsPresetPreference.MID);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.graphicsPresetMedium()");
		}
	}

	public static void graphicsPresetHigh() {
		try {
			applyPreset(GraphicsPresetPreference.HIGH);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.graphicsPresetHigh()");
		}
	}

	/**
	 * Benchmarks each mode whose toolkit this client can make, keeps the one that drew the most,
	 * stores it as the chosen mode and applies the preset its score earns. Returns that preset.
	 */
	public static int runGraphicsAutoSetup() {
		try {
			int bestMode = GraphicsCapabilities.SOFTWARE;
			int bestScore = -1;
			for (int mode : BENCHMARK_MODES) {
				if (!GraphicsCapabilities.isToolkitAvailable(mode)) {
					continue;
				}
				int score = GraphicsPresetPreference.benchmarkGraphicsMode(mode, BENCHMARK_TIME);
				if (score > bestScore) {
					bestScore = score;
					bestMode = mode;
				}
			}
			if (Client.GAME_PREFERENCES.toolkit1.getGraphicsMode() != bestMode) {
				GraphicsPresetPreference.setDisplayMode(bestMode, false);
			}
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.toolkit2, Client.GAME_PREFERENCES.toolkit1.getGraphicsMode());
			int preset = GraphicsPresetPreference.MIN;
			for (int i = 0; i < PRESET_SCORES.length; i++) {
				if (bestScore >= PRESET_SCORES[i]) {
					preset = GraphicsPresetPreference.LOW + i;
				}
			}
			applyPreset(preset);
			return preset;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.runGraphicsAutoSetup()");
		}
	}

	/**
	 * Makes the toolkit of a graphics mode on the game canvas and makes it the current toolkit:
	 * the software toolkit for SOFTWARE, the OpenGL toolkit for OPENGL. A mode whose toolkit this
	 * client cannot make, or whose toolkit fails to start, gets the software toolkit. toolkit1
	 * takes the mode made; unless temp (the loading screen's toolkit), toolkit2 keeps it as the
	 * chosen mode. The message is the one the caller shows while the mode changes; the toolkit
	 * itself draws none. Chosen here: the OpenGL toolkit's shader quality level is the CPU usage
	 * preference (0..4), whose HIGH and MAXIMUM select the high-quality shaders.
	 */
	public static void setGraphicsMode(int mode, String message, boolean temp) {
		try {
			Canvas canvas = MainGameCanvas.CANVAS;
			AbstractRenderer toolkit = null;
			if (mode == GraphicsCapabilities.OPENGL) {
				try {
					toolkit = new OpenGLRenderer(canvas, Client.GAME_PREFERENCES.cpuUsage.getSettingTryCatch());
				} catch (RuntimeException exception) {
					// the OpenGL toolkit did not start; the software toolkit draws instead
				}
			}
			if (toolkit == null) {
				mode = GraphicsCapabilities.SOFTWARE;
				toolkit = new JavaToolkit(canvas, canvas.getWidth(), canvas.getHeight());
			}
			OverlayDefinitions.CURRENT_TOOLKIT = toolkit;
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.toolkit1, mode);
			if (!temp) {
				Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.toolkit2, mode);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.setGraphicsMode()");
		}
	}

	/**
	 * Whether every preference of the preset still holds the value the preset gives it, a value
	 * its check rejects (which the preset could not set) aside.
	 */
	public static boolean matchesPreset(int preset) {
		try {
			Preference[] settings = presetPreferences(Client.GAME_PREFERENCES);
			for (int i = 0; i < settings.length; i++) {
				int presetValue = PRESET_VALUES[i][preset - GraphicsPresetPreference.MIN];
				if (settings[i].value != presetValue && settings[i].checkValid(presetValue) != 3) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GraphicsAutoSetup.matchesPreset()");
		}
	}
}
