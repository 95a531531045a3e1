package net.runelite.client.plugins;

import com.google.common.reflect.ClassPath;
import com.google.inject.ConfigurationException;
import com.google.inject.CreationException;
import com.google.inject.Injector;
import com.google.inject.ProvisionException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorvefen.chatbox.ChatboxMessage;

/**
 * Finds, creates, starts and stops the plugins. A plugin's on/off state is stored in the config
 * group "runelite" under its class name in lower case, and defaults to
 * {@link PluginDescriptor#enabledByDefault()}.
 */
@Singleton
public class PluginManager
{
	private static final Logger log = LoggerFactory.getLogger(PluginManager.class);

	/**
	 * The package the built-in plugins are found in, with its sub-packages.
	 */
	private static final String PLUGIN_PACKAGE = "net.runelite.client.plugins";
	private static final String RUNELITE_GROUP = "runelite";

	private final Injector injector;
	private final EventBus eventBus;
	private final ConfigManager configManager;
	private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
	private final Set<Plugin> activePlugins = ConcurrentHashMap.newKeySet();

	@Inject
	PluginManager(final Injector injector, final EventBus eventBus, final ConfigManager configManager)
	{
		this.injector = injector;
		this.eventBus = eventBus;
		this.configManager = configManager;
	}

	/**
	 * The concrete {@link Plugin} classes with a {@link PluginDescriptor} on the class path under
	 * the plugins package.
	 */
	public List<Class<?>> findCorePlugins() throws IOException
	{
		final List<Class<?>> classes = new ArrayList<>();
		for (final ClassPath.ClassInfo info : ClassPath.from(PluginManager.class.getClassLoader()).getTopLevelClassesRecursive(PLUGIN_PACKAGE))
		{
			final Class<?> clazz = info.load();
			if (isPluginClass(clazz))
			{
				classes.add(clazz);
			}
		}
		return classes;
	}

	/**
	 * Loads the plugin classes among the class files directly inside the directory (see
	 * {@link PluginLoader}); a missing directory adds none.
	 */
	public List<Plugin> loadExternalPlugins(final File directory) throws Exception
	{
		return loadPlugins(PluginLoader.loadClassesFromDirectory(directory));
	}

	/**
	 * Creates each plugin class of the list (other classes are skipped): the plugin is its own Guice
	 * module in a child injector, so its @Provides methods serve its @Inject fields. A plugin that
	 * cannot be created is logged and left out.
	 */
	public List<Plugin> loadPlugins(final List<Class<?>> classes)
	{
		final List<Plugin> loaded = new ArrayList<>();
		for (final Class<?> clazz : classes)
		{
			if (!isPluginClass(clazz))
			{
				continue;
			}

			try
			{
				final Plugin plugin = createPlugin(clazz);
				plugins.add(plugin);
				loaded.add(plugin);
			}
			catch (PluginInstantiationException e)
			{
				log.error("Unable to create plugin {}", clazz.getName(), e);
			}
		}
		return loaded;
	}

	private Plugin createPlugin(final Class<?> clazz) throws PluginInstantiationException
	{
		final Plugin plugin;
		try
		{
			plugin = (Plugin) clazz.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new PluginInstantiationException(e);
		}

		try
		{
			final Injector pluginInjector = injector.createChildInjector(plugin);
			pluginInjector.injectMembers(plugin);
			plugin.injector = pluginInjector;
		}
		catch (CreationException | ConfigurationException | ProvisionException e)
		{
			throw new PluginInstantiationException(e);
		}
		return plugin;
	}

	private static boolean isPluginClass(final Class<?> clazz)
	{
		return Plugin.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())
				&& clazz.getAnnotation(PluginDescriptor.class) != null;
	}

	/**
	 * Starts every loaded plugin that is enabled; one that fails to start is logged.
	 */
	public void startPlugins()
	{
		for (final Plugin plugin : plugins)
		{
			if (!isPluginEnabled(plugin))
			{
				continue;
			}

			try
			{
				startPlugin(plugin);
			}
			catch (PluginInstantiationException e)
			{
				log.error("Unable to start plugin {}", plugin.getName(), e);
			}
		}
	}

	/**
	 * Calls startUp and registers the plugin's @Subscribe methods; false if it was already started.
	 */
	public synchronized boolean startPlugin(final Plugin plugin) throws PluginInstantiationException
	{
		if (activePlugins.contains(plugin))
		{
			return false;
		}

		try
		{
			plugin.startUp();
		}
		catch (Exception e)
		{
			throw new PluginInstantiationException(e);
		}

		activePlugins.add(plugin);
		eventBus.register(plugin);
		log.info("Plugin {} started", plugin.getName());
		return true;
	}

	/**
	 * Unregisters the plugin's @Subscribe methods and calls shutDown; false if it was not started.
	 */
	public synchronized boolean stopPlugin(final Plugin plugin) throws PluginInstantiationException
	{
		if (!activePlugins.remove(plugin))
		{
			return false;
		}

		eventBus.unregister(plugin);
		try
		{
			plugin.shutDown();
		}
		catch (Exception e)
		{
			throw new PluginInstantiationException(e);
		}
		log.info("Plugin {} stopped", plugin.getName());
		return true;
	}

	/**
	 * Stores the plugin's on/off state, then starts or stops it, so the plugin already reads as
	 * enabled in its startUp and as disabled in its shutDown.
	 */
	public void setPluginEnabled(final Plugin plugin, final boolean enabled) throws PluginInstantiationException
	{
		configManager.setConfiguration(RUNELITE_GROUP, enabledKey(plugin), String.valueOf(enabled));

		if (enabled)
		{
			startPlugin(plugin);
		}
		else
		{
			stopPlugin(plugin);
		}
	}

	public boolean isPluginEnabled(final Plugin plugin)
	{
		final String value = configManager.getConfiguration(RUNELITE_GROUP, enabledKey(plugin));
		if (value == null)
		{
			return plugin.getClass().getAnnotation(PluginDescriptor.class).enabledByDefault();
		}
		return Boolean.parseBoolean(value);
	}

	private static String enabledKey(final Plugin plugin)
	{
		return plugin.getClass().getSimpleName().toLowerCase();
	}

	/**
	 * The loaded plugin whose {@link PluginDescriptor} name equals the given name, or null.
	 */
	public Plugin getPlugin(final String name)
	{
		for (final Plugin plugin : plugins)
		{
			if (plugin.getName().equals(name))
			{
				return plugin;
			}
		}
		return null;
	}

	public List<Plugin> getPlugins()
	{
		return Collections.unmodifiableList(plugins);
	}

	/**
	 * Hands a new chat-box line to each started plugin; a plugin that throws is logged and the
	 * others still get the line.
	 */
	public void onChatboxMessage(final ChatboxMessage message)
	{
		for (final Plugin plugin : plugins)
		{
			if (!activePlugins.contains(plugin))
			{
				continue;
			}

			try
			{
				plugin.onChatMessage(message);
			}
			catch (RuntimeException e)
			{
				log.error("Plugin {} failed on a chat message", plugin.getName(), e);
			}
		}
	}
}
