package dorvefen;

import dorvefen.cacheables.LRUCache;
import dorvefen.clans.ClanChannel;

/**
 * Loads overlay definitions from config group OVERLAY_GROUP of the config archive and caches
 * them; every access locks the cache, and file reads lock the archive. Opcode 8 of a definition
 * marks its id here.
 */
public class OverlayDefinitionsLoader {
	public static OverlayDefinitionsLoader INSTANCE;

	/**
	 * The clan channel the player is a guest in, null when in none (ClanChatUtils).
	 */
	public static ClanChannel CLAN_CHANNEL;

	/**
	 * The id of the last overlay decoded with opcode 8, -1 while there is none.
	 */
	public int markedOverlayId = -1;
	LRUCache cache = new LRUCache(64);
	JS5 idx2;

	public OverlayDefinitionsLoader(JS5 index) {
		this.idx2 = index;
		this.idx2.filesCount(Js5ConfigGroup.OVERLAY_GROUP.archiveId);
	}

	/**
	 * A missing file still yields default definitions, which are cached like decoded ones.
	 */
	public OverlayDefinitions getOverlayDefinitions(int id) {
		try {
			OverlayDefinitions definitions;
			synchronized (this.cache) {
				definitions = (OverlayDefinitions) this.cache.get(id);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] file;
			synchronized (this.idx2) {
				file = this.idx2.getFile(Js5ConfigGroup.OVERLAY_GROUP.archiveId, id);
			}
			definitions = new OverlayDefinitions();
			definitions.overlayId = id;
			definitions.loader = this;
			if (file != null) {
				definitions.readValuesLoop(new RsByteBuffer(file));
			}
			definitions.postDecode();
			synchronized (this.cache) {
				this.cache.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "OverlayDefinitionsLoader.getOverlayDefinitions()");
		}
	}

	public void sweep(int age) {
		synchronized (this.cache) {
			this.cache.sweep(age);
		}
	}

	public void clear() {
		synchronized (this.cache) {
			this.cache.clear();
		}
	}
}
