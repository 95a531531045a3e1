package dorvefen;

/**
 * The checksum of the loading-screen sprite archive, taken at start-up stage 1.
 */
public class SpriteArchiveInfo {

	public static int checksum;
}
