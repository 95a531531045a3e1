package net.runelite.api;

/**
 * The states the client passes through, from loading to a world. The numbered states are the
 * reloads that a graphics change puts the five main states through.
 */
public enum GameState {
	CHECKING_FOR_UPDATES,
	FETCHING_UPDATES,
	LOGIN_SCREEN,
	STATE_1,
	STATE_8,
	STATE_9,
	LOGGED_IN_LOBBY,
	STATE_15,
	CONNECTING_TO_WORLD,
	STATE_16,
	LOGGED_IN_WORLD,
	LOADING
}
