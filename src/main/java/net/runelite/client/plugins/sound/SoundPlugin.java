package net.runelite.client.plugins.sound;

import com.google.inject.Provides;

import javax.inject.Inject;

import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

/**
 * Lets the user turn music and sounds off. As with the key plugin, a missing or disabled plugin
 * leaves both on, and so does a client running without the plugin framework.
 */
@PluginDescriptor(
	name = "Sound",
	description = "Turn the music and the sounds on or off.",
	tags = {"sound", "music", "voice", "volume", "mute"},
	enabledByDefault = true
)
public class SoundPlugin extends Plugin
{
	@Inject
	private SoundConfig config;

	@Provides
	SoundConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SoundConfig.class);
	}

	private static SoundPlugin getEnabledPlugin()
	{
		RuneLite runeLite = RuneLite.getRuneLite();
		if (runeLite == null)
		{
			return null;
		}
		SoundPlugin plugin = (SoundPlugin) runeLite.getPluginManager().getPlugin("Sound");
		if (plugin == null || !runeLite.getPluginManager().isPluginEnabled(plugin))
		{
			return null;
		}
		return plugin;
	}

	public static boolean canPlayMusic()
	{
		SoundPlugin plugin = getEnabledPlugin();
		return plugin == null || plugin.config.music();
	}

	public static boolean canPlaySounds()
	{
		SoundPlugin plugin = getEnabledPlugin();
		return plugin == null || plugin.config.sounds();
	}
}
