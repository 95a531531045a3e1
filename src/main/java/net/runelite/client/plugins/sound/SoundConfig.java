/*
 * Declares the "sound" config group's two boolean switches, music and sounds, whose default
 * methods both return true; SoundPlugin reads them through canPlayMusic and canPlaySounds.
 */
package net.runelite.client.plugins.sound;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The user's switches for music and for sounds; both on by default.
 */
@ConfigGroup("sound")
public interface SoundConfig extends Config
{
	@ConfigItem(
			position = 0,
			keyName = "music",
			name = "Play music",
			description = "Whether music tracks, the login screen music included, are played."
	)
	default boolean music()
	{
		return true;
	}

	/**
	 * SoundPlugin.canPlaySounds reads this only while the Sound plugin is loaded and enabled;
	 * otherwise it answers true whatever is stored here.
	 */
	@ConfigItem(
			position = 1,
			keyName = "sounds",
			name = "Play sounds",
			description = "Whether sound is heard at all: with this off music and voices play silent."
	)
	default boolean sounds()
	{
		return true;
	}
}
