package net.runelite.client.config;

import java.awt.event.KeyEvent;

/**
 * A key chosen for a config item; only the key code is matched, the modifiers are kept as given.
 */
public class ModifierlessKeybind
{
	private final int keyCode;
	private final int modifiers;

	public ModifierlessKeybind(int keyCode, int modifiers)
	{
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	public int getKeyCode()
	{
		return keyCode;
	}

	public int getModifiers()
	{
		return modifiers;
	}

	@Override
	public String toString()
	{
		return KeyEvent.getKeyText(keyCode);
	}
}
