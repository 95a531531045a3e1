package dorvefen.item.container;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

/**
 * Loads the inventory definitions (ItemContainerDefinitions) from their group of the config
 * archive and keeps up to 64 decoded entries in a cache that every access locks.
 */
public class InventoryDefinitionsLoader {

	public static InventoryDefinitionsLoader INSTANCE;

	private final LRUCache cache = new LRUCache(64);
	private final JS5 idx2;

	public InventoryDefinitionsLoader(JS5 idx2) {
		this.idx2 = idx2;
		this.idx2.filesCount(Js5ConfigGroup.INVENTORY_GROUP.archiveId);
	}

	/**
	 * The definition of the container id. A missing file still yields one, with no slots and no
	 * stock, and it is cached like any other.
	 */
	public ItemContainerDefinitions getInventoryDefinitions(int id) {
		try {
			ItemContainerDefinitions definitions;
			synchronized (cache) {
				definitions = (ItemContainerDefinitions) cache.get(id);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] file;
			synchronized (idx2) {
				file = idx2.getFile(Js5ConfigGroup.INVENTORY_GROUP.archiveId, id);
			}
			definitions = new ItemContainerDefinitions();
			if (file != null) {
				definitions.readValuesLoop(new RsByteBuffer(file));
			}
			synchronized (cache) {
				cache.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InventoryDefinitionsLoader.getInventoryDefinitions()");
		}
	}
}
