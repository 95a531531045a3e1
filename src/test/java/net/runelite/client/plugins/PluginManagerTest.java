/*
 * Tests PluginManager as Guice builds it from an EventBus and a ConfigManager bound to single
 * instances. The tests cover finding core plugin classes on the class path and loading a list of
 * classes, where non-plugins are skipped. They check that each plugin is created with its own
 * injector, so its @Provides config reaches it. They follow the start and stop cycle driven by
 * setPluginEnabled through the calls SamplePlugin records. The last test compiles a plugin and a
 * helper class into a plugins folder and loads them through loadExternalPlugins.
 */
package net.runelite.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.chatbox.ChatMessageType;
import dorvefen.chatbox.ChatboxMessage;

class PluginManagerTest
{
	@TempDir
	Path dir;

	/**
	 * Each test gets a fresh bus, config manager and injector, with the settings file in that
	 * test's temp folder, so plugins loaded in one test are unknown to another.
	 */
	private PluginManager createManager()
	{
		final EventBus eventBus = new EventBus();
		final ConfigManager configManager = new ConfigManager(dir.resolve("settings.properties").toFile(), eventBus);
		final Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
		});
		// The injector builds the manager, so it receives the bound EventBus and ConfigManager.
		return injector.getInstance(PluginManager.class);
	}

	@Test
	void findsAndCreatesPluginsWithTheirOwnModule() throws Exception
	{
		final PluginManager manager = createManager();

		final List<Class<?>> found = manager.findCorePlugins();
		assertTrue(found.contains(SamplePlugin.class));
		assertFalse(found.contains(Plugin.class));

		// Classes that are not plugins are skipped; a missing plugins folder adds none.
		manager.loadPlugins(List.of(SamplePlugin.class, String.class));
		assertTrue(manager.loadExternalPlugins(new File(dir.toFile(), "plugins")).isEmpty());

		final SamplePlugin plugin = (SamplePlugin) manager.getPlugin("Sample");
		assertNotNull(plugin.getInjector());
		// greeting comes through SamplePlugin's @Provides method in the plugin's own injector;
		// nothing is stored, so it is the default.
		assertEquals("hello", plugin.config.greeting());
		assertNull(manager.getPlugin("Missing"));
	}

	@Test
	void enablingStartsAndDisablingStopsThePlugin() throws Exception
	{
		final PluginManager manager = createManager();
		final SamplePlugin plugin = (SamplePlugin) manager.loadPlugins(List.of(SamplePlugin.class)).get(0);
		// The plugin's injector gives the ConfigManager bound in createManager, so changes made
		// through it reach the plugin's subscriber.
		final ConfigManager configManager = plugin.getInjector().getInstance(ConfigManager.class);
		final ChatboxMessage line = new ChatboxMessage(ChatMessageType.GAME_MESSAGE, 0, "", "", "", null, -1, "hi");

		// enabledByDefault = false: not started, gets no chat lines or events.
		manager.startPlugins();
		manager.onChatboxMessage(line);
		assertFalse(manager.isPluginEnabled(plugin));

		// The plugin already counts as enabled when startUp runs, which is why the first recorded
		// call reads enabled=true; no config event from enabling appears in the list.
		manager.setPluginEnabled(plugin, true);
		manager.onChatboxMessage(line);
		configManager.setConfiguration("sample", "count", "5");

		// Disabling posts sampleplugin=false while the plugin still listens, then calls shutDown;
		// after that neither the chat line nor count=6 is recorded.
		manager.setPluginEnabled(plugin, false);
		manager.onChatboxMessage(line);
		configManager.setConfiguration("sample", "count", "6");

		assertEquals(List.of("startUp enabled=true", "chat hi", "config count=5",
				"config sampleplugin=false", "shutDown enabled=false"), plugin.calls);
	}

	@Test
	void aPluginFromThePluginsFolderUsesItsOtherClassesWhenStarted() throws Exception
	{
		// Hello in the folder itself; the class it makes at start-up in a package folder below.
		final Path plugins = dir.resolve("plugins");
		Files.createDirectories(plugins.resolve("util"));
		// Hello sits in the default package and refers to util.Greeting only inside startUp, so
		// that class must be found in the util subfolder when startUp runs.
		Files.writeString(plugins.resolve("Hello.java"), "@net.runelite.client.plugins.PluginDescriptor(name = \"Hello\") public class Hello"
				+ " extends net.runelite.client.plugins.Plugin { protected void startUp() { new util.Greeting(); } }");
		Files.writeString(plugins.resolve("util/Greeting.java"), "package util; public class Greeting {}");
		// Compiles against the test class path so the plugin API resolves; a result of 0 means
		// success.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
				"-d", plugins.toString(), plugins.resolve("Hello.java").toString(), plugins.resolve("util/Greeting.java").toString()));

		final PluginManager manager = createManager();
		final List<Plugin> loaded = manager.loadExternalPlugins(plugins.toFile());
		assertEquals(1, loaded.size());
		// A true result here shows that startUp ran through its use of util.Greeting from the
		// folder.
		assertTrue(manager.startPlugin(loaded.get(0)));
	}
}
