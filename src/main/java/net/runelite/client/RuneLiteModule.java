package net.runelite.client;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.ClientToolbar;

/**
 * The bindings the plugins are injected from: one event bus, the config manager over the settings
 * file, the toolbar, a scheduled executor and the Discord invite link.
 */
public class RuneLiteModule extends AbstractModule
{
	/**
	 * The invite link when the system property dorvefen.discord.link does not give one.
	 */
	static final String DEFAULT_DISCORD_LINK = "https://discord.com/";

	private final File settingsFile;

	public RuneLiteModule(final File settingsFile)
	{
		this.settingsFile = settingsFile;
	}

	@Override
	protected void configure()
	{
		final EventBus eventBus = new EventBus();
		bind(EventBus.class).toInstance(eventBus);
		bind(ConfigManager.class).toInstance(new ConfigManager(settingsFile, eventBus));
		bind(ClientToolbar.class).toInstance(new ClientToolbar());
		bind(ScheduledExecutorService.class).toInstance(Executors.newSingleThreadScheduledExecutor());
		bind(String.class).annotatedWith(Names.named("dorvefen.discord.link"))
				.toInstance(System.getProperty("dorvefen.discord.link", DEFAULT_DISCORD_LINK));
	}
}
