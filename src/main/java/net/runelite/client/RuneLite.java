package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.io.File;

import javax.inject.Inject;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.ConfigPanel;
import net.runelite.client.ui.NavigationButton;

import dorvefen.Client;

/**
 * Boots the plugin framework and the client window. The folder its files live in is the system
 * property dorvefen.home, else ".dorvefen" in the user's home: settings.properties holds the config
 * values, plugins/ the class files of extra plugins.
 */
public class RuneLite
{
	/**
	 * The client applet; Launcher sets it before calling main.
	 */
	public static Applet clientA;

	private static RuneLite runeLite;

	private final PluginManager pluginManager;
	private final ConfigManager configManager;
	private final ClientToolbar clientToolbar;
	private JFrame frame;
	private JDialog configDialog;

	@Inject
	RuneLite(final PluginManager pluginManager, final ConfigManager configManager, final ClientToolbar clientToolbar)
	{
		this.pluginManager = pluginManager;
		this.configManager = configManager;
		this.clientToolbar = clientToolbar;
	}

	/**
	 * Builds the injector, loads the built-in plugins and those in the plugins folder, starts the
	 * enabled ones, then shows clientA in a window with the toolbar and starts it.
	 */
	public static void main(String[] args) throws Exception
	{
		final File home = new File(System.getProperty("dorvefen.home",
				new File(System.getProperty("user.home"), ".dorvefen").getPath()));
		final Injector injector = Guice.createInjector(new RuneLiteModule(new File(home, "settings.properties")));

		runeLite = injector.getInstance(RuneLite.class);
		if (clientA instanceof Client)
		{
			((Client) clientA).runelite = runeLite;
		}
		runeLite.pluginManager.loadPlugins(runeLite.pluginManager.findCorePlugins());
		runeLite.pluginManager.loadExternalPlugins(new File(home, "plugins"));
		runeLite.pluginManager.startPlugins();

		SwingUtilities.invokeAndWait(runeLite::showWindow);
		clientA.init();
		clientA.start();
	}

	private void showWindow()
	{
		frame = new JFrame("Dorvefen");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLayout(new BorderLayout());
		frame.add(clientToolbar.getToolbar(), BorderLayout.NORTH);
		frame.add(clientA, BorderLayout.CENTER);

		clientToolbar.addNavigation(NavigationButton.builder()
				.tooltip("Configuration")
				.priority(0)
				.onClick(this::showConfig)
				.build());

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private void showConfig()
	{
		if (configDialog == null)
		{
			configDialog = new JDialog(frame, "Configuration");
			configDialog.add(new JScrollPane(new ConfigPanel(pluginManager, configManager)));
			configDialog.setSize(420, 560);
			configDialog.setLocationRelativeTo(frame);
		}
		configDialog.setVisible(true);
	}

	public static RuneLite getRuneLite()
	{
		return runeLite;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
