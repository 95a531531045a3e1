/*
 * Loads animation definitions and two kinds of frame collections from JS5 indexes and keeps them
 * in LRU caches. The constructor sizes three caches, passes an adjusted archive count to index 20,
 * and writes the frame and base indexes into static fields of Frame1Collection and
 * Frame2Collection. Each cache is touched only while holding that cache's own monitor. clear,
 * clearSoft and sweep visit the caches in the same order (definitions, frames 1, frames 2) before
 * forwarding to the animation controls loader.
 */
package dorvefen.animation;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class FramesLoader {
    public static FramesLoader INSTANCE;
    public static FramesLoader FRAMES_LOADER;
    LRUCache frames1Cache;
    AnimationControlsLoader animationControlsLoader;
    LRUCache frames2Cache;
    JS5 idx20;
    LRUCache animationsCache;
    /**
     * Filled once by initSizes in the static initializer, before any constructor can read it.
     */
    private static int[] SIZES;

    static {
        initSizes();
    }

    public FramesLoader(JS5 index20, JS5 frames1Index,
                                      JS5 frames2Index, JS5 basesIndex,
                                      AnimationControlsLoader controlsLoader) {
        // Both frame caches are created with SIZES[0] = 2000, while the definition cache gets
        // SIZES[1] = 4000.
        this.frames1Cache = new LRUCache(FramesLoader.SIZES[0]);
        this.frames2Cache = new LRUCache(FramesLoader.SIZES[0]);
        this.animationsCache = new LRUCache(FramesLoader.SIZES[1]);
        this.idx20 = index20;
        // A null index skips this adjustment. getAnimationDefinitions still synchronizes on idx20,
        // however, so it needs a non-null index.
        if (isNotNull(this.idx20)) {
            // Subtracts SIZES[2] = 1 from the archive count, so an index with 10 archives passes 9
            // to filesCount.
            final int filesCount = this.idx20.getArchivesLength() - FramesLoader.SIZES[2];
            Js5ConfigGroup.ANIMATION_CONFIG_GROUP.getFilesPerArchive();
            "".length();
            this.idx20.filesCount(filesCount);
            "".length();
        }
        // These are static assignments, so every collection reads from the indexes handed to the
        // most recently constructed loader.
        initFrames1JS5(frames1Index, basesIndex);
        initFrames2JS5(frames2Index, basesIndex);
        this.animationControlsLoader = controlsLoader;
    }

    private static void initFrames1JS5(final JS5 frames1Index, final JS5 basesIndex) {
        Frame1Collection.frames1Index = frames1Index;
        Frame1Collection.basesIndex = basesIndex;
    }

    public static void initFrames2JS5(final JS5 frames2Index, final JS5 basesIndex) {
        Frame2Collection.frames2Index = frames2Index;
        Frame2Collection.basesIndex = basesIndex;
    }

    /**
     * A RuntimeException from any step is wrapped with ExceptionWrapper and rethrown, and the
     * remaining caches are then left uncleared.
     */
    public void clearSoft() {
        try {
            synchronized (this.animationsCache) {
                this.animationsCache.clearSoft();
            }
            "".length();
            synchronized (this.frames1Cache) {
                this.frames1Cache.clearSoft();
            }
            "".length();
            synchronized (this.frames2Cache) {
                this.frames2Cache.clearSoft();
            }
            "".length();
            this.animationControlsLoader.clearSoft();
        } catch (RuntimeException t) {
            throw ExceptionWrapper.wrap(t, "qj.i()");
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * On a cache miss, reads the file whose archive and file ids ANIMATION_CONFIG_GROUP maps from
     * n. If that file is null, a definition with only default values is still post-decoded and
     * cached, so later calls for the same id return it without another read while it stays cached.
     */
    public AnimationDefinitions getAnimationDefinitions(final int n) {
        final AnimationDefinitions animationDefinitions;
        synchronized (this.animationsCache) {
            animationDefinitions = (AnimationDefinitions) this.animationsCache.get(n);
        }
        "".length();
        if (isNotNull(animationDefinitions)) {
            return animationDefinitions;
        }
        final byte[] file;
        // Reads from the shared index happen under its own monitor, separate from the cache lock.
        synchronized (this.idx20) {
            file = this.idx20.getFile(Js5ConfigGroup.ANIMATION_CONFIG_GROUP.getArchiveId(n),
                    Js5ConfigGroup.ANIMATION_CONFIG_GROUP.getFileId(n));
        }
        "".length();
        final AnimationDefinitions animationDefinitions2 = new AnimationDefinitions();
        animationDefinitions2.animationId = n;
        animationDefinitions2.framesLoader = this;
        animationDefinitions2.animationControlsLoader = this.animationControlsLoader;
        if (isNotNull(file)) {
            animationDefinitions2.readValuesLoop(new RsByteBuffer(file));
        }
        // postDecode runs whether or not any bytes were decoded.
        animationDefinitions2.postDecode();
        synchronized (this.animationsCache) {
            this.animationsCache.put(animationDefinitions2, n);
        }
        "".length();
        return animationDefinitions2;
    }

    /**
     * Worked values: SIZES[0] = (0xC6 ^ 0xBB) << 4 = 125 << 4 = 2000. SIZES[1] = (83 ^ 46) << (3 ^
     * 22 ^ 16) = 125 << 5 = 4000.
     */
    private static void initSizes() {
        (FramesLoader.SIZES = new int[3])[0] = (0xC6 ^ 0xBB) << (" ".length() << (" ".length() << " ".length()));
        FramesLoader.SIZES[1] = ((0x91 ^ 0xC2) ^ (0x3F ^ 0x28) << " ".length())
                << (3 ^ 0x16 ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
        FramesLoader.SIZES[2] = " ".length();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * The lookup and the insert share one lock, so the cache holds at most one collection per id.
     * A collection that has not finished loading is still cached but null is returned, so callers
     * must retry until loaded() reports true.
     */
    public Frame1Collection getCollection1(final int n) {
        Frame1Collection frame1Collection;
        synchronized (this.frames1Cache) {
            frame1Collection = (Frame1Collection) this.frames1Cache.get(n);
            if (isNull(frame1Collection)) {
                frame1Collection = new Frame1Collection(n);
                this.frames1Cache.put(frame1Collection, n);
            }
            if (isZero(frame1Collection.loaded() ? 1 : 0)) {
                return null;
            }
        }
        "".length();
        return frame1Collection;
    }

    /**
     * Same pattern as getCollection1: the not-yet-loaded collection is cached under its id, and
     * null is returned until it loads.
     */
    public Frame2Collection getCollection2(final int n) {
        Frame2Collection frame2Collection;
        synchronized (this.frames2Cache) {
            frame2Collection = (Frame2Collection) this.frames2Cache.get(n);
            if (isNull(frame2Collection)) {
                frame2Collection = new Frame2Collection(n);
                this.frames2Cache.put(frame2Collection, n);
            }
            if (isZero(frame2Collection.loaded() ? 1 : 0)) {
                return null;
            }
        }
        "".length();
        return frame2Collection;
    }

    /**
     * Passes n unchanged to each cache's sweep and then to the controls loader, holding only one
     * cache lock at a time.
     */
    public void sweep(final int n) {
        synchronized (this.animationsCache) {
            this.animationsCache.sweep(n);
        }
        "".length();
        synchronized (this.frames1Cache) {
            this.frames1Cache.sweep(n);
        }
        "".length();
        synchronized (this.frames2Cache) {
            this.frames2Cache.sweep(n);
        }
        "".length();
        this.animationControlsLoader.sweep(n);
    }

    public void clear() {
        synchronized (this.animationsCache) {
            this.animationsCache.clear();
        }
        "".length();
        synchronized (this.frames1Cache) {
            this.frames1Cache.clear();
        }
        "".length();
        synchronized (this.frames2Cache) {
            this.frames2Cache.clear();
        }
        "".length();
        this.animationControlsLoader.clear();
    }
}
