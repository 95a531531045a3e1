/*
 * Declares the chatbox settings group: two boolean options, both off by default, whose key names
 * ChatboxPlugin matches when a setting changes.
 */
package net.runelite.client.plugins.chatbox;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("chatbox")
public interface ChatboxConfig extends Config
{

	/**
	 * keyName must equal the string compared in ChatboxPlugin.onConfigChanged, or changing this
	 * setting has no live effect.
	 */
	@ConfigItem(
			position = 0,
			keyName = "chatboxLock",
			name = "Lock text input",
			description = "Lock the chat-box text input section.<br>Enables WASD camera movement!"
	)
	default boolean locked()
	{
		return false;
	}

	@ConfigItem(
			position = 1,
			keyName = "chatboxTimeStamp",
			name = "Message timestamps",
			description = "Adds timestamps to all chat-box messages."
	)
	default boolean timestamps()
	{
		return false;
	}

}
