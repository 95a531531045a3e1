/*
 * Shows the player's current activity in Discord rich presence and adds a toolbar button that
 * opens an invite link. On the first start, startUp initializes the RPC library, fills in default
 * presence fields and schedules two repeating tasks: one runs library callbacks and one pushes the
 * shared presence object to Discord. The static entry points onGameStateChanged and
 * onRegionChangeEvent map game states or region ids to a DiscordStates value. They then call
 * update, which rewrites that shared presence object for the next push. Each static call first
 * looks up the enabled plugin through getStatic and does nothing when none is found.
 */
package net.runelite.client.plugins.discord;

import club.minnced.discord.rpc.DiscordEventHandlers;
import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;

import com.google.inject.Inject;

import java.awt.image.BufferedImage;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import net.runelite.api.GameState;
import net.runelite.client.RuneLite;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;
import net.runelite.client.util.ImageUtil;
import net.runelite.client.util.LinkBrowser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorvefen.GameMap;

@PluginDescriptor(
        name = "Discord",
        description = "Show your status and activity in the Discord user panel",
        tags = {"action", "activity", "external", "integration", "status", "presence", "discord"}
)
public class DiscordPlugin extends Plugin {
	private static final Logger log = LoggerFactory.getLogger(DiscordPlugin.class);
	// Created only on the first startUp; update writes to it and the scheduled task reads it, so
	// changes reach Discord on the next push rather than at once.
	private DiscordRichPresence richPresence;

	@Inject
	@Named("dorvefen.discord.link")
	private String discordInvite;
	private NavigationButton discordButton;

	@Inject
	private ClientToolbar clientToolbar;

	@Inject
	private ScheduledExecutorService executor;

	private DiscordRPC rpcLibrary;
	private DiscordEventHandlers eventHandlers;

	@Override
	protected void startUp() throws Exception {
		final BufferedImage image = ImageUtil.loadImageResource(getClass(), "discord.png");

		discordButton = NavigationButton.builder()
				.tooltip("Join Discord")
				.icon(image)
				.priority(99)
				.onClick(() -> LinkBrowser.browse(discordInvite))
				.build();

		clientToolbar.addNavigation(discordButton);

		// The library is set up and the tasks are scheduled only while rpcLibrary is still null,
		// so enabling the plugin again reuses them instead of adding more repeating tasks.
		if (rpcLibrary == null) {
			log.info("Started initial Discord connections and services!");
			rpcLibrary = DiscordRPC.INSTANCE;
			richPresence = new DiscordRichPresence();
			eventHandlers = new DiscordEventHandlers();

			rpcLibrary.Discord_Initialize("YOUR_DISCORD_APPLICATION_ID", eventHandlers, true, "");

			setDefaults();

			// The first run comes after 1 second, and each later run starts 2 seconds after the
			// previous one ends.
			executor.scheduleWithFixedDelay(() -> rpcLibrary.Discord_RunCallbacks(), 1L, 2L, TimeUnit.SECONDS);
			// Periodically push the current presence while the plugin is enabled
			executor.scheduleWithFixedDelay(() -> {
				final DiscordPlugin instance = getStatic();
				// Tasks are not cancelled on shutDown, so this check keeps a disabled plugin from
				// sending presence.
				if (instance == null) {
					return;
				}

				rpcLibrary.Discord_UpdatePresence(richPresence);
			}, 5L, 15L, TimeUnit.SECONDS);
		}

		// Runs on every start, so the elapsed-time counter restarts from this enable and not from
		// the first one.
		setDefaults();
		rpcLibrary.Discord_UpdatePresence(richPresence);
	}

	public static void onRegionChangeEvent(int[] mapRegions) {
		final DiscordPlugin instance = getStatic();
		if (instance == null) {
			return;
		}

		// The first region with a mapped state wins: for {a, b} where only b maps, b is used. An
		// empty array, or one where no region maps, leaves the presence unchanged.
		for (final int region : mapRegions) {
			final DiscordStates state = DiscordStates.fromRegion(region);

			if (state != null) {
				update(state);
				break;
			}
		}
	}

	@Override
	protected void shutDown() throws Exception {
		rpcLibrary.Discord_ClearPresence();
		clientToolbar.removeNavigation(discordButton);
	}

	/**
	 * Returns the plugin instance if it is loaded and enabled, otherwise null.
	 */
	static private DiscordPlugin getStatic(){
		// Static callers use this lookup, so updates are dropped while the plugin is not
		// registered or is disabled, or while the plugin framework is not running (as SoundPlugin).
		if (RuneLite.getRuneLite() == null) {
			return null;
		}
		// The name lookup is cast to this class, so a different plugin registered as "Discord"
		// would fail here.
		DiscordPlugin disc = (DiscordPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("Discord");
		if (disc == null) {
			return null;
		}
		if (!RuneLite.getRuneLite().getPluginManager().isPluginEnabled(disc)) {
			return null;
		}
		return (DiscordPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("Discord");
	}

	public static void update(DiscordStates state) {
		final DiscordPlugin instance = getStatic();
		if (instance == null) {
			return;
		}

		String details = state.getDetails();

		// A state with no area type resets the timestamp and images only. The details and state
		// text from the previous update stay as they were.
		if (state.getDiscordAreaType() != null) {
			switch (state.getDiscordAreaType()) {
				case BOSSES:
					// For example, a state whose getState gives "X" shows "Bossing: X", and the
					// second line is blanked.
					details = "Bossing: " + state.getState();

					instance.richPresence.details = details;
					instance.richPresence.state = "";
					instance.richPresence.smallImageKey = "";
					break;
				case CITIES:
					details = "Exploring: " + state.getState();

					instance.richPresence.details = details;
					instance.richPresence.state = "";
					instance.richPresence.smallImageKey = "";
					break;
				default:
					// Other area types show the state's own details and state lines unchanged.
					instance.richPresence.state = state.getState();
					instance.richPresence.details = details;
					instance.richPresence.smallImageKey = "";
					break;
			}
		} else instance.setDefaults();
	}

	private void setDefaults()
    {
    	// Before the first startUp has created the presence, calls from update have nothing to
    	// reset.
    	if (richPresence == null) {
    		return;
    	}
        // The presence takes seconds.
        richPresence.startTimestamp = System.currentTimeMillis() / 1000L;
        richPresence.smallImageKey = "";
        richPresence.largeImageKey = "big_image";
        richPresence.largeImageText = "www.gameserver.example";
    }

    public static void onGameStateChanged(GameState gameState) {
	switch (gameState) {
		case LOGGED_IN_WORLD:
			// When entering the world, the current region ids from GameMap pick the area shown.
			onRegionChangeEvent(GameMap.INSTANCE.getRegionIds());
			break;
		case FETCHING_UPDATES:
		case CHECKING_FOR_UPDATES:
			update(DiscordStates.LOADING);
			break;
		case LOGGED_IN_LOBBY:
			update(DiscordStates.IN_LOBBY);
			break;
		case LOGIN_SCREEN:
			update(DiscordStates.IN_MENU);
			break;
		default:
			// Any other game state leaves the presence as it was.
			break;
	}
	}
}
