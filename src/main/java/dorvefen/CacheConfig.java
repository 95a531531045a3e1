package dorvefen;

/**
 * The cache folder the client reads: the live one unless set otherwise. Away from the live
 * folder, emptying the caches (IndexPrefetch.clearCaches) also drops the shape data and the
 * cache version.
 */
public class CacheConfig {

	public static GameCacheFolder CURRENT_CACHE_LOCATION = GameCacheFolder.LIVE_GAME_CACHE_FOLDER;
}
