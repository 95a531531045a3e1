package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * Holds the interfaces in memory, by interface id (a component hash >> 16).
 * Also loads the graphics (spot animations) from archive 21 and caches them; their models come
 * from archive 7.
 */
public class GraphicsDefinitionsLoader {

	public static LoadedInterface[] LOADED_INTERFACES;

	public static GraphicsDefinitionsLoader INSTANCE;

	JS5 idx21;
	JS5 idx7;
	LRUCache cache = new LRUCache(64);

	public GraphicsDefinitionsLoader(JS5 idx21, JS5 idx7) {
		this.idx21 = idx21;
		this.idx7 = idx7;
	}

	/**
	 * A missing file still yields default definitions, which are cached like decoded ones.
	 */
	public GraphicsDefinitions getGraphicsDefinitions(int id) {
		try {
			GraphicsDefinitions definitions;
			synchronized (this.cache) {
				definitions = (GraphicsDefinitions) this.cache.get(id);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] file;
			synchronized (this.idx21) {
				file = this.idx21.getFile(Js5ConfigGroup.GRAPHICS_CONFIG_GROUP.getArchiveId(id),
						Js5ConfigGroup.GRAPHICS_CONFIG_GROUP.getFileId(id));
			}
			definitions = new GraphicsDefinitions();
			definitions.graphicsId = id;
			definitions.loader = this;
			if (file != null) {
				definitions.readValuesLoop(new RsByteBuffer(file));
			}
			synchronized (this.cache) {
				this.cache.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GraphicsDefinitionsLoader.getGraphicsDefinitions()");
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
