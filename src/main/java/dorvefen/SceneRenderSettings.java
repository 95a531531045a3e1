package dorvefen;

/**
 * How the scene is drawn as to roofs (RoofsPreference.applyRoofSetting): 0 roofs drawn, 512 roofs
 * always left out, 2 roofs left out where the visibility map says so. The 3D renderer is not
 * rebuilt, so this is the state it would draw the scene with.
 */
public class SceneRenderSettings {

	public static int roofFlags;

	public static void setRoofFlags(int flags) {
		roofFlags = flags;
	}
}
