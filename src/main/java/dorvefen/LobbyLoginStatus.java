package dorvefen;

/**
 * Why the last login or lobby connection ended, for the login screen to show.
 */
public enum LobbyLoginStatus {
	CONNECTION_FAILED,
	REFUSED
}
