/*
 * Declares a sprite resource contract for load state, flushing and pausing, and keeps one cache of
 * sprites keyed by sprite id. getSprite checks that cache first. On a miss it builds the sprite in
 * one of two ways, chosen by a loading-screen flag: from an image through the current toolkit, or
 * from the raw bytes in the archive. It then stores the sprite in the cache. clearReferenceCache
 * empties the cache.
 */
package dorvefen;

import dorvefen.cacheables.LRUCache;
import dorvefen.loadingscreen.LoadingScreenUtils;

public interface SpriteResource
{
	/**
	 * Static interface field, so one cache is shared by every implementation and every caller.
	 */
	public static final LRUCache REFERENCE_CACHE = new LRUCache(128, 4);
	
	public boolean isLoaded();
	
	public void flush();
	
	public void setPaused(boolean enabled);
	
	public static Sprite getSprite(final JS5 source, final int spriteID) {
        try {
            Sprite sprite = (Sprite)SpriteResource.REFERENCE_CACHE.get(spriteID);
            if (sprite == null) {
                if (LoadingScreenUtils.USING_ORIGINAL_SPRITES) {
                    sprite = OverlayDefinitions.CURRENT_TOOLKIT.drawSpriteFromImage(ImageUtils.loadFirst(source, spriteID), true);
                }
                else {
                    final byte[] data = source.getData(spriteID);
                    sprite = IndexPrefetch.createSpriteFromByteArray(data);
                }
                // The sprite is cached after either branch, so later calls for the same id return
                // this instance while it stays cached.
                SpriteResource.REFERENCE_CACHE.put(sprite, spriteID);
            }
            return sprite;
        }
        catch (final RuntimeException exception) {
            throw ExceptionWrapper.wrap( exception, "adl.f()" );
        }
    }
	
	public static void clearReferenceCache() {
        try {
            SpriteResource.REFERENCE_CACHE.clear();
        }
        catch (final RuntimeException exception) {
            throw ExceptionWrapper.wrap( exception, "uy.a()" );
        }
    }
}
