package dorvefen;

import java.io.IOException;

import net.runelite.api.GameState;

import dorvefen.configs.VarsManager;

/**
 * The session's work each tick: the login's steps, then for the lobby's and the world's
 * connection every packet that has arrived goes to its handler, and the queued packets are sent.
 */
public class PacketDispatcher {

	public static void processConnections() {
		try {
			LobbyLoginState.process();
			process(Client.LOBBY_CONNECTION_CONTEXT);
			process(Client.GAME_CONNECTION_CONTEXT);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketDispatcher.processConnections()");
		}
	}

	/**
	 * A lost lobby connection goes to PlayerModelToolkit.leaveLobby; a lost world connection back
	 * to the login screen.
	 */
	private static void process(ConnectionContext context) {
		if (context.connection == null) {
			return;
		}
		try {
			while (context.connection != null && context.readPacket()) {
				if (!dispatch(context)) {
					throw new IOException("No handler for " + context.incommingPacket);
				}
			}
			context.flush();
		} catch (IOException e) {
			if (context == Client.LOBBY_CONNECTION_CONTEXT) {
				PlayerModelToolkit.leaveLobby();
			} else {
				context.end();
				Client.setGameState(GameState.LOGIN_SCREEN);
			}
		}
	}

	/**
	 * Hands the packet just read to its handler; false when none takes it.
	 */
	static boolean dispatch(ConnectionContext context) {
		try {
			RsBitsBuffer in = context.in;
			if (VarsManager.INSTANCE.decodePacket(context, in)) {
				return true;
			}
			if (context.incommingPacket == IncommingPacket.WORLD_LIST_PACKET) {
				boolean lastPart = in.readUnsignedByte() == 1;
				byte[] part = new byte[context.packetSize - 1];
				System.arraycopy(in.buffer, in.currentPosition, part, 0, part.length);
				GameServerWorld.decodeWorldListUpdate(lastPart, part);
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.WORLD_PLAYER_COUNTS_PACKET) {
				GameServerWorld.applyWorldUpdates(in);
				context.incommingPacket = null;
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketDispatcher.dispatch()");
		}
	}
}
