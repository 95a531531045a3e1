package dorvefen;

/**
 * What each graphics mode offers. The graphics modes are the values of the toolkit preferences: 0
 * is the software toolkit and 1 the OpenGL toolkit; modes 2 to 5 belong to toolkits that this
 * client has no library for.
 */
public class GraphicsCapabilities {

	public static final int SOFTWARE = 0;

	public static final int OPENGL = 1;

	/**
	 * The software toolkit draws no antialiasing; the hardware toolkits do.
	 */
	public static boolean supportsAntialiasing(int mode) {
		return mode != SOFTWARE;
	}

	/**
	 * Skyboxes and the large screen size need a hardware toolkit.
	 */
	public static boolean supportsGraphicsMode(int mode) {
		return mode != SOFTWARE;
	}

	/**
	 * Whether the toolkit of a mode can be made here: the software toolkit, and the OpenGL
	 * toolkit.
	 */
	public static boolean isToolkitAvailable(int mode) {
		return mode == SOFTWARE || mode == OPENGL;
	}
}
