/*
 * Loads map sprite definitions from the map scene group of idx2 and holds two LRU caches. One
 * cache keeps decoded definitions by file id; the other keeps drawn sprites by packed key and is
 * filled by MapSpriteDefinitions through its loader link. isMapSpriteReady goes through the static
 * INSTANCE, which must be assigned before it is called. resize can replace the volatile cache
 * fields, so each maintenance method copies a field into a local and both locks and uses that one
 * object.
 */
package dorvefen;

import dorvefen.cacheables.LRUCache;

public class MapSpriteDefinitionsLoader {

    /**
     * Both caches start at size 1 << 7, which is 128.
     */
    volatile LRUCache mapSpriteDefsCache = new LRUCache(constants[0]);
    volatile LRUCache spritesCache = new LRUCache(constants[0]);
    JS5 idx8;
    JS5 idx2;
    public static MapSpriteDefinitionsLoader INSTANCE;
    private static int[] constants;

    private static boolean isEqual(int cmp1, int cmp2) {
        return cmp1 == cmp2;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 1 << 34 - 27;
        constants[1] = -1;
        constants[2] = 1;
        constants[3] = 0;
    }

    public void sweep(int time) {
        LRUCache defs = mapSpriteDefsCache;
        synchronized (defs) {
            defs.sweep(time);
        }
        LRUCache sprites = spritesCache;
        synchronized (sprites) {
            sprites.sweep(time);
        }
    }

    private static boolean isNotEqual(int cmp1, int cmp2) {
        return cmp1 != cmp2;
    }

    private static boolean isZero(int check) {
        return check == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public MapSpriteDefinitionsLoader(JS5 idx2, JS5 idx8) {
        this.idx2 = idx2;
        this.idx8 = idx8;
        idx2.filesCount(Js5ConfigGroup.MAP_SCENE_CONFIG_GROUP.archiveId);
    }

    /**
     * Returns false only when the object names a map sprite whose definition has a real sprite id
     * and that sprite's archive is not loaded yet. A mapSpriteId or spriteId of -1 counts as
     * ready. Runtime failures are rethrown wrapped.
     */
    public static boolean isMapSpriteReady(SceneEntity entity) {
        try {
            ObjectDefinitions objectDefinitions = GameMap.INSTANCE.getObjectLoader().getObjectDefinitions(entity.getObjectId());
            if (isEqual(constants[1], objectDefinitions.mapSpriteId)) {
                return true;
            }
            MapSpriteDefinitions mapSpriteDefinitions = INSTANCE.getMapSpriteDefinitions(objectDefinitions.mapSpriteId);
            return !(isNotEqual(constants[1], mapSpriteDefinitions.spriteId) && isZero(mapSpriteDefinitions.loadedSprite() ? 1 : 0));
        } catch (java.lang.RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aew.d(" + ')');
        }
    }

    /**
     * Any caller still holding an old cache reference keeps using that old cache.
     */
    public void resize(int spriteCache, int imageCache) {
        mapSpriteDefsCache = new LRUCache(spriteCache);
        spritesCache = new LRUCache(imageCache);
    }

    /**
     * The loader link is set before decoding so that updateImage can reach idx8 and spritesCache.
     * If the file is missing, a definition with spriteId 0 and colour 0 is still cached and
     * returned.
     */
    public MapSpriteDefinitions getMapSpriteDefinitions(int file) {
        MapSpriteDefinitions mapSpriteDefinitions;
        LRUCache defs = mapSpriteDefsCache;
        synchronized (defs) {
            mapSpriteDefinitions = (MapSpriteDefinitions) defs.get(file);
        }
        if (isNotNull(mapSpriteDefinitions)) return mapSpriteDefinitions;

        byte[] is;
        synchronized (idx2) {
            is = idx2.getFile(Js5ConfigGroup.MAP_SCENE_CONFIG_GROUP.archiveId, file);
        }
        mapSpriteDefinitions = new MapSpriteDefinitions();
        mapSpriteDefinitions.mapSpriteDefinitionsLoader = this;
        if (isNotNull(is)) mapSpriteDefinitions.readValuesLoop(new RsByteBuffer(is));
        synchronized (defs) {
            defs.put(mapSpriteDefinitions, file);
        }
        return mapSpriteDefinitions;
    }

    public void clearSoft() {
        LRUCache defs = mapSpriteDefsCache;
        synchronized (defs) {
            defs.clearSoft();
        }
        LRUCache sprites = spritesCache;
        synchronized (sprites) {
            sprites.clearSoft();
        }
    }

    public void clear() {
        LRUCache defs = mapSpriteDefsCache;
        synchronized (defs) {
            defs.clear();
        }
        LRUCache sprites = spritesCache;
        synchronized (sprites) {
            sprites.clear();
        }
    }

    static {
        initConstants();
    }

}
