/*
 * Declares the user-editable settings that KeyPlugin reads through its static helpers: three
 * on/off switches for shift-to-zoom, shift-to-drop and escape-closing, plus eight single-key
 * bindings grouped under a key-combinations section. Each getter's default body supplies the value
 * used until the user stores another one under the "keys" group. The binding defaults are the very
 * letters (and space) that KeyPlugin checks against, so with nothing changed each combination
 * still fires on its original key.
 */
package net.runelite.client.plugins.keys;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigSection;
import net.runelite.client.config.ModifierlessKeybind;

@ConfigGroup("keys")
public interface KeyConfig extends Config
{
	/**
	 * The field's value is what each binding's section attribute points to, so all eight bindings
	 * below are shown together under this heading.
	 */
	@ConfigSection(
		position = 5,
		name = "Key Combinations",
		description = "Settings for remapping Glimmerholt specific key combinations."
	)
	String keyComboSeection = "keyCombinations";
	
	/**
	 * Positions 0 to 2 place the three toggles first; the bindings use 6 to 13.
	 */
	@ConfigItem(
			keyName = "shiftToScroll",
			name = "Shift to Zoom camera",
			description = "Whether zooming in/out requires the { SHIFT } key to be held.",
			position = 0
	)
	default boolean requireShiftToScroll()
	{
		// Defaulting to true keeps the shift requirement on until the user turns it off, matching
		// what KeyPlugin answers when the plugin is missing or disabled.
		return true;
	}
	
	@ConfigItem(
			keyName = "shiftToDrop",
			name = "Shift to Drop items",
			description = "Whether holding the { SHIFT } rearranges item menu entries.",
			position = 1
	)
	default boolean shiftToDropItems()
	{
		return true;
	}
	
	@ConfigItem(
			keyName = "escapeCloseInterface",
			name = "ESC closes interfaces",
			description = "Whether the Escape { ESC } key will close in-game interfaces.",
			position = 2
	)
	default boolean escapeClosesWidgets()
	{
		return true;
	}
	
	/**
	 * keyName is the key the value is stored under, so changing it loses any binding a user
	 * already saved.
	 */
	@ConfigItem(
			keyName = "t",
			name = "CTRL+T (Tele Menu)",
			description = "The key which will replace CTRL + { T }.",
			position = 6,
			section = keyComboSeection
	)
	default ModifierlessKeybind t()
	{
		// A modifier mask of 0 makes this a bare key; KeyPlugin compares only getKeyCode(), so
		// modifiers never affect matching.
		return new ModifierlessKeybind(KeyEvent.VK_T, 0);
	}
	
	@ConfigItem(
			keyName = "b",
			name = "CTRL+B (Previous Tele)",
			description = "The key which will replace CTRL + { B }.",
			position = 7,
			section = keyComboSeection
	)
	default ModifierlessKeybind b()
	{
		return new ModifierlessKeybind(KeyEvent.VK_B, 0);
	}
	
	@ConfigItem(
			keyName = "h",
			name = "CTRL+H (Home Tele)",
			description = "The key which will replace CTRL + { H }.",
			position = 8,
			section = keyComboSeection
	)
	default ModifierlessKeybind h()
	{
		return new ModifierlessKeybind(KeyEvent.VK_H, 0);
	}
	
	@ConfigItem(
			keyName = "s",
			name = "CTRL+S (Slayer Tele)",
			description = "The key which will replace CTRL + { S }.",
			position = 9,
			section = keyComboSeection
	)
	default ModifierlessKeybind s()
	{
		return new ModifierlessKeybind(KeyEvent.VK_S, 0);
	}
	
	@ConfigItem(
			keyName = "w",
			name = "CTRL+W (War's Tele)",
			description = "The key which will replace CTRL + { W }.",
			position = 10,
			section = keyComboSeection
	)
	default ModifierlessKeybind w()
	{
		return new ModifierlessKeybind(KeyEvent.VK_W, 0);
	}
	
	@ConfigItem(
			keyName = "d",
			name = "CTRL+D (DZ Tele)",
			description = "Donator Zone - Sapphire Rank (10$)!<br>The key which will replace CTRL + { D }.",
			position = 11,
			section = keyComboSeection
	)
	default ModifierlessKeybind d()
	{
		return new ModifierlessKeybind(KeyEvent.VK_D, 0);
	}
	
	@ConfigItem(
			keyName = "z",
			name = "CTRL+Z (DDZ Tele)",
			description = "Diamond Donator Zone - Diamond Rank (250$)!<br>The key which will replace CTRL + { Z }.",
			position = 12,
			section = keyComboSeection
	)
	default ModifierlessKeybind z()
	{
		return new ModifierlessKeybind(KeyEvent.VK_Z, 0);
	}
	
	@ConfigItem(
		keyName = "space",
		name = "CTRL+Space (Area Loot)",
		description = "The key which will replace CTRL + { Space }.",
		position = 13,
		section = keyComboSeection
	)
	default ModifierlessKeybind space()
	{
		// Space, like the letters, defaults to its own key code, so KeyPlugin's getKeyCode passes
		// the pressed code through until a different key is bound.
		return new ModifierlessKeybind(KeyEvent.VK_SPACE, 0);
	}
}
