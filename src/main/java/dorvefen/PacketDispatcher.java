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
			while (!PENDING_SCRIPTS.isEmpty() && dorvefen.clientscripts.ClientScript.getClientScript((Integer) PENDING_SCRIPTS.peek()[0]) != null) {
				dorvefen.clientscripts.HookRequest request = new dorvefen.clientscripts.HookRequest();
				request.objectArgs = PENDING_SCRIPTS.poll();
				dorvefen.clientscripts.HookRequest.executeHookInner(request);
			}
			process(Client.LOBBY_CONNECTION_CONTEXT);
			process(Client.GAME_CONNECTION_CONTEXT);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketDispatcher.processConnections()");
		}
	}

	// The scripts the server asked to run (script id, then its arguments), in order; each runs
	// once its group is here.
	static final java.util.ArrayDeque<Object[]> PENDING_SCRIPTS = new java.util.ArrayDeque<Object[]>();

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
			if (context.incommingPacket == IncommingPacket.RUN_CLIENT_SCRIPT_PACKET) {
				int scriptId = in.readInt();
				Object[] args = new Object[1 + in.readUnsignedByte()];
				args[0] = scriptId;
				for (int i = 1; i < args.length; i++) {
					args[i] = in.readUnsignedByte() == 0 ? (Object) in.readInt() : in.readString();
				}
				PENDING_SCRIPTS.add(args);
				context.incommingPacket = null;
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketDispatcher.dispatch()");
		}
	}
}
