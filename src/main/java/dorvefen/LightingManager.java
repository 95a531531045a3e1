package dorvefen;

/**
 * The scene's lighting as the lighting preference sets it (GameMap.getLightingManager): refresh
 * takes the preference again after it changed. The 3D renderer is not rebuilt, so this is the
 * state the scene would be lit by.
 */
public class LightingManager {

	private boolean enabled;

	public void refresh() {
		try {
			enabled = Client.GAME_PREFERENCES.lighting.getSettingValue() == 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "LightingManager.refresh()");
		}
	}
}
