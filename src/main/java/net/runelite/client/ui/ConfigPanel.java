/*
 * Builds the settings panel in its constructor. Plugins are sorted by name, and each one that is
 * not hidden gets a bold checkbox row, then rows for the items of every Config interface returned
 * by its @Provides methods. Items are read through ConfigManager.getConfig, sorted by position and
 * placed under headings taken from String constants marked ConfigSection. createField picks a
 * widget from the item method's return type, and each widget writes back through
 * ConfigManager.setConfiguration, while toggles go through PluginManager.setPluginEnabled. Rows
 * are built only here, so plugins loaded after construction do not appear.
 */
package net.runelite.client.ui;

import com.google.inject.Provides;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigSection;
import net.runelite.client.config.ModifierlessKeybind;
import net.runelite.client.config.Range;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginInstantiationException;
import net.runelite.client.plugins.PluginManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lists each plugin with a checkbox that turns it on or off, followed by the items of its config
 * (the config interfaces its @Provides methods return), in position order under their section
 * headings. Each field stores its value through ConfigManager as it is changed.
 */
public class ConfigPanel extends JPanel
{
	private static final Logger log = LoggerFactory.getLogger(ConfigPanel.class);

	private final PluginManager pluginManager;
	private final ConfigManager configManager;

	public ConfigPanel(final PluginManager pluginManager, final ConfigManager configManager)
	{
		this.pluginManager = pluginManager;
		this.configManager = configManager;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// getPlugins returns an unmodifiable view, so it is copied before sorting; sorting the
		// view itself would throw.
		final List<Plugin> plugins = new ArrayList<>(pluginManager.getPlugins());
		plugins.sort(Comparator.comparing(Plugin::getName));
		for (final Plugin plugin : plugins)
		{
			final PluginDescriptor descriptor = plugin.getClass().getAnnotation(PluginDescriptor.class);
			// A hidden plugin gets neither a toggle nor rows for its config items.
			if (descriptor.hidden())
			{
				continue;
			}

			final JCheckBox toggle = new JCheckBox(plugin.getName(), pluginManager.isPluginEnabled(plugin));
			toggle.setName(plugin.getName());
			toggle.setToolTipText("<html>" + descriptor.description() + "</html>");
			toggle.setFont(toggle.getFont().deriveFont(Font.BOLD));
			// PluginManager stores the new state before starting or stopping, so a failed start is
			// only logged and the plugin still reads as enabled.
			toggle.addActionListener(e -> setPluginEnabled(plugin, toggle.isSelected()));
			addRow(toggle);

			// getDeclaredMethods sees only the plugin class's own methods, and its order is
			// unspecified, so several config blocks may appear in any order.
			for (final Method method : plugin.getClass().getDeclaredMethods())
			{
				if (method.getAnnotation(Provides.class) != null && Config.class.isAssignableFrom(method.getReturnType()))
				{
					addConfigItems(method.getReturnType().asSubclass(Config.class));
				}
			}
		}
	}

	private void setPluginEnabled(final Plugin plugin, final boolean enabled)
	{
		try
		{
			pluginManager.setPluginEnabled(plugin, enabled);
		}
		catch (PluginInstantiationException e)
		{
			log.error("Unable to turn plugin {} {}", plugin.getName(), enabled ? "on" : "off", e);
		}
	}

	private void addConfigItems(final Class<? extends Config> clazz)
	{
		// A Config interface without ConfigGroup makes this line throw NullPointerException.
		final String group = clazz.getAnnotation(ConfigGroup.class).value();
		final Config config = configManager.getConfig(clazz);

		final Map<String, ConfigSection> sections = new HashMap<>();
		// Interface fields are public static constants, hence getFields and get(null); a
		// ConfigSection on a non-String constant would throw ClassCastException.
		for (final Field field : clazz.getFields())
		{
			final ConfigSection section = field.getAnnotation(ConfigSection.class);
			if (section != null)
			{
				try
				{
					sections.put((String) field.get(null), section);
				}
				catch (IllegalAccessException e)
				{
					log.warn("Unable to read section {}", field, e);
				}
			}
		}

		final List<Method> items = new ArrayList<>();
		// getMethods also returns items declared on super-interfaces.
		for (final Method method : clazz.getMethods())
		{
			if (method.getAnnotation(ConfigItem.class) != null)
			{
				items.add(method);
			}
		}
		// The sort is stable, so items with equal positions keep getMethods' unspecified order.
		items.sort(Comparator.comparingInt(method -> method.getAnnotation(ConfigItem.class).position()));

		// A heading is added only when the section changes: items at positions 0, 1 and 2 in
		// sections "a", "b" and "a" give headings a, b, a.
		String currentSection = "";
		for (final Method method : items)
		{
			final ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (!item.section().equals(currentSection))
			{
				currentSection = item.section();
				final ConfigSection section = sections.get(currentSection);
				// A section string with no matching constant shows no heading but still becomes
				// the current section.
				if (section != null)
				{
					final JLabel heading = new JLabel(section.name());
					heading.setToolTipText("<html>" + section.description() + "</html>");
					addRow(heading);
				}
			}

			final Object value;
			try
			{
				value = method.invoke(config);
			}
			catch (ReflectiveOperationException e)
			{
				log.warn("Unable to read {}.{}", group, item.keyName(), e);
				// A failed read drops the item's row entirely.
				continue;
			}

			final JLabel label = new JLabel(item.name());
			label.setToolTipText("<html>" + item.description() + "</html>");
			final JComponent field = createField(group, item.keyName(), method, value);
			// Named group.key, for example "sound.music" for SoundConfig.music.
			field.setName(group + "." + item.keyName());
			addRow(label, field);
		}
	}

	private JComponent createField(final String group, final String key, final Method method, final Object value)
	{
		final Class<?> type = method.getReturnType();
		// Only the primitive type matches; an item returning Boolean falls through to a text
		// field.
		if (type == boolean.class)
		{
			final JCheckBox box = new JCheckBox("", (Boolean) value);
			box.addActionListener(e -> configManager.setConfiguration(group, key, box.isSelected()));
			return box;
		}

		if (type == int.class)
		{
			final Range range = method.getAnnotation(Range.class);
			// Without Range the spinner spans the whole int range.
			final int min = range != null ? range.min() : Integer.MIN_VALUE;
			final int max = range != null ? range.max() : Integer.MAX_VALUE;
			// A stored value outside the range is shown at the nearest bound.
			final int shown = Math.max(min, Math.min(max, (Integer) value));
			final JSpinner spinner = new JSpinner(new SpinnerNumberModel(shown, min, max, 1));
			// The listener fires on each step, so every click stores a value.
			spinner.addChangeListener(e -> configManager.setConfiguration(group, key, spinner.getValue()));
			return spinner;
		}

		if (type == ModifierlessKeybind.class)
		{
			// Shows the bound key; pressing a key while the field has focus binds that key.
			final JTextField keyField = new JTextField(value.toString(), 8);
			// Not editable, so typed characters never enter the text, but keyPressed still fires.
			keyField.setEditable(false);
			keyField.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyPressed(final KeyEvent e)
				{
					// Modifiers are always stored as 0, and every key press rebinds: pressing
					// Shift then F binds Shift first, then F.
					final ModifierlessKeybind keybind = new ModifierlessKeybind(e.getKeyCode(), 0);
					keyField.setText(keybind.toString());
					configManager.setConfiguration(group, key, keybind);
				}
			});
			return keyField;
		}

		// Text is stored when Enter is pressed or the field loses focus.
		final JTextField textField = new JTextField(String.valueOf(value), 16);
		// Pressing Enter and then leaving the field stores the same text twice.
		textField.addActionListener(e -> configManager.setConfiguration(group, key, textField.getText()));
		textField.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(final FocusEvent e)
			{
				configManager.setConfiguration(group, key, textField.getText());
			}
		});
		return textField;
	}

	private void addRow(final Component... components)
	{
		final JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// BoxLayout centres children whose alignmentX is the default 0.5, so rows are set to the
		// left edge.
		row.setAlignmentX(Component.LEFT_ALIGNMENT);
		for (final Component component : components)
		{
			row.add(component);
		}
		add(row);
	}
}
