package net.runelite.client.plugins;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads plugin classes from a directory
 */
public class PluginLoader
{

	/**
	 * Locates all the classes in the particular directory (non-recursive)
	 *
	 * @param directory the directory to load classes from
	 * @return list of classes in the directory
	 * @throws Exception loading the classes failed
	 */
	public static List<Class<?>> loadClassesFromDirectory(final File directory) throws Exception
	{
		List<Class<?>> classes = new ArrayList<>();

		// The loader stays open for as long as the loaded classes may resolve their dependencies
		final URLClassLoader classLoader = new URLClassLoader(new URL[] {directory.toURI().toURL()},
				PluginLoader.class.getClassLoader());
		{
			// Only files directly inside the directory; listFiles returns null when the directory
			// is missing or unreadable, which yields an empty list.
			final File[] files = directory.listFiles((dir, name) -> name.endsWith(".class"));

			if (files != null)
			{
				for (final File clazz : files)
				{
					// The file name minus its suffix is used as the class name, so only
					// default-package classes resolve; Foo.class loads Foo.
					final String className = clazz.getName().replace(".class", "");
					final Class<?> loadedClazz = classLoader.loadClass(className);
					classes.add(loadedClazz);
				}
			}
		}

		return classes;
	}

}
