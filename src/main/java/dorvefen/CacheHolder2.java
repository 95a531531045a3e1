package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * The sprites text shows inline as <img=n>: SPRITE_ARRAY[n]. The quest icons are written into it
 * from spriteArrayOffset on (QuestDefinitions.buildQuestIconTags), from CACHE_2, the toolkit
 * sprites of the quest graphics by graphic id (64 of them kept; the size is chosen here).
 * spritesLoaded tells whether SPRITE_ARRAY is built for the current toolkit.
 */
public class CacheHolder2 {

	public static final LRUCache CACHE_2 = new LRUCache(64);

	public static Sprite[] SPRITE_ARRAY;

	public static int spriteArrayOffset;

	public static boolean spritesLoaded;
}
