package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * Loads the param definitions (ClientScriptValue) from their group of the config archive and
 * keeps up to 64 decoded entries in a cache that every access locks.
 */
public class ClientScriptDecoder {

	public static ClientScriptDecoder INSTANCE;

	private final LRUCache cache = new LRUCache(64);
	private final JS5 idx2;

	public ClientScriptDecoder(JS5 idx2) {
		this.idx2 = idx2;
		this.idx2.filesCount(Js5ConfigGroup.PARAM_GROUP.archiveId);
	}

	/**
	 * The param definition of the id. A missing file still yields a definition, an int param with
	 * default 0, and it is cached like any other, so the id is not fetched again.
	 */
	public ClientScriptValue decodeCSValues(int id) {
		try {
			ClientScriptValue value;
			synchronized (cache) {
				value = (ClientScriptValue) cache.get(id);
			}
			if (value != null) {
				return value;
			}
			byte[] file;
			synchronized (idx2) {
				file = idx2.getFile(Js5ConfigGroup.PARAM_GROUP.archiveId, id);
			}
			value = new ClientScriptValue();
			if (file != null) {
				value.readValuesLoop(new RsByteBuffer(file));
			}
			synchronized (cache) {
				cache.put(value, id);
			}
			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScriptDecoder.decodeCSValues()");
		}
	}

	public void sweep(int cycle) {
		synchronized (cache) {
			cache.sweep(cycle);
		}
	}

	public void clear() {
		synchronized (cache) {
			cache.clear();
		}
	}
}
