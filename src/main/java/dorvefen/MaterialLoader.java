/*
 * Builds a table of decoded materials from archive 0 of a JS5 source, one slot per file, and
 * serves lookups from it. The constructor reads the file count and decodes every file at once
 * through checkInit, so later get calls find the array filled.
 */
package dorvefen;

public class MaterialLoader {
	private static int[] constants;

	public Material get(final int materialId) {
		checkInit();
		// There is no bounds check, so an id outside 0 to materialCount-1 throws, and a slot whose
		// file was empty or failed to decode returns null.
		return materials[materialId];
	}

	private static boolean isAtLeast(final int value, final int limit) {
		return value >= limit;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	/**
	 * Decoding runs at most once per instance, on the first call while the array is unset.
	 */
	private void checkInit() {
		if (isNull(materials)) {
			materials = new Material[materialCount];
			for (int materialId = constants[1]; !isAtLeast(materialId, materialCount); materialId++) {
				final RsByteBuffer data = new RsByteBuffer(
						materialsJS5.getFile(constants[1], materialId));
				// An empty file or a decoding exception leaves a null slot without stopping the
				// loop.
				if (isNull(data.buffer)) {
					materials[materialId] = null;
				} else {
					try {
						final Material material = new Material();
						material.decodeRS3(materialId, data);
						materials[materialId] = material;
					} catch (Exception e) {
						e.printStackTrace();
						materials[materialId] = null;
					}
				}
			}
		}
	}

	public int getCount() {
		return materialCount;
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = 1;
		constants[1] = 0;
	}

	static {
		initConstants();
	}

	JS5 materialsJS5;

	Material[] materials;

	int materialCount;

	public MaterialLoader(final JS5 materialsJS5) {
		this.materialsJS5 = materialsJS5;
		materialCount = materialsJS5.filesCount(constants[1]);
		checkInit();
	}

}
