package net.runelite.client.plugins.discord;

/**
 * What kind of place or moment a DiscordStates entry stands for, which picks how
 * DiscordPlugin.update words the presence: a boss area ("Bossing: "), a city ("Exploring: "), or
 * a state of the client itself (loading, lobby, login screen), shown as its details and state.
 */
public enum DiscordAreaType {
	BOSSES,
	CITIES,
	CLIENT
}
