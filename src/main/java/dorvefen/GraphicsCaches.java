package dorvefen;

import dorvefen.cacheables.LRUCache;
import dorvefen.hitlook.HitLookDefinitionsLoader;

/**
 * The sprites of the old toolkit that a graphics mode change drops once the new toolkit is made
 * (GraphicsPresetPreference.changeGraphicsMode): the hit marks' sprites, and the inline text
 * sprites (CacheHolder2), which are no longer built for the toolkit now current.
 */
public class GraphicsCaches {

	public static void reset() {
		try {
			if (HitLookDefinitionsLoader.INSTANCE != null) {
				LRUCache sprites = HitLookDefinitionsLoader.INSTANCE.getSpriteCache();
				synchronized (sprites) {
					sprites.clear();
				}
			}
			CacheHolder2.spritesLoaded = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GraphicsCaches.reset()");
		}
	}
}
