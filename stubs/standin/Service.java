/*
 * Stand-in game server: one service of it, picked by the first byte the client sends on a
 * connection (StandInServer hands the connection over after reading that byte).
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public interface Service
{
	void serve(Socket socket, DataInputStream in, DataOutputStream out) throws IOException;
}
