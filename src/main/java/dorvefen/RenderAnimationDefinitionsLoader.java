package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * Loads render animations from config group RENDER_ANIM_GROUP of the config archive and caches
 * them; every definition gets the shared RenderAnimDefaults.
 */
public class RenderAnimationDefinitionsLoader {
	JS5 idx2;
	RenderAnimDefaults defaults;
	LRUCache cache = new LRUCache(64);

	public RenderAnimationDefinitionsLoader(JS5 idx2, RenderAnimDefaults defaults) {
		this.idx2 = idx2;
		this.defaults = defaults;
		this.idx2.filesCount(Js5ConfigGroup.RENDER_ANIM_GROUP.archiveId);
	}

	/**
	 * A missing file still yields a default definition, which is cached like a decoded one.
	 */
	public RenderAnimationDefinitions getRenderAnimationDefinitions(int id) {
		try {
			RenderAnimationDefinitions definitions;
			synchronized (this.cache) {
				definitions = (RenderAnimationDefinitions) this.cache.get(id);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] file;
			synchronized (this.idx2) {
				file = this.idx2.getFile(Js5ConfigGroup.RENDER_ANIM_GROUP.archiveId, id);
			}
			definitions = new RenderAnimationDefinitions();
			definitions.defaults = this.defaults;
			if (file != null) {
				definitions.readValuesLoop(new RsByteBuffer(file));
			}
			synchronized (this.cache) {
				this.cache.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "RenderAnimationDefinitionsLoader.getRenderAnimationDefinitions()");
		}
	}

	public void clearSoft() {
		synchronized (this.cache) {
			this.cache.clearSoft();
		}
	}

	public void clear() {
		synchronized (this.cache) {
			this.cache.clear();
		}
	}
}
