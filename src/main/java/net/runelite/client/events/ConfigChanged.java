package net.runelite.client.events;

/**
 * Posted by ConfigManager when a stored config value changes; oldValue is null when the key held
 * no value before.
 */
public class ConfigChanged
{
	private final String group;
	private final String key;
	private final String oldValue;
	private final String newValue;

	public ConfigChanged(final String group, final String key, final String oldValue, final String newValue)
	{
		this.group = group;
		this.key = key;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getGroup()
	{
		return group;
	}

	public String getKey()
	{
		return key;
	}

	public String getOldValue()
	{
		return oldValue;
	}

	public String getNewValue()
	{
		return newValue;
	}

	@Override
	public String toString()
	{
		return "ConfigChanged{" + group + "." + key + ": " + oldValue + " -> " + newValue + "}";
	}
}
