package dorvefen;

/**
 * The lobby's sub-state (currentState), and the interfaces in memory: an interface is open once
 * its group of archive 3 is in and decoded into GraphicsDefinitionsLoader.LOADED_INTERFACES.
 */
public class ClientStateHolder {

	public static GameStates currentState;

	/**
	 * True once the interface is in memory; otherwise asks for its group of archive 3 and decodes
	 * it when it is in. keys are the group's keys for an archive whose groups are keyed; the
	 * groups of archive 3 are not (JS5 reads none that are), so the callers pass null.
	 */
	public static boolean isInterfaceOpen(int interfaceId, int[] keys) {
		try {
			JS5 archive = ComponentArchives.idx3;
			if (GraphicsDefinitionsLoader.LOADED_INTERFACES == null) {
				int count = archive.getArchivesLength();
				if (count == 0) {
					return false;
				}
				GraphicsDefinitionsLoader.LOADED_INTERFACES = new LoadedInterface[count];
			}
			if (GraphicsDefinitionsLoader.LOADED_INTERFACES[interfaceId] != null) {
				return true;
			}
			if (!archive.archiveLoaded(interfaceId)) {
				return false;
			}
			GraphicsDefinitionsLoader.LOADED_INTERFACES[interfaceId] = InterfaceDefinitions.decodeInterface(archive, interfaceId);
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientStateHolder.isInterfaceOpen()");
		}
	}
}
