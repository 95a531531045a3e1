package dorvefen;

import dorvefen.input.keyboard.KeyRecord;
import dorvefen.input.keyboard.KeyRecorder;
import dorvefen.input.mouse.MouseRecord;
import dorvefen.preferences.GamePreferences;
import dorvefen.preferences.GraphicsAutoSetup;
import dorvefen.preferences.GraphicsPresetPreference;

/**
 * An input subscriber of type 1: a mouse event of one click type (MouseRecord: -1 a move, 0 to 2
 * a press, 3 to 5 a release, 6 a wheel turn) with one meta (the click count, or the wheel
 * rotation). A check made without a mouse event fails. The meaning of the two decoded values is
 * chosen here, once (InputSubscriberType.decodeType1 reads them in this order).
 */
public class InputSubscriberType1 implements InputSubscriber {
	int clickType;
	int meta;

	InputSubscriberType1(int clickType, int meta) {
		this.clickType = clickType;
		this.meta = meta;
	}

	@Override
	public boolean valid(MouseRecord mouseRecord, KeyRecord[] keyRecords, int keysCount, KeyRecorder keyRecorder) {
		try {
			return mouseRecord != null && mouseRecord.getClickType() == this.clickType
					&& mouseRecord.getMeta() == this.meta;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InputSubscriberType1.valid()");
		}
	}

	/**
	 * After a graphics setting changed (the textures, the lighting, the graphics mode) or the
	 * preferences were read at start-up: the stored preset becomes CUSTOM when the settings no
	 * longer match it, and the scene is built again with the settings.
	 */
	public static void graphicsPresetCheckAndReloadMap() {
		try {
			GamePreferences preferences = Client.GAME_PREFERENCES;
			int preset = preferences.graphicsPreset.getSettingTryCatch();
			if (preset != GraphicsPresetPreference.CUSTOM && !GraphicsAutoSetup.matchesPreset(preset)) {
				preferences.setPreferencesSetting(preferences.graphicsPreset, GraphicsPresetPreference.CUSTOM);
			}
			GameMap.INSTANCE.reloadMapData();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InputSubscriberType1.graphicsPresetCheckAndReloadMap()");
		}
	}
}
