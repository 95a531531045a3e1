package dorvefen;

import java.util.HashSet;
import java.util.Set;

/**
 * Libraries are identified by String name in both the lookup and the load. They come from the
 * library archive, 30, each as the group of its name. The native libraries the tree names (jaclib,
 * jaggl, jagdx, sw3d, hw3d, jagtheora) are Java stand-ins on this machine, so loading one means
 * that its group has come in; nothing native is loaded.
 */
public class LibraryLoader
{
	public static LibraryLoader INSTANCE;
	public static JS5 idx30;

	/** What loadGraphicsLibraryFile answers for a library that is loaded. */
	static final int LOADED = 101;
	/** What it answers for a library the archive lacks. */
	static final int MISSING = -1;

	private final JS5 archive;
	private final Set<String> loaded = new HashSet<String>();

	public LibraryLoader(JS5 archive)
	{
		this.archive = archive;
	}

	public boolean loadedLibrariesContainsKey(String name)
	{
		return loaded.contains(name);
	}

	/**
	 * Lets the loaded libraries go; true when there were any.
	 */
	public boolean invokeHandleAndFinalizeGraphicsLibraries()
	{
		boolean any = !loaded.isEmpty();
		loaded.clear();
		return any;
	}

	/**
	 * True once the library is loaded: its group is here.
	 */
	public boolean loadLibrary(String name)
	{
		int group = archive.getFileId(Js5ReferenceTable.hashName(name));
		if (group == -1 || !archive.requestGroup(group))
		{
			return false;
		}
		loaded.add(name);
		return true;
	}

	/**
	 * The library's progress: 0 to 100 while its group comes in, LOADED once it is loaded,
	 * MISSING when the archive has no such library.
	 */
	public int loadGraphicsLibraryFile(String name)
	{
		try
		{
			if (loaded.contains(name))
			{
				return LOADED;
			}
			int group = archive.getFileId(Js5ReferenceTable.hashName(name));
			if (group == -1)
			{
				return MISSING;
			}
			if (!loadLibrary(name))
			{
				return archive.completion(group);
			}
			return LOADED;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "LibraryLoader.loadGraphicsLibraryFile()");
		}
	}
}
