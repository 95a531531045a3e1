package dorvefen;

/**
 * The loader of map scenes, built at load stage 10 on the two map-scene archives, 24 and 25,
 * with the settings it is given (MapSceneLoaderConfig).
 */
public class MapSceneLoader {

	public static MapSceneLoader INSTANCE;

	public final JS5 idx24;

	public final JS5 idx25;

	public final MapSceneLoaderConfig config;

	public MapSceneLoader(JS5 idx24, JS5 idx25, MapSceneLoaderConfig config) {
		this.idx24 = idx24;
		this.idx25 = idx25;
		this.config = config;
	}
}
