package dorvefen;

/**
 * The sprite archive that the client's sprites are taken from once start-up has every archive
 * (stage 6: archive 8).
 */
public class ClientTargetState {
	public static JS5 spriteArchive;

	public static void setSpriteArchive(JS5 archive) {
		spriteArchive = archive;
	}

	// The hash of the component the selection in progress was made on (DrawDistance.
	// applyComponentSelection).
	public static int selectedComponentHash;

	/**
	 * Builds the scene again, now that the roofs option has changed how it leaves roofs out
	 * (RoofsPreference.applyRoofSetting).
	 */
	public static void refresh() {
		try {
			GameMap.INSTANCE.reloadMapData();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientTargetState.refresh()");
		}
	}
}
