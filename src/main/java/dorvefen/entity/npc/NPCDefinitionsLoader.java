/*
 * Loads NPC definitions on demand from the NPC config archive and caches them in an LRU cache next
 * to two further LRU caches, which this class only clears, sweeps and exposes. Each cache is
 * touched only while holding that cache's own monitor. Changing the options mode or the render
 * flags clears caches so that entries built under the old setting are dropped. The constructor
 * builds a default options array, and every newly loaded definition receives a copy of it.
 */
package dorvefen.entity.npc;

import dorvefen.ExceptionWrapper;
import dorvefen.GameType;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.Language;
import dorvefen.RsByteBuffer;
import dorvefen.Tradution;
import dorvefen.cacheables.LRUCache;

public class NPCDefinitionsLoader {
	private JS5 modelsJS5;
	private String[] options;
	private int renderFlags;
	private LRUCache referenceCache;
	/**
	 * The values are 2000 for each cache's size, 1 subtracted from the archive count, 6 (3 shifted
	 * left by 1) for the options length, and 5 for the slot that gets the examine text.
	 */
	private static int[] constants = new int[]{2000, " ".length(), "   ".length() << " ".length(), 5};
	private LRUCache referenceCache2;
	private JS5 npcsJS5;
	private LRUCache npcDefinitionsCache;
	private GameType gameType;
	public static NPCDefinitionsLoader INSTANCE;
	private boolean changeOptions;
	private Language language;

	/**
	 * Empties all three caches, taking each lock in turn rather than all at once.
	 */
	public void clear() {
		synchronized (this.npcDefinitionsCache) {
			this.npcDefinitionsCache.clear();
		}
		synchronized (this.referenceCache) {
			this.referenceCache.clear();
		}
		synchronized (this.referenceCache2) {
			this.referenceCache2.clear();
		}
	}

	public boolean isChangeOptions() {
		return this.changeOptions;
	}

	public LRUCache getNpcDefinitionsCache() {
		return this.npcDefinitionsCache;
	}

	public void changeOptions(boolean changeOptions) {
		// Each boolean is mapped to 1 or 0 and the two are compared, so the caches are cleared
		// only when the flag actually flips.
		if (isNotEqual(this.changeOptions ? " ".length() : "".length(), changeOptions ? " ".length() : "".length())) {
			this.changeOptions = changeOptions;
			clear();
		}
	}

	private static boolean isNotNull(Object x) {
		return x != null;
	}

	public int getRenderFlags() {
		return this.renderFlags;
	}

	public JS5 getNpcsJS5() {
		return this.npcsJS5;
	}

	public JS5 getModelsJS5() {
		return this.modelsJS5;
	}

	public GameType getGameType() {
		return this.gameType;
	}

	public String[] getOptions() {
		return this.options;
	}

	/**
	 * Applies clearSoft to all three caches, each under its own lock.
	 */
	public void clearSoft() {
		synchronized (this.npcDefinitionsCache) {
			this.npcDefinitionsCache.clearSoft();
		}
		synchronized (this.referenceCache) {
			this.referenceCache.clearSoft();
		}
		synchronized (this.referenceCache2) {
			this.referenceCache2.clearSoft();
		}
	}

	/**
	 * Passes the cycle to every cache's sweep, one lock at a time.
	 */
	public void sweep(int cycle) {
		synchronized (this.npcDefinitionsCache) {
			this.npcDefinitionsCache.sweep(cycle);
		}
		synchronized (this.referenceCache) {
			this.referenceCache.sweep(cycle);
		}
		synchronized (this.referenceCache2) {
			this.referenceCache2.sweep(cycle);
		}
	}

	/**
	 * Leaves the definition cache intact and empties only the other two.
	 */
	public void clearOtherCaches() {
		try {
			synchronized (this.referenceCache) {
				this.referenceCache.clear();
			}
			synchronized (this.referenceCache2) {
				this.referenceCache2.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uy.i()");
		}
	}

	public NPCDefinitions getNPCDefinitions(int id) {
		try {
			NPCDefinitions def;
			synchronized (this.npcDefinitionsCache) {
				// On a hit the cached shared instance is returned without reading the archive.
				def = (NPCDefinitions) this.npcDefinitionsCache.get((long) id);
			}
			if (isNotNull(def)) {
				return def;
			}
			byte[] data;
			synchronized (this.npcsJS5) {
				// The NPC config group splits the id into an archive id and a file id.
				data = this.npcsJS5.getFile(
						Js5ConfigGroup.NPC_CONFIG_GROUP.getArchiveId(id),
						Js5ConfigGroup.NPC_CONFIG_GROUP.getFileId(id));
			}
			NPCDefinitions def2 = new NPCDefinitions();
			def2.npcId = id;
			def2.npcDefsLoader = this;
			// The definition is handed a fresh copy of the default options array rather than the
			// loader's own array.
			def2.setOptions(this.options.clone());
			// When there is no data, the definition keeps its defaults, is still post-decoded, and
			// is cached like any other.
			if (isNotNull(data)) {
				def2.readValuesLoop(new RsByteBuffer(data));
			}
			def2.postDecode();
			synchronized (this.npcDefinitionsCache) {
				this.npcDefinitionsCache.put(def2, (long) id);
			}
			return def2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uy.a()");
		}
	}

	/**
	 * Stores the new flags, then clears the two other caches but not the definition cache.
	 */
	public void clearOtherCaches(int renderFlags) {
		this.renderFlags = renderFlags;
		synchronized (this.referenceCache) {
			this.referenceCache.clear();
		}
		synchronized (this.referenceCache2) {
			this.referenceCache2.clear();
		}
	}

	public Language getLanguage() {
		return this.language;
	}

	public LRUCache getReferenceCache() {
		return this.referenceCache;
	}

	public NPCDefinitionsLoader(GameType gameType, Language language, boolean changeOptions, JS5 npcsJS5,
			JS5 modelsJS5) {
		this.npcDefinitionsCache = new LRUCache(constants[0]);
		this.referenceCache = new LRUCache(constants[0]);
		this.referenceCache2 = new LRUCache(constants[0]);
		this.gameType = gameType;
		this.language = language;
		this.changeOptions = changeOptions;
		this.npcsJS5 = npcsJS5;
		this.modelsJS5 = modelsJS5;
		if (isNotNull(this.npcsJS5)) {
			// For example, with 10 archives groupsCount is 9, which goes to filesCount after the
			// config group is initialized.
			int groupsCount = this.npcsJS5.getArchivesLength() - constants[1];
			Js5ConfigGroup.NPC_CONFIG_GROUP.initialize();
			this.npcsJS5.filesCount(groupsCount);
		}
		// Only the live game type puts the examine text, in the chosen language, in slot 5 of the
		// six options; other types keep six null slots.
		if (isSame(GameType.DORVEFEN_LIVE, this.gameType)) {
			String[] o = new String[constants[2]];
			o[constants[3]] = Tradution.EXAMINE.getForLanguage(this.language);
			this.options = o;
			return;
		}
		this.options = new String[constants[2]];
	}

	public LRUCache getReferenceCache2() {
		return this.referenceCache2;
	}

	private static boolean isSame(Object x, Object y) {
		return x == y;
	}

	private static boolean isNotEqual(int x, int y) {
		return x != y;
	}
}
