/*
 * Loads area definitions by id from one archive of idx2, decodes each through
 * AreaDefinitions.readValuesLoop and postDecode, and keeps it in a concurrent map. clearCache
 * empties that map and the sprite map.
 */
package dorvefen.areadefs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.Sprite;

public class AreaDefinitionsLoader {
	JS5 idx8;
	Map<Integer, AreaDefinitions> areaDefs = new ConcurrentHashMap<Integer, AreaDefinitions>();
	public static AreaDefinitionsLoader INSTANCE;
	Map<Long, Sprite> sprites = new HashMap<>();
	JS5 idx2;

	public AreaDefinitionsLoader(JS5 index2, JS5 index8) {
		this.idx2 = index2;
		this.idx8 = index8;
		idx2.filesCount(Js5ConfigGroup.config_36_new.archiveId);

	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	public AreaDefinitions getAreaDefinitions(int definitionsId) {
		AreaDefinitions definitions = areaDefs.get(definitionsId);
		if (isNotNull(definitions))
			return definitions;
		byte[] data;
		// Only the file read is locked, so two threads missing the same id may both decode it, and
		// the later put wins. A missing file still caches a definition with only areaId and the
		// loader set.
		synchronized (this.idx2) {
			data = this.idx2.getFile(Js5ConfigGroup.config_36_new.archiveId, definitionsId);
		}
		
	
		definitions = new AreaDefinitions();
		definitions.areaId = definitionsId;
		definitions.areaDefinitionsLoader = this;
		if (isNotNull(data))
			definitions.readValuesLoop(new RsByteBuffer(data));
		definitions.postDecode();
		this.areaDefs.put(definitionsId, definitions);

		return definitions;
	}

	public void clearCache() {
		areaDefs.clear();
		sprites.clear();
	}
}
