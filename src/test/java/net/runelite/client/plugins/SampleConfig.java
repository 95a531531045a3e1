/*
 * Declares the sample config group read through ConfigManager proxies. Each default method
 * supplies the value used when nothing is stored under its keyName. The annotations give each
 * item's position, label and description for the config panel. count is limited to 1..9 and placed
 * in the Numbers section through the numbersSection constant.
 */
package net.runelite.client.plugins;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigSection;
import net.runelite.client.config.ModifierlessKeybind;
import net.runelite.client.config.Range;

/**
 * The config of {@link SamplePlugin}: one item of each type the config panel shows.
 */
@ConfigGroup("sample")
public interface SampleConfig extends Config
{
	/**
	 * Interface fields are implicitly static final; items name this key to join the section.
	 */
	@ConfigSection(name = "Numbers", description = "Number items.", position = 0)
	String numbersSection = "numbers";

	@ConfigItem(position = 1, keyName = "greeting", name = "Greeting", description = "A text item.")
	default String greeting()
	{
		return "hello";
	}

	@Range(min = 1, max = 9)
	@ConfigItem(position = 2, keyName = "count", name = "Count", description = "An int item.", section = numbersSection)
	default int count()
	{
		return 3;
	}

	@ConfigItem(position = 3, keyName = "flag", name = "Flag", description = "A boolean item.")
	default boolean flag()
	{
		return false;
	}

	@ConfigItem(position = 4, keyName = "key", name = "Key", description = "A keybind item.")
	default ModifierlessKeybind key()
	{
		return new ModifierlessKeybind(KeyEvent.VK_T, 0);
	}
}
