/*
 * Runs the session's network work once per tick. First the login steps advance. Next,
 * server-requested client scripts run in arrival order. Then the lobby connection and the game
 * connection each read every waiting packet and pass it to dispatch. dispatch offers each packet
 * first to the vars and friends-list decoders, then handles the remaining kinds itself; each of
 * its own branches clears incommingPacket after reading. An IOException, including one for a
 * packet no handler takes, ends only that connection.
 */
package dorvefen;

import java.io.IOException;

import net.runelite.api.GameState;

import dorvefen.clientscripts.ClientScript;
import dorvefen.clientscripts.HookRequest;
import dorvefen.configs.VarsManager;
import dorvefen.cutscene.CutsceneUtils;
import dorvefen.item.container.ItemContainer;
import dorvefen.sounds.MusicPlayer;
import dorvefen.sounds.MusicVoicePlayer;
import dorvefen.sounds.SoundUtils;

/**
 * The session's work each tick: the login's steps, then for the lobby's and the world's
 * connection every packet that has arrived goes to its handler, and the queued packets are sent.
 */
public class PacketDispatcher {

	public static void processConnections() {
		try {
			LobbyLoginState.process();
			while (!PENDING_SCRIPTS.isEmpty()) {
				int scriptId = (Integer) PENDING_SCRIPTS.peek()[0];
				// A null script whose id the script archive still holds stops the loop, so it and
				// every script behind it wait for a later tick in their order; an id the archive
				// lacks is polled away so it cannot block the queue.
				if (ClientScript.getClientScript(scriptId) == null) {
					if (TextureArchives.idx12.exists(scriptId)) {
						break;
					}
					PENDING_SCRIPTS.poll();
					continue;
				}
				HookRequest request = new HookRequest();
				// Polling removes the head peeked above; its array, with the script id at index 0,
				// becomes the hook's arguments.
				request.objectArgs = PENDING_SCRIPTS.poll();
				HookRequest.executeHookInner(request);
			}
			// The lobby's packets are handled before the game's on every tick.
			process(Client.LOBBY_CONNECTION_CONTEXT);
			process(Client.GAME_CONNECTION_CONTEXT);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketDispatcher.processConnections()");
		}
	}

	// The scripts the server asked to run (script id, then its arguments), in order; each runs
	// once its group is here, and one that the script archive does not hold is dropped.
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
			// The connection is checked again before each read, so the loop stops if it became
			// null during a dispatch.
			while (context.connection != null && context.readPacket()) {
				if (!dispatch(context)) {
					throw new IOException("No handler for " + context.incommingPacket);
				}
			}
			// Outgoing packets are flushed only after the tick's incoming packets have been
			// handled.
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
			if (FriendsListPackets.decodePacket(context, in)) {
				return true;
			}
			if (context.incommingPacket == IncommingPacket.WORLD_LIST_PACKET) {
				// The first byte flags the last part; the remaining packetSize - 1 bytes are
				// copied from the read position, so a packet of 300 bytes yields a 299-byte part.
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
			if (context.incommingPacket == IncommingPacket.SKILL_PACKET) {
				SkillUtils.setSkillStats(in.readUnsignedByte(), in.readUnsignedByte(), in.readInt());
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.INVENTORY_PACKET) {
				int containerId = in.readUnsignedShort();
				boolean alternative = in.readUnsignedByte() == 1;
				// Entries run to the packet's end, which relies on currentPosition counting from
				// the packet's first byte, as packetSize does. The middle short is sent plus one,
				// so a wire 0 becomes -1 and 996 becomes 995.
				while (in.currentPosition < context.packetSize) {
					ItemContainer.setItemAtSlot(containerId, in.readUnsignedShort(),
							in.readUnsignedShort() - 1, in.readInt(), alternative);
				}
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.MAP_REGION_PACKET) {
				GameMap.decodeMapRegion(in);
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.CUTSCENE_PACKET) {
				int cutsceneId = in.readUnsignedShort();
				byte[] appearance = new byte[context.packetSize - 2];
				System.arraycopy(in.buffer, in.currentPosition, appearance, 0, appearance.length);
				CutsceneUtils.startCutscene(cutsceneId, appearance);
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.RUN_CLIENT_SCRIPT_PACKET) {
				int scriptId = in.readInt();
				// A count byte of 2 gives an array of 3, with the script id at index 0; each
				// argument's leading byte chooses an int when 0 and a string otherwise.
				Object[] args = new Object[1 + in.readUnsignedByte()];
				args[0] = scriptId;
				for (int i = 1; i < args.length; i++) {
					args[i] = in.readUnsignedByte() == 0 ? (Object) in.readInt() : in.readString();
				}
				// Queued, not run here: processConnections runs the queue before the connections,
				// so a script that arrives this tick runs on the next.
				PENDING_SCRIPTS.add(args);
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.MUSIC_TRACK_PACKET) {
				int trackId = in.readShort();
				int volume = in.readUnsignedByte();
				MusicPlayer.playMusicTrack(trackId, volume, in.readUnsignedByte());
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.VOICE_OVER_PACKET) {
				String name = in.readString();
				MusicVoicePlayer.playMusic(name, in.readShort());
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.SOUND_EFFECT_PACKET) {
				int soundId = in.readUnsignedShort();
				int repeat = in.readUnsignedByte();
				int delay = in.readUnsignedByte();
				SoundUtils.queueSoundEffectType1(soundId, repeat, delay, in.readUnsignedByte(), 0, 255);
				context.incommingPacket = null;
				return true;
			}
			if (context.incommingPacket == IncommingPacket.APPEARANCE_PACKET) {
				// The packet's packetSize bytes become a buffer of their own, so sendAppearence
				// keeps just those bytes, and decodeAppearance then rebuilds the local player's
				// model from them.
				Player.LOCAL_PLAYER.sendAppearence(new RsByteBuffer(java.util.Arrays.copyOfRange(in.buffer, in.currentPosition, in.currentPosition + context.packetSize)), (byte) 0);
				Player.LOCAL_PLAYER.decodeAppearance();
				context.incommingPacket = null;
				return true;
			}
			// process treats false as an unknown packet and ends the connection.
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PacketDispatcher.dispatch()");
		}
	}
}
