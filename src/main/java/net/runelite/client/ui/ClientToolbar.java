package net.runelite.client.ui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The toolbar of the client window: one button per added {@link NavigationButton}, in priority
 * order. The button list changes at once; the Swing toolbar follows on the event thread.
 */
public class ClientToolbar
{
	private final JToolBar toolbar = new JToolBar();
	private final List<NavigationButton> buttons = new ArrayList<>();

	public ClientToolbar()
	{
		toolbar.setFloatable(false);
	}

	public synchronized void addNavigation(final NavigationButton button)
	{
		if (buttons.contains(button))
		{
			return;
		}
		buttons.add(button);
		buttons.sort(Comparator.comparingInt(NavigationButton::getPriority));
		SwingUtilities.invokeLater(this::rebuild);
	}

	public synchronized void removeNavigation(final NavigationButton button)
	{
		if (buttons.remove(button))
		{
			SwingUtilities.invokeLater(this::rebuild);
		}
	}

	/**
	 * The Swing toolbar the window shows.
	 */
	public JToolBar getToolbar()
	{
		return toolbar;
	}

	private void rebuild()
	{
		final List<NavigationButton> current;
		synchronized (this)
		{
			current = new ArrayList<>(buttons);
		}

		toolbar.removeAll();
		for (final NavigationButton button : current)
		{
			final JButton component = button.getIcon() != null ? new JButton(new ImageIcon(button.getIcon())) : new JButton(button.getTooltip());
			component.setToolTipText(button.getTooltip());
			// Clicking a button leaves the keyboard focus with the game.
			component.setFocusable(false);
			if (button.getOnClick() != null)
			{
				component.addActionListener(e -> button.getOnClick().run());
			}
			toolbar.add(component);
		}
		toolbar.revalidate();
		toolbar.repaint();
	}
}
