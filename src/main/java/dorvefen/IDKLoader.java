package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * Loads identity kits from config group IDK_GROUP of the config archive and caches them; their
 * models come from archive 7. idkDefaults holds the kits a new body starts with.
 */
public class IDKLoader {
	public static IDKLoader INSTANCE;
	public static IdkDefaults idkDefaults;

	JS5 idx2;
	JS5 idx7;
	LRUCache cache = new LRUCache(64);

	public IDKLoader(JS5 idx2, JS5 idx7) {
		this.idx2 = idx2;
		this.idx7 = idx7;
		this.idx2.filesCount(Js5ConfigGroup.IDK_GROUP.archiveId);
	}

	/**
	 * A missing file still yields a default kit, which is cached like a decoded one.
	 */
	public IDKDefinitions getIDKDefinitions(int id) {
		try {
			IDKDefinitions definitions;
			synchronized (this.cache) {
				definitions = (IDKDefinitions) this.cache.get(id);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] file;
			synchronized (this.idx2) {
				file = this.idx2.getFile(Js5ConfigGroup.IDK_GROUP.archiveId, id);
			}
			definitions = new IDKDefinitions();
			definitions.loader = this;
			if (file != null) {
				definitions.readValuesLoop(new RsByteBuffer(file));
			}
			synchronized (this.cache) {
				this.cache.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IDKLoader.getIDKDefinitions()");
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

	/**
	 * Ends the selection in progress, if there is one, before a component's use option makes a
	 * new one (DrawDistance.runComponentScript): the component it was made on is drawn again.
	 */
	public static void prepareSelection() {
		try {
			if (Client.IS_USE_OPTION_SELECTED) {
				Client.IS_USE_OPTION_SELECTED = false;
				IComponentDefinition.redrawComponent(IComponentDefinition.getIComponentDefinitions(ClientTargetState.selectedComponentHash, Client.selectedSlotId));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IDKLoader.prepareSelection()");
		}
	}
}
