/*
 * A plugin for the framework tests. It appends one line to calls for each startUp, shutDown, chat
 * message and ConfigChanged it receives, so tests can compare both content and order. It stays
 * disabled until it is enabled explicitly.
 */
package net.runelite.client.plugins;

import com.google.inject.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;

import dorvefen.chatbox.ChatboxMessage;

/**
 * A plugin the tests load: it records what the framework calls on it.
 */
@PluginDescriptor(
	name = "Sample",
	description = "A plugin the tests load.",
	enabledByDefault = false
)
public class SamplePlugin extends Plugin
{
	@Inject
	SampleConfig config;

	/**
	 * Gives the plugin's own enabled state at the moment startUp or shutDown runs.
	 */
	@Inject
	private PluginManager pluginManager;

	/**
	 * Package-private so tests in this package can read it.
	 */
	final List<String> calls = new ArrayList<>();

	/**
	 * Guice uses this in the plugin's injector to bind SampleConfig to a ConfigManager proxy,
	 * which the config field then receives.
	 */
	@Provides
	SampleConfig provideConfig(final ConfigManager configManager)
	{
		return configManager.getConfig(SampleConfig.class);
	}

	@Override
	protected void startUp()
	{
		calls.add("startUp enabled=" + pluginManager.isPluginEnabled(this));
	}

	@Override
	protected void shutDown()
	{
		calls.add("shutDown enabled=" + pluginManager.isPluginEnabled(this));
	}

	@Override
	protected void onChatMessage(final ChatboxMessage message)
	{
		calls.add("chat " + message.message);
	}

	@Subscribe
	public void onConfigChanged(final ConfigChanged event)
	{
		calls.add("config " + event.getKey() + "=" + event.getNewValue());
	}
}
