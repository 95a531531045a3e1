/*
 * Builds a PluginManager and ConfigManager by hand, without the client, and checks that
 * ConfigPanel wires its controls to them. Clicking the plugin's checkbox enables the plugin, and
 * the number spinner writes its value into the configuration and stops at the top of its range.
 * Controls are found by component name through a depth-first search of the panel.
 */
package net.runelite.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.SamplePlugin;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigPanelTest
{
	@TempDir
	Path dir;

	@Test
	void panelTurnsPluginsOnAndStoresItems() throws Exception
	{
		final EventBus eventBus = new EventBus();
		// Settings go to a file in the JUnit temp directory, so nothing from an earlier run is in
		// it.
		final ConfigManager configManager = new ConfigManager(dir.resolve("settings.properties").toFile(), eventBus);
		// Binding the two instances makes the injected PluginManager share the event bus and
		// config manager that the panel and the assertions use.
		final Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
		});
		final PluginManager pluginManager = injector.getInstance(PluginManager.class);
		pluginManager.loadPlugins(List.of(SamplePlugin.class));

		final ConfigPanel panel = new ConfigPanel(pluginManager, configManager);

		((JCheckBox) find(panel, "Sample")).doClick();
		assertTrue(pluginManager.isPluginEnabled(pluginManager.getPlugin("Sample")));

		// The spinner stays inside the item's Range.
		final JSpinner count = (JSpinner) find(panel, "sample.count");
		// One step up from the current value; the configuration must then hold the string 4.
		count.setValue(count.getNextValue());
		assertEquals("4", configManager.getConfiguration("sample", "count"));
		// 9 is the top of the range, and the spinner model gives null for a next value past its
		// maximum.
		count.setValue(9);
		assertNull(count.getNextValue());
	}

	/**
	 * Depth-first in child order: a component's own name is tested before its children, and null
	 * means no match anywhere under container.
	 */
	private static Component find(final Container container, final String name)
	{
		for (final Component component : container.getComponents())
		{
			if (name.equals(component.getName()))
			{
				return component;
			}
			if (component instanceof Container)
			{
				final Component found = find((Container) component, name);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
