package dorvefen;

/**
 * The toolkit sprites the client keeps by id; they belong to one toolkit and are dropped when the
 * graphics change (DateFormattingHelper.resetSprites).
 */
public class SpriteCache {

	/**
	 * Drops the quest icon sprites (CacheHolder2.CACHE_2) and the sprites SpriteResource loaded.
	 */
	public static void reset() {
		try {
			CacheHolder2.CACHE_2.clear();
			SpriteResource.clearReferenceCache();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SpriteCache.reset()");
		}
	}
}
