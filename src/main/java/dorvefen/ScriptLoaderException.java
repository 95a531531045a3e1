/*
 * A checked exception whose static helper maps an interface id to a loaded interface.
 */
package dorvefen;

public class ScriptLoaderException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private static int[] constants = new int[1];
	
	static {
		constants[0] = " ".length() << (" ".length() << (" ".length() << " ".length()));
	}

	/**
	 * constants[0] is 16, so the high bits pick the slot: id 0x30007 reads LOADED_INTERFACES[3].
	 */
	public static LoadedInterface getLoadedInterface(int id) {
		try {
			return GraphicsDefinitionsLoader.LOADED_INTERFACES[id
					>> constants["".length()]];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aev.b()");
		}
	}

	ScriptLoaderException(ScriptLoader loader, int size) {

	}

}
