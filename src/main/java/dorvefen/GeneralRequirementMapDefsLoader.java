package dorvefen;

/**
 * An instance loads the general requirement maps (GeneralRequirementMap) from their group of the
 * config archive, by id.
 */
public class GeneralRequirementMapDefsLoader {

	public static GeneralRequirementMapDefsLoader INSTANCE;

	private final JS5 js5;
	private final GeneralRequirementMap[] maps;

	/**
	 * With loadDefinitions every map of the group is decoded here; otherwise each is decoded on
	 * its first getMapByIdx. A missing file still yields a map, one that holds no values.
	 */
	public GeneralRequirementMapDefsLoader(JS5 js5, boolean loadDefinitions) {
		this.js5 = js5;
		maps = new GeneralRequirementMap[js5.filesCount(Js5ConfigGroup.GENERAL_REQUIREMENT_MAP_GROUP.archiveId)];
		if (loadDefinitions) {
			for (int id = 0; id < maps.length; id++) {
				getMapByIdx(id);
			}
		}
	}

	public GeneralRequirementMap getMapByIdx(int id) {
		try {
			GeneralRequirementMap map = maps[id];
			if (map == null) {
				byte[] file;
				synchronized (js5) {
					file = js5.getFile(Js5ConfigGroup.GENERAL_REQUIREMENT_MAP_GROUP.archiveId, id);
				}
				map = new GeneralRequirementMap();
				if (file != null) {
					map.decode(new RsByteBuffer(file));
				}
				maps[id] = map;
			}
			return map;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GeneralRequirementMapDefsLoader.getMapByIdx()");
		}
	}
}
