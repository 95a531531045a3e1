package net.runelite.client.config;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Objects;
import java.util.Properties;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores config values as strings under "group.key" in a properties file kept across starts, backs
 * each config interface with a proxy that reads them, and posts {@link ConfigChanged} when one
 * changes.
 */
public class ConfigManager
{
	private static final Logger log = LoggerFactory.getLogger(ConfigManager.class);

	private final File settingsFile;
	private final EventBus eventBus;
	private final Properties properties = new Properties();

	public ConfigManager(final File settingsFile, final EventBus eventBus)
	{
		this.settingsFile = settingsFile;
		this.eventBus = eventBus;

		if (settingsFile.exists())
		{
			try (Reader in = Files.newBufferedReader(settingsFile.toPath(), StandardCharsets.UTF_8))
			{
				properties.load(in);
			}
			catch (IOException e)
			{
				log.warn("Unable to read settings from {}", settingsFile, e);
			}
		}
	}

	/**
	 * Returns a proxy of the config interface whose {@link ConfigItem} methods give the stored value,
	 * or the method's default body where none is stored. Defaults not yet stored are written, so a
	 * later {@link ConfigChanged} carries the value the user saw as its old value.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(final Class<T> clazz)
	{
		final String group = clazz.getAnnotation(ConfigGroup.class).value();
		final T config = (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz},
				new ConfigInvocationHandler(group));
		setDefaultConfiguration(config, clazz, group);
		return config;
	}

	/**
	 * The stored value, or null when the key holds none.
	 */
	public String getConfiguration(final String groupName, final String key)
	{
		return properties.getProperty(groupName + "." + key);
	}

	/**
	 * Stores the value and posts {@link ConfigChanged}; storing the value already held does nothing.
	 */
	public void setConfiguration(final String groupName, final String key, final String value)
	{
		final String oldValue;
		synchronized (this)
		{
			oldValue = (String) properties.setProperty(groupName + "." + key, value);
			if (Objects.equals(oldValue, value))
			{
				return;
			}
			save();
		}

		eventBus.post(new ConfigChanged(groupName, key, oldValue, value));
	}

	/**
	 * Stores a value of a config item's type in its string form.
	 */
	public void setConfiguration(final String groupName, final String key, final Object value)
	{
		setConfiguration(groupName, key, objectToString(value));
	}

	private synchronized void setDefaultConfiguration(final Object config, final Class<?> clazz, final String group)
	{
		boolean changed = false;
		for (final Method method : clazz.getMethods())
		{
			final ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item == null || !method.isDefault() || getConfiguration(group, item.keyName()) != null)
			{
				continue;
			}

			try
			{
				properties.setProperty(group + "." + item.keyName(), objectToString(InvocationHandler.invokeDefault(config, method)));
				changed = true;
			}
			catch (Throwable e)
			{
				log.warn("Unable to read the default of {}", method, e);
			}
		}

		if (changed)
		{
			save();
		}
	}

	private void save()
	{
		try
		{
			final File parent = settingsFile.getAbsoluteFile().getParentFile();
			if (parent != null)
			{
				Files.createDirectories(parent.toPath());
			}
			try (Writer out = Files.newBufferedWriter(settingsFile.toPath(), StandardCharsets.UTF_8))
			{
				properties.store(out, "Client settings");
			}
		}
		catch (IOException e)
		{
			log.warn("Unable to save settings to {}", settingsFile, e);
		}
	}

	/**
	 * The string form a value is stored in: a keybind as "keyCode:modifiers", anything else as
	 * its String.valueOf.
	 */
	static String objectToString(final Object value)
	{
		if (value instanceof ModifierlessKeybind)
		{
			final ModifierlessKeybind keybind = (ModifierlessKeybind) value;
			return keybind.getKeyCode() + ":" + keybind.getModifiers();
		}
		return String.valueOf(value);
	}

	/**
	 * Reads a stored string as the config item's type (boolean, int, String or keybind).
	 */
	static Object stringToObject(final String value, final Class<?> type)
	{
		if (type == boolean.class || type == Boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		if (type == int.class || type == Integer.class)
		{
			return Integer.parseInt(value);
		}
		if (type == ModifierlessKeybind.class)
		{
			final String[] parts = value.split(":");
			return new ModifierlessKeybind(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		}
		return value;
	}

	private class ConfigInvocationHandler implements InvocationHandler
	{
		private final String group;

		private ConfigInvocationHandler(final String group)
		{
			this.group = group;
		}

		@Override
		public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable
		{
			if (method.getDeclaringClass() == Object.class)
			{
				switch (method.getName())
				{
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						return "Config " + group;
				}
			}

			final ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}

			final String value = getConfiguration(group, item.keyName());
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}

			try
			{
				return stringToObject(value, method.getReturnType());
			}
			catch (RuntimeException e)
			{
				// A hand-edited value that does not read as the item's type gives the default.
				log.warn("Stored value {} of {}.{} is not a {}", value, group, item.keyName(), method.getReturnType().getSimpleName());
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
		}
	}
}
