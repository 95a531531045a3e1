/*
 * Loads animation-control definitions by id through an LRU cache backed by the JS5 index given to
 * the constructor. On a cache miss, getAnimationControlDefinitions reads the file from the
 * animation-control archive, decodes it and stores the result. clear, clearSoft and sweep pass
 * straight through to the cache. Every cache access is synchronized on the cache object and every
 * archive read on the JS5 object, and the two locks are never held at the same time.
 */
package dorvefen.animation;

import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class AnimationControlsLoader
{
    private static int[] cacheSizeConfig;
    JS5 idx2;
    LRUCache animationControlsCache;
    public static AnimationControlsLoader INSTANCE;
    
    static {
        initConstants();
    }
    
    /**
     * A missing file still yields a new, undecoded object whose animationControls is null. That
     * empty result is cached too, so later calls for the same id skip the archive.
     */
    public AnimationControlDefinitions getAnimationControlDefinitions(final int n) {
        AnimationControlDefinitions animationControlDefinitions;
        synchronized (this.animationControlsCache) {
            animationControlDefinitions = (AnimationControlDefinitions)this.animationControlsCache.get(n);
        }
        if (isNotNull(animationControlDefinitions)) {
            return animationControlDefinitions;
        }
        byte[] file = null;
        // The cache lock is released before this read, so the archive read does not block other
        // cache lookups.
        synchronized (this.idx2) {
            file = this.idx2.getFile(Js5ConfigGroup.ANIMATION_CONTROL_GROUP.archiveId, n);
        }
        final AnimationControlDefinitions animationControlDefinitions2 = new AnimationControlDefinitions();
        if (isNotNull(file)) {
            animationControlDefinitions2.decode(new RsByteBuffer(file));
        }
        synchronized (this.animationControlsCache) {
            // LRUCache.put takes the value first and the id second.
            this.animationControlsCache.put(animationControlDefinitions2, n);
        }
        return animationControlDefinitions2;
    }
    
    public void clear() {
        synchronized (this.animationControlsCache) {
            this.animationControlsCache.clear();
        }
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * The capacity comes from cacheSizeConfig, which the static initializer has already filled.
     */
    public AnimationControlsLoader(final JS5 idx2) {
        this.animationControlsCache = new LRUCache(AnimationControlsLoader.cacheSizeConfig[0]);
        this.idx2 = idx2;
        this.idx2.filesCount(Js5ConfigGroup.ANIMATION_CONTROL_GROUP.archiveId);
    }
    
    // cache capacity
    private static void initConstants() {
        (AnimationControlsLoader.cacheSizeConfig = new int[1])[0] = (" ".length() << (0xC6 ^ 0x89 ^ (0x30 ^ 0x13) << " ".length()));
    }
    
    /**
     * Forwards the argument to LRUCache.sweep while holding the cache lock.
     */
    public void sweep(final int n) {
        synchronized (this.animationControlsCache) {
            this.animationControlsCache.sweep(n);
        }
    }
    
    public void clearSoft() {
        synchronized (this.animationControlsCache) {
            this.animationControlsCache.clearSoft();
        }
    }
}
