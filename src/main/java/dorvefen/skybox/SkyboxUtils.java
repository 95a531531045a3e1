/*
 * Holds the two skybox type instances, with codes 0 and 1, and hands them out as an array whose
 * index equals each type's code, for Typed.identify lookups.
 */
package dorvefen.skybox;

import dorvefen.ExceptionWrapper;
import dorvefen.MaterialLoader;
import dorvefen.textures.TexturesInterface;

public class SkyboxUtils {


	public static final SkyBoxType SKY_BOX_T0;
	public static final SkyBoxType SKY_BOX_T1;
	public static MaterialLoader MATERIAL_LOADER;
	public static TexturesInterface TEXTURES_LOADER;

	public static SkyBoxType[] getSkyboxTypes() {
		try {

			// Each call builds a new two-slot array, so a caller may change it without affecting
			// others.
			SkyBoxType[] types = new SkyBoxType[typeIndices[2]];
			types[typeIndices[0]] = SKY_BOX_T0;
			types[typeIndices[1]] = SKY_BOX_T1;
			return types;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "d.a()");
		}
	}

	private SkyboxUtils() {
	}

	private static void initIndices() {
		typeIndices = new int[3];
		typeIndices[0] = "".length();
		typeIndices[1] = " ".length();
		typeIndices[2] = " ".length() << " ".length();
	}

	private static int[] typeIndices;

	static {
		// Must run first: the constructors below read typeIndices, which is null until then.
		initIndices();
		SKY_BOX_T0 = new SkyBoxType(SkyboxUtils.typeIndices[0]);
		SKY_BOX_T1 = new SkyBoxType(SkyboxUtils.typeIndices[1]);
	}
}
