package dorvefen;

/**
 * Libraries are identified by String name in both the lookup and the load.
 */
public interface LibraryLoader
{
	public boolean loadedLibrariesContainsKey(String name);
	
	public boolean invokeHandleAndFinalizeGraphicsLibraries();
	
	public boolean loadLibrary(String name);
}
