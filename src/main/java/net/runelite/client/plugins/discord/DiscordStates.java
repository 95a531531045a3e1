package net.runelite.client.plugins.discord;

import java.util.HashMap;
import java.util.Map;

/**
 * The presences DiscordPlugin shows: the client's own states (loading, in the lobby, at the login
 * screen), and the states of map areas by the map regions they cover (fromRegion). The tree names
 * no region of an area, so no state has regions yet and fromRegion finds none.
 */
public enum DiscordStates {
	LOADING(DiscordAreaType.CLIENT, "Loading", ""),
	IN_LOBBY(DiscordAreaType.CLIENT, "In the lobby", ""),
	IN_MENU(DiscordAreaType.CLIENT, "At the login screen", "");

	private static final Map<Integer, DiscordStates> FROM_REGION = new HashMap<>();

	static {
		for (DiscordStates state : values()) {
			for (int region : state.regionIds) {
				FROM_REGION.put(region, state);
			}
		}
	}

	private final DiscordAreaType discordAreaType;
	private final String details;
	private final String state;
	private final int[] regionIds;

	DiscordStates(DiscordAreaType discordAreaType, String details, String state, int... regionIds) {
		this.discordAreaType = discordAreaType;
		this.details = details;
		this.state = state;
		this.regionIds = regionIds;
	}

	/**
	 * The state of the area that covers this map region (GameMap's region ids), or null.
	 */
	public static DiscordStates fromRegion(int regionId) {
		return FROM_REGION.get(regionId);
	}

	public DiscordAreaType getDiscordAreaType() {
		return discordAreaType;
	}

	public String getDetails() {
		return details;
	}

	public String getState() {
		return state;
	}
}
