package dorvefen;

/**
 * The lobby's own sub-state, next to the game state: AWAITING_RESPONSE once a request went to the
 * lobby server (TCPPacket.sendLobbyString) and its answer has not come.
 */
public enum GameStates {
	AWAITING_RESPONSE
}
