package dorvefen;

/**
 * One display mode of a full-screen device, as DisplayModeFullScreen.decodeModes lists them.
 */
public class ModeInfo {

	public int width;

	public int height;

	public int bitDepth;

	public int refreshRate;
}
