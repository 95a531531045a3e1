/*
 * Relays each canvas mouse event through the enabled plugins in the order PluginManager.getPlugins
 * lists them, and returns the same event object it was given. Every hook follows one pattern:
 * build the enabled list, check for consumption before each plugin, and call the matching method
 * only on plugins that implement that listener interface. No state is kept between calls.
 */
package net.runelite.client.callback;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.RuneLite;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

/**
 * Where the client hands the mouse events of its canvas to the plugins before it handles them
 * itself (Client.INSTANCE.hooks). Each enabled plugin that is a MouseListener,
 * MouseMotionListener or MouseWheelListener gets the event in turn until one consumes it; the
 * event is returned, and the client leaves a consumed one alone. Before the plugin framework has
 * started there are no plugins to hand it to.
 */
public class Hooks
{
	/**
	 * Built anew on every event, so a plugin enabled or disabled takes part from the next event
	 * on.
	 */
	private static List<Plugin> enabledPlugins()
	{
		final List<Plugin> enabled = new ArrayList<>();
		final RuneLite runeLite = RuneLite.getRuneLite();
		// Null until RuneLite.main stores the instance, so every hook then returns the event
		// untouched.
		if (runeLite == null)
		{
			return enabled;
		}

		final PluginManager pluginManager = runeLite.getPluginManager();
		for (final Plugin plugin : pluginManager.getPlugins())
		{
			if (pluginManager.isPluginEnabled(plugin))
			{
				enabled.add(plugin);
			}
		}
		return enabled;
	}

	public MouseEvent mousePressed(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			// Checked before each plugin, so one that consumes the event keeps it from every later
			// plugin, and an event consumed before the hook reaches none.
			if (event.isConsumed())
			{
				break;
			}
			// A plugin without this interface is skipped, and the loop goes on to the next plugin.
			if (plugin instanceof MouseListener)
			{
				((MouseListener) plugin).mousePressed(event);
			}
		}
		// The caller reads isConsumed on this returned event to decide whether to handle it
		// itself.
		return event;
	}

	public MouseEvent mouseReleased(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			if (plugin instanceof MouseListener)
			{
				((MouseListener) plugin).mouseReleased(event);
			}
		}
		return event;
	}

	public MouseEvent mouseClicked(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			if (plugin instanceof MouseListener)
			{
				((MouseListener) plugin).mouseClicked(event);
			}
		}
		return event;
	}

	public MouseEvent mouseEntered(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			if (plugin instanceof MouseListener)
			{
				((MouseListener) plugin).mouseEntered(event);
			}
		}
		return event;
	}

	public MouseEvent mouseExited(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			if (plugin instanceof MouseListener)
			{
				((MouseListener) plugin).mouseExited(event);
			}
		}
		return event;
	}

	public MouseEvent mouseDragged(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			// Drag and move events go to MouseMotionListener, not MouseListener.
			if (plugin instanceof MouseMotionListener)
			{
				((MouseMotionListener) plugin).mouseDragged(event);
			}
		}
		return event;
	}

	public MouseEvent mouseMoved(final MouseEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			if (plugin instanceof MouseMotionListener)
			{
				((MouseMotionListener) plugin).mouseMoved(event);
			}
		}
		return event;
	}

	public MouseWheelEvent mouseWheelMoved(final MouseWheelEvent event)
	{
		for (final Plugin plugin : enabledPlugins())
		{
			if (event.isConsumed())
			{
				break;
			}
			// Wheel events reach only MouseWheelListener plugins.
			if (plugin instanceof MouseWheelListener)
			{
				((MouseWheelListener) plugin).mouseWheelMoved(event);
			}
		}
		return event;
	}
}
