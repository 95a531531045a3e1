package dorvefen;

/**
 * The four keys of the last login: they seed the ISAAC ciphers of its connection and are the
 * XTEA key of the fields that the client enciphers on it (TCPPacket.sendLobbyString).
 */
public class CrcTable {

	public static int[] table;
}
