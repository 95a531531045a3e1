/*
 * Builds SkyBox objects from skybox config records: loadSkyBoxDefinitions returns a cached
 * SkyboxesDefinitions or reads the record from the config archive, parses it and caches it, and
 * getSkyBox turns that record plus each listed sun's definitions into a SkyBox at the given
 * position. Cache accesses all hold the cache's lock and the file read holds the archive's; sweep,
 * clear and clearSoft pass straight to the cache under its lock.
 */
package dorvefen.skybox;

import dorvefen.ExceptionWrapper;
import dorvefen.GameMap;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class SkyboxesDefinitionsLoader {

	public SkyBox getSkyBox(int skyboxId, int x, int y, int z, SunDefinitionsLoader sunDefinitionsLoader) {
		try {
			// This region always uses a fixed skybox.
			if (isNonZero(dorvefen.GameMap.INSTANCE.isInRegionId(constants[1]) ? 1 : 0)) {
				skyboxId = constants[2];
			}

			SkyboxesDefinitions definitions = loadSkyBoxDefinitions(skyboxId);
			SkyBoxSun[] skyboxSuns = null;
			// Without a sun list the SkyBox gets null, not an empty array; with one, each sun id
			// is looked up and copied field by field into a SkyBoxSun at the same index.
			if (isNonNull(definitions.sunIds)) {
				skyboxSuns = new SkyBoxSun[definitions.sunIds.length];
				for (int index = constants[3]; !isGreaterOrEqual(index, skyboxSuns.length); index++) {
					SunDefinitions sunDefinitions = sunDefinitionsLoader
							.getSunDefinitions(definitions.sunIds[index]);
					skyboxSuns[index] = new SkyBoxSun(sunDefinitions.spriteId,
							sunDefinitions.rotationX, sunDefinitions.rotationY,
							sunDefinitions.rotationZ, sunDefinitions.size,
							sunDefinitions.colour, sunDefinitions.brightness,
							sunDefinitions.visible, sunDefinitions.minRotation,
							sunDefinitions.maxRotation, sunDefinitions.speed);
				}
			}

			return new SkyBox(definitions.textureId, skyboxSuns, definitions.skyBoxFlag, x,
					y, z, definitions.skyBoxType, definitions.modelId);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nf.f()");
		}
	}

	public void sweep(int cycle) {
		try {
			synchronized (skyboxDefinitionsCache) {
				skyboxDefinitionsCache.sweep(cycle);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nf.p()");
		}
	}

	public void clear() {
		try {
			synchronized (skyboxDefinitionsCache) {
				skyboxDefinitionsCache.clear();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nf.b()");
		}
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	public void clearSoft() {
		try {
			synchronized (skyboxDefinitionsCache) {
				skyboxDefinitionsCache.clearSoft();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nf.i()");
		}
	}

	public SkyboxesDefinitions loadSkyBoxDefinitions(int id) {
		try {
			SkyboxesDefinitions definitions;
			synchronized (skyboxDefinitionsCache) {
				definitions = ((SkyboxesDefinitions) skyboxDefinitionsCache.get(id));
			}

			if (isNonNull(definitions)) {
				return definitions;
			} else {
				byte[] data;
				// The cache lock is released before the file read, so cache calls from other
				// threads do not wait on it.
				synchronized (idx2) {
					data = idx2.getFile(Js5ConfigGroup.SKYBOX_CONFIG_GROUP.archiveId, id);
				}

				// Missing data still yields a default-valued record (ids -1, type SKY_BOX_T0),
				// which is cached so the file is not read again for that id while it stays cached.
				definitions = new SkyboxesDefinitions();
				if (isNonNull(data)) {
					definitions.readValuesLoop(new RsByteBuffer(data));
				}

				synchronized (skyboxDefinitionsCache) {
					skyboxDefinitionsCache.put(definitions, id);
					return definitions;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nf.a()");
		}
	}

	JS5 idx2;
	private static boolean isNonNull(Object o) {
		return o != null;
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[4];
		constants[0] = " ".length() << (0xb2 ^ 0xb7);
		constants[1] = ~0x4380 & 0x77d1;
		constants[2] = " ".length() << "   ".length();
		constants[3] = "".length();
	}

	public SkyboxesDefinitionsLoader(JS5 index) {
		// constants[0] is 1 << 5, so the cache is created with 32.
		skyboxDefinitionsCache = new LRUCache(constants[0]);
		idx2 = index;
		idx2.filesCount(Js5ConfigGroup.SKYBOX_CONFIG_GROUP.archiveId);
	}
	LRUCache skyboxDefinitionsCache;

	static {
		initConstants();
	}

	private static boolean isGreaterOrEqual(int i, int j) {
		return i >= j;
	}

	public static SkyboxesDefinitionsLoader INSTANCE;
}
