package dorvefen;

/**
 * The named applet parameters that Launcher sets and the client reads through getParameter. Each
 * name is one of the numeric keys that Launcher does not set itself.
 */
public enum ClientParameterKeys {
	CACHE_BUILD_DIRECTORY("3"),
	WORLD_ID_PARAMETER_4("4"),
	LOBBY_IP_PARAMETER("6"),
	GRAB_SERVER_TOKEN_PARAMETER("7"),
	LANGUAGE_PARAMETER("8"),
	WEBSITE_DOMAIN("10"),
	WEBSITE_ADDRESS_BASE("14"),
	LOADING_BAR_PARAMS("19"),
	WORLD_ID_PARAMETER_21("21");

	private final String name;

	ClientParameterKeys(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
