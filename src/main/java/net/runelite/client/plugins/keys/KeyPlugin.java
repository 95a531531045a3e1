/*
 * Lets the client ask, through static methods, whether shift-to-drop, shift-to-zoom and
 * escape-closing are active, and turns key presses into one-byte shortcut packets. Each query
 * looks the plugin up by its descriptor name and reads its injected KeyConfig; when the plugin is
 * absent or disabled, the toggle answers are true and each binding falls back to its original key.
 * handleKeyCombinations runs each press through getKeyCode for the eight bindings in a fixed order
 * and queues a packet for the first match. The shared keyCodeTable is filled by the static
 * initialiser before any of these static methods can run.
 */
package net.runelite.client.plugins.keys;

import com.google.inject.Provides;

import java.awt.event.KeyEvent;

import javax.inject.Inject;

import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

import dorvefen.ConnectionContext;
import dorvefen.OutgoingPacket;
import dorvefen.TCPPacket;

@PluginDescriptor(
	name = "Key Configuration",
	description = "Configure everything related to keys - remapping, shortcuts, combinations.",
	tags = {"key", "bind", "esc", "close", "remap", "inter", "shift", "zoom", "drop"},
	enabledByDefault = true
)
public class KeyPlugin extends Plugin
{
	// Indices into the value table.
	private static final int IS_ENABLED = 0;
	private static final int IS_DISABLED = 1;
	// DEFAULT_KEY holds -1, the no-match result of getKeyCode; AWT key codes are not negative, so
	// it never equals a pressed key.
	private static final int DEFAULT_KEY = 2;
	private static final int KEY_T = 3;
	// Entries come in pairs: a binding's original key, then the byte value sent for it, e.g. KEY_T
	// with TELE_MENU (2).
	private static final int TELE_MENU = 4;
	private static final int KEY_H = 5;
	private static final int KEY_D = 6;
	private static final int DZ_TELE = 7;
	private static final int KEY_Z = 8;
	private static final int DDZ_TELE = 9;
	private static final int KEY_S = 10;
	private static final int SLAYER_TELE = 11;
	private static final int KEY_B = 12;
	private static final int PREVIOUS_TELE = 13;
	private static final int KEY_W = 14;
	private static final int WARS_TELE = 15;
	private static final int KEY_SPACE = 16;
	private static final int AREA_LOOT = 17;
	
	@Inject
	private KeyConfig config;
	// Static so the static helpers can read it without a plugin instance; only config is per
	// instance.
	private static int[] keyCodeTable;
	static
	{
		initKeyCodeTable();
	}
	
	@Provides
	KeyConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(KeyConfig.class);
	}
	
	// Returns true unless the plugin is found, enabled, and has shift-to-drop switched off. Trace
	// for enabled with the option off: (true && false) || false is false, so the IS_DISABLED entry
	// (0) gives false.
	public static boolean shiftDropItems()
	{
		KeyPlugin plugin = (KeyPlugin) RuneLite.getRuneLite().getPluginManager()
				.getPlugin("Key Configuration");
		if (isNull(plugin)) return keyCodeTable[IS_ENABLED] != 0;
		boolean enabled = RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin);
		if (isNonZero(enabled ? 1 : 0) && plugin.config.shiftToDropItems() || !isNonZero(enabled ? 1 : 0))
			return keyCodeTable[IS_ENABLED] != 0;
		return keyCodeTable[IS_DISABLED] != 0;
	}
	
	public static boolean needsShiftToScroll()
	{
		KeyPlugin plugin = (KeyPlugin) RuneLite.getRuneLite().getPluginManager()
				.getPlugin("Key Configuration");
		if (isNull(plugin)) return keyCodeTable[IS_ENABLED] != 0;
		boolean enabled = RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin);
		if (isNonZero(enabled ? 1 : 0) && plugin.config.requireShiftToScroll() || !isNonZero(enabled ? 1 : 0))
			return keyCodeTable[IS_ENABLED] != 0;
		return keyCodeTable[IS_DISABLED] != 0;
	}
	
	// vkCode is the binding's original key and eventCode the key actually pressed; the caller
	// treats a result equal to eventCode as a match.
	public static int getKeyCode(int vkCode, int eventCode)
	{
		KeyPlugin plugin = (KeyPlugin) RuneLite.getRuneLite().getPluginManager()
				.getPlugin("Key Configuration");
		// A missing or disabled plugin returns the original key, so in handleKeyCombinations only
		// the unmapped letter itself matches.
		if (isNull(plugin)) return vkCode;
		boolean enabled = RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin);
		if (isZero(enabled ? 1 : 0)) return vkCode;
		// Example: with t bound to F1 (112), getKeyCode(VK_T, 112) returns 112, a match, while
		// getKeyCode(VK_T, VK_T) returns -1, so the old letter stops firing once remapped.
		switch (vkCode)
		{
			case KeyEvent.VK_Z:
				return intsEqual(eventCode, plugin.config.z().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_H:
				return intsEqual(eventCode, plugin.config.h().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_S:
				return intsEqual(eventCode, plugin.config.s().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_W:
				return intsEqual(eventCode, plugin.config.w().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_D:
				return intsEqual(eventCode, plugin.config.d().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_T:
				return intsEqual(eventCode, plugin.config.t().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_B:
				return intsEqual(eventCode, plugin.config.b().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			case KeyEvent.VK_SPACE:
				return intsEqual(eventCode, plugin.config.space().getKeyCode()) ?
						eventCode : keyCodeTable[DEFAULT_KEY];
			default:
				// A code with no binding always yields -1 and so never matches.
				return keyCodeTable[DEFAULT_KEY];
		}
	}
	
	public static void handleKeyCombinations(KeyEvent event)
	{
		ConnectionContext context = ConnectionContext.getConnectionContextInfo();
		// Without a connection context there is nowhere to queue a packet, so the press is
		// ignored.
		if (isNull(context)) return;
		
		// The chain stops at the first matching binding, so if two bindings share a key the
		// earlier one in the order T, H, D, Z, S, B, W, Space wins.
		if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_T], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[TELE_MENU]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_H], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[IS_ENABLED]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_D], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[DZ_TELE]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_Z], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[DDZ_TELE]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_S], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[SLAYER_TELE]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_B], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[PREVIOUS_TELE]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_W], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[WARS_TELE]);
		else if (intsEqual(event.getKeyCode(), getKeyCode(keyCodeTable[KEY_SPACE], event.getKeyCode())))
			sendKeyComboPacket(context, keyCodeTable[AREA_LOOT]);
	}
	
	private static void sendKeyComboPacket(ConnectionContext context, int pressed)
	{
		// If preparePacket returns null the shortcut is dropped without any retry.
		TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.KEYBOARD_SHORTCUT_PACKET, context.isaac);
		if (isNull(packet)) return;
		// The payload is one byte taken from the value table, e.g. 2 for the T binding.
		packet.out.writeByte(pressed);
		context.queuePacket(packet);
	}
	
	private static void initKeyCodeTable()
	{
		// Length 18 covers indices 0 through 17; a new index constant needs a larger array or it
		// throws on access.
		keyCodeTable = new int[18];
		keyCodeTable[IS_ENABLED] = 1;
		keyCodeTable[IS_DISABLED] = 0;
		keyCodeTable[DEFAULT_KEY] = -1;
		keyCodeTable[KEY_T] = KeyEvent.VK_T;
		keyCodeTable[TELE_MENU] = 2;
		keyCodeTable[KEY_H] = KeyEvent.VK_H;
		keyCodeTable[KEY_D] = KeyEvent.VK_D;
		keyCodeTable[DZ_TELE] = 3;
		keyCodeTable[KEY_Z] = KeyEvent.VK_Z;
		keyCodeTable[DDZ_TELE] = 4;
		keyCodeTable[KEY_S] = KeyEvent.VK_S;
		keyCodeTable[SLAYER_TELE] = 5;
		keyCodeTable[KEY_B] = KeyEvent.VK_B;
		keyCodeTable[PREVIOUS_TELE] = 6;
		keyCodeTable[KEY_W] = KeyEvent.VK_W;
		keyCodeTable[WARS_TELE] = 7;
		keyCodeTable[KEY_SPACE] = KeyEvent.VK_SPACE;
		keyCodeTable[AREA_LOOT] = 8;
	}
	
	private static boolean isNonZero(int check)
	{
		return check != 0;
	}
	
	private static boolean intsEqual(int num, int other)
	{
		return num == other;
	}
	
	private static boolean isNull(Object o)
	{
		return o == null;
	}
	
	private static boolean isZero(int num)
	{
		return num == 0;
	}
	
	// Same fallback rule as shiftDropItems: false only when the plugin is present, enabled and has
	// the escape option switched off.
	public static boolean escapeClosesInterfaces()
	{
		KeyPlugin plugin = (KeyPlugin) RuneLite.getRuneLite().getPluginManager()
				.getPlugin("Key Configuration");
		if (isNull(plugin)) return keyCodeTable[IS_ENABLED] != 0;
		boolean enabled = RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin);
		if (isNonZero(enabled ? 1 : 0) && plugin.config.escapeClosesWidgets() || !isNonZero(enabled ? 1 : 0))
			return keyCodeTable[IS_ENABLED] != 0;
		return keyCodeTable[IS_DISABLED] != 0;
	}
}
