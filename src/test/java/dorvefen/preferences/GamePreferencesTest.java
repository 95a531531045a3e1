package dorvefen.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.GameShell;
import dorvefen.GameType;
import dorvefen.GraphicsCapabilities;
import dorvefen.GraphicsInfo;
import dorvefen.RsByteBuffer;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * The preferences as the script ops set them, the preferences file they are saved to and read
 * back from, and the rules that reject a value or repair it on load.
 */
class GamePreferencesTest {

	private static GamePreferences preferences(long maxRAM, RsByteBuffer buffer) {
		return new GamePreferences(GameType.DORVEFEN_LIVE, new MachineInfo(maxRAM), new GraphicsInfo(false), buffer);
	}

	private static void run(ClientScriptContext context, Consumer<ClientScriptContext> op, int argument) {
		context.intStack[context.intStackPtr++] = argument;
		op.accept(context);
	}

	@Test
	void scriptOpsSetAndSaveOptionsThatComeBackAfterARestart(@TempDir File folder) {
		GameShell.BASE_CACHE_LOC = folder;
		if (Client.INSTANCE == null) {
			new Client();
		}
		Client.GAME_PREFERENCES = GamePreferences.readPreferenceFile(GameType.DORVEFEN_LIVE);
		ClientScriptContext context = new ClientScriptContext();
		run(context, BrightnessPreference::toggleBrightness, 2);
		run(context, RoofsPreference::toggleRemoveRoofs, 1);
		run(context, VolumePreference::toggleMusicVolume, 40);
		run(context, WindowModePreference::applyWindowMode, 1);
		run(context, WindowModePreference::applyWindowMode, 3);
		run(context, CustomCursorPreference::toggleCustomCursors, 0);
		run(context, CPUUsagePreference::toggleCPUUsage, 9);
		GraphicsPresetPreference.setGraphicsPresetHighSetting(context);
		assertEquals(0, context.intStackPtr);
		assertEquals(9, Client.GAME_PREFERENCES.cpuUsage.getSettingTryCatch());

		GamePreferences restarted = GamePreferences.readPreferenceFile(GameType.DORVEFEN_LIVE);
		assertEquals(2, restarted.brightness.getSettingTryCatch());
		assertEquals(RoofsPreference.SELECTIVELY, restarted.removeRoofs2.getSettingTryCatch());
		assertEquals(40, restarted.musicVolume.value);
		// 3 is not a window mode the script op takes
		assertEquals(1, restarted.windowMode.getSettingTryCatch());
		assertEquals(0, restarted.customCursor.getSettingTryCatch());
		assertEquals(CPUUsagePreference.MAXIMUM, restarted.cpuUsage.getSettingTryCatch());
		assertEquals(GraphicsPresetPreference.HIGH, restarted.graphicsPreset.getSettingTryCatch());
		assertEquals(1, restarted.fog.getSettingTryCatch());
	}

	@Test
	void damagedStoredValuesAreRepairedOnLoad() {
		GamePreferences saved = preferences(1024, null);
		saved.brightness.value = 200;
		saved.musicVolume.value = 128;
		saved.windowMode.value = 0;
		saved.removeRoofs1.value = 9;
		saved.toolkit2.value = 4;
		saved.detailPreference.value = 2;
		saved.particles.value = ParticlePreference.HIGH;
		saved.toolkit1.value = GraphicsCapabilities.OPENGL;
		saved.antiAlias.value = AntialiasPreference.X2;
		byte[] file = saved.encode().buffer;

		GamePreferences loaded = preferences(1024, new RsByteBuffer(file));
		assertEquals(4, loaded.brightness.getSettingTryCatch());
		assertEquals(127, loaded.musicVolume.value);
		assertEquals(2, loaded.windowMode.getSettingTryCatch());
		assertEquals(RoofsPreference.ALWAYS, loaded.removeRoofs1.getSettingTryCatch());
		assertEquals(0, loaded.toolkit2.getGraphicsMode());
		assertTrue(loaded.toolkit2.defaultValueWasSet);
		// fog is turned off at detail 2
		assertEquals(2, loaded.detailPreference.getSettingTryCatch());
		assertEquals(0, loaded.fog.getSettingTryCatch());
		// too little memory for high particles
		assertEquals(ParticlePreference.LOW, preferences(200, new RsByteBuffer(file)).particles.getSettingTryCatch());
		// antialiasing is kept under the OpenGL mode it was saved under, turned off under software
		assertEquals(AntialiasPreference.X2, loaded.antiAlias.getSettingTryCatch());
		file[1] = GraphicsCapabilities.SOFTWARE;
		assertEquals(AntialiasPreference.NONE, preferences(1024, new RsByteBuffer(file)).antiAlias.getSettingTryCatch());

		file[0] = 9;
		assertEquals(4, preferences(1024, new RsByteBuffer(file)).brightness.getSettingTryCatch());
	}

	@Test
	void checksRejectOrFlagValuesThatConflict() {
		GamePreferences preferences = preferences(200, null);
		// fog: rejected at detail 2, a conflict without ground blending
		preferences.detailPreference.value = 2;
		assertEquals(3, preferences.fog.checkValid(1));
		assertEquals(1, preferences.fog.checkValid(0));
		preferences.detailPreference.value = 0;
		preferences.groundBlending.value = 0;
		assertEquals(2, preferences.fog.checkValid(1));
		assertEquals(2, preferences.water.checkValid(1));
		// a rejected value leaves the old one: the software toolkit has no skyboxes or
		// antialiasing, and this machine too little memory for more particles or a larger map
		preferences.setPreferencesSetting(preferences.skyboxes, 0);
		preferences.setPreferencesSetting(preferences.particles, ParticlePreference.HIGH);
		preferences.setPreferencesSetting(preferences.toolkit2, 4);
		assertEquals(1, preferences.skyboxes.getSettingTryCatch());
		assertEquals(ParticlePreference.LOW, preferences.particles.getSettingTryCatch());
		assertEquals(0, preferences.toolkit2.getGraphicsMode());
		assertEquals(3, preferences.antiAlias.checkValid(1));
		assertEquals(3, preferences.buildArea.checkValid(0));
		// the map loading choice needs graphics mode 3 or 5, and is off otherwise
		assertEquals(0, preferences.mapLoadingPreference.getSettingTryCatch());
	}
}
