package dorvefen;

/**
 * The checksum of the loading-screen archive, 33, taken at start-up stage 1.
 */
public class ClientCounter {

	public static int archiveChecksum;
}
