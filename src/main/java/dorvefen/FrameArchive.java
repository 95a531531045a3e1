package dorvefen;

/**
 * Holds the animation definitions archive, 20.
 */
public class FrameArchive {

	public static JS5 idx20;
}
