package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * Loads the client-script int var definitions from their group of the config archive into a
 * 64-entry LRU cache. size, the group's file count, is the number of vars: LoadStage sizes
 * VarsManager.CS_VAR_INT_ARRAY and its saved flags by it.
 */
public class ClientScriptVarDefinitionsLoader {

	public static ClientScriptVarDefinitionsLoader INSTANCE;
	private final JS5 js5;
	private final LRUCache cache = new LRUCache(64);
	public int size;

	/**
	 * Without an index there are no vars.
	 */
	public ClientScriptVarDefinitionsLoader(JS5 js5) {
		this.js5 = js5;
		if (js5 != null) {
			this.size = js5.filesCount(Js5ConfigGroup.CLIENTSCRIPT_VAR_GROUP.archiveId);
		}
	}

	/**
	 * Lookup and store take the cache lock and the file read the index lock. A missing file gives
	 * a definition with default fields, cached like any other.
	 */
	public ClientScriptVarDefinitions loadDefs(int id) {
		try {
			ClientScriptVarDefinitions definitions;
			synchronized (cache) {
				definitions = (ClientScriptVarDefinitions) cache.get(id);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] data;
			synchronized (js5) {
				data = js5.getFile(Js5ConfigGroup.CLIENTSCRIPT_VAR_GROUP.archiveId, id);
			}
			definitions = new ClientScriptVarDefinitions();
			if (data != null) {
				definitions.readValues(new RsByteBuffer(data));
			}
			synchronized (cache) {
				cache.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScriptVarDefinitionsLoader.loadDefs()");
		}
	}
}
