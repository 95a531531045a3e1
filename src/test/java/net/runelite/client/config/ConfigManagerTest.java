/*
 * Checks ConfigManager with its settings in a temp properties file. getConfig returns a
 * SampleConfig proxy whose methods read stored values or fall back to the interface defaults.
 * setConfiguration stores a value and posts ConfigChanged on the EventBus, and a new manager on
 * the same file reads what was stored. The test registers itself on the bus, and onConfigChanged
 * records each event as group.key: old -> new.
 */
package net.runelite.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.SampleConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest
{
	@TempDir
	Path dir;

	private final List<String> events = new ArrayList<>();

	@Subscribe
	public void onConfigChanged(final ConfigChanged event)
	{
		events.add(event.getGroup() + "." + event.getKey() + ": " + event.getOldValue() + " -> " + event.getNewValue());
	}

	@Test
	void setValueIsReadThroughTheProxyKeptAndPosted()
	{
		final File file = dir.resolve("settings.properties").toFile();
		final EventBus eventBus = new EventBus();
		eventBus.register(this);
		final ConfigManager configManager = new ConfigManager(file, eventBus);
		final SampleConfig config = configManager.getConfig(SampleConfig.class);
		// Nothing is stored yet, so the default 3 is returned.
		assertEquals(3, config.count());

		// The event's old value is the default 3, not null; the int 7 and the string "7" count as
		// the same value.
		configManager.setConfiguration("sample", "count", 7);
		// Storing the value already held posts nothing.
		configManager.setConfiguration("sample", "count", "7");
		assertEquals(7, config.count());
		assertEquals(List.of("sample.count: 3 -> 7"), events);

		// A fresh manager on its own bus reads 7 back from the file, so the value was written out.
		assertEquals(7, new ConfigManager(file, new EventBus()).getConfig(SampleConfig.class).count());
	}

	@Test
	void storedStringsReadAsTheItemType()
	{
		final File file = dir.resolve("settings.properties").toFile();
		final ConfigManager configManager = new ConfigManager(file, new EventBus());
		configManager.setConfiguration("sample", "flag", true);
		configManager.setConfiguration("sample", "key", new ModifierlessKeybind(KeyEvent.VK_F1, 0));
		configManager.setConfiguration("sample", "count", "many");

		// The flag and the keybind come back from their stored strings as their item types.
		final SampleConfig config = new ConfigManager(file, new EventBus()).getConfig(SampleConfig.class);
		assertTrue(config.flag());
		assertEquals(KeyEvent.VK_F1, config.key().getKeyCode());
		// A value that does not read as an int gives the default.
		assertEquals(3, config.count());
	}
}
