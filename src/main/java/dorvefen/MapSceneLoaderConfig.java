package dorvefen;

/**
 * The settings a MapSceneLoader is built with; load stage 10 builds it with the defaults.
 */
public class MapSceneLoaderConfig {

	public MapSceneLoaderConfig() {
	}
}
