/*
 * Sets the HIGH graphics preset through its script op, then toggles textures with a pushed
 * argument. Value 1 keeps the preset, while 0 turns it CUSTOM. The client and its preferences are
 * static, so the test installs fresh preferences and creates a Client only if none exists yet.
 */
package dorvefen.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.GameShell;
import dorvefen.GameType;
import dorvefen.GraphicsInfo;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * A graphics preset stays chosen while its settings hold, and becomes CUSTOM once a script op
 * changes one of them.
 */
class GraphicsPresetCheckTest {

	/**
	 * Pushes the single argument the op reads, then runs the op.
	 */
	private static void run(ClientScriptContext context, Consumer<ClientScriptContext> op, int argument) {
		context.intStack[context.intStackPtr++] = argument;
		op.accept(context);
	}

	@Test
	void changingASettingOfThePresetMakesItCustom(@TempDir File folder) {
		GameShell.BASE_CACHE_LOC = folder;
		if (Client.INSTANCE == null) {
			new Client();
		}
		// The null buffer gives preferences built from defaults, for a machine with 1024 of
		// memory.
		Client.GAME_PREFERENCES = new GamePreferences(GameType.DORVEFEN_LIVE, new MachineInfo(1024), new GraphicsInfo(false), null);
		ClientScriptContext context = new ClientScriptContext();
		GraphicsPresetPreference.setGraphicsPresetHighSetting(context);

		run(context, TexturePreference::toggleTextures, 1);
		assertEquals(GraphicsPresetPreference.HIGH, Client.GAME_PREFERENCES.graphicsPreset.getSettingTryCatch());

		run(context, TexturePreference::toggleTextures, 0);
		assertEquals(GraphicsPresetPreference.CUSTOM, Client.GAME_PREFERENCES.graphicsPreset.getSettingTryCatch());
		// Both pushed arguments were consumed, so the stack is back to empty.
		assertEquals(0, context.intStackPtr);
	}
}
