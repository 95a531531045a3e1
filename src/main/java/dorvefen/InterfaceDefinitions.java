package dorvefen;

/**
 * Looks components up by hash (interface id << 16 | child index) in the interfaces in memory
 * (GraphicsDefinitionsLoader.LOADED_INTERFACES), loading an interface from archive 3 on first use.
 * <p>
 * The format, chosen here once (the stand-in serves interfaces in it): in archive 3 the group is
 * the interface id and each file is the component of that child index. A component file is a list
 * of opcodes, each an unsigned byte followed by its value, ended by 0:
 * <ul>
 * <li>1: type, unsigned byte (5 = a sprite component)</li>
 * <li>2: sprite id, int (archive 8)</li>
 * <li>3: item id, int</li>
 * <li>4: hidden (no value)</li>
 * <li>5: target mask, int, and target parameter, unsigned short</li>
 * <li>6: right-click option: its index (0 to 9), unsigned byte, and its label, string</li>
 * <li>7: target hook: the count of arguments, unsigned byte, then each: 0 and an int, or 1 and a
 * string (the first is the script id)</li>
 * </ul>
 * An opcode not listed fails the decoding.
 */
public class InterfaceDefinitions {

	/**
	 * The component with this hash, or null while its interface is not in.
	 */
	public static IComponentDefinition getIComponentDefinitions(int ihash) {
		try {
			int interfaceId = ihash >> 16;
			if (!ClientStateHolder.isInterfaceOpen(interfaceId, null)) {
				return null;
			}
			IComponentDefinition[] components = GraphicsDefinitionsLoader.LOADED_INTERFACES[interfaceId].providedICompDefs;
			int child = ihash & 0xffff;
			return child < components.length ? components[child] : null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InterfaceDefinitions.getIComponentDefinitions()");
		}
	}

	/**
	 * Decodes every component of the interface from its group in archive 3; the group's files
	 * must be in. A child index with no file gets a component with no values, so the array has
	 * no gaps (LoadStage reads every entry).
	 */
	static LoadedInterface decodeInterface(JS5 archive, int interfaceId) {
		LoadedInterface loadedInterface = new LoadedInterface();
		loadedInterface.providedICompDefs = new IComponentDefinition[archive.filesCount(interfaceId)];
		for (int child = 0; child < loadedInterface.providedICompDefs.length; child++) {
			IComponentDefinition component = new IComponentDefinition();
			component.ihash = interfaceId << 16 | child;
			byte[] data = archive.getFile(interfaceId, child);
			if (data != null) {
				component.decode(new RsByteBuffer(data));
			}
			loadedInterface.providedICompDefs[child] = component;
		}
		return loadedInterface;
	}
}
