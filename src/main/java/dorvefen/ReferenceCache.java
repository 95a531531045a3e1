package dorvefen;

/**
 * Empties the client's model and head-icon reference caches (Client.REFERENCE_CACHE1 to 3 and
 * NPC_HEAD_ICON_CACHE), as start-up does once the loading screen is gone.
 */
public class ReferenceCache {

	public static void clearReferenceCache() {
		Client.REFERENCE_CACHE1.clear();
		Client.REFERENCE_CACHE2.clear();
		Client.REFERENCE_CACHE3.clear();
		Client.NPC_HEAD_ICON_CACHE.clear();
	}
}
