package dorvefen.sounds;

import dorvefen.ExceptionWrapper;
import dorvefen.ObjectDefinitions;
import dorvefen.Player;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;
import dorvefen.entity.npc.NPC;

/**
 * The sound a player carries about, kept in HASH_TABLE under the player's index; ambientSound2 is
 * its stream in AudioStreamMixer.INSTANCE while it plays. UnderlayDefinitionsLoader knew the same
 * thing as PlayerSoundSource (pointed here). It keeps where its source stands: the plane and the
 * scene tile, with the object, NPC or player it belongs to.
 */
public class PlayerAmbientSound extends Node {
	public static final IterableNodeMap HASH_TABLE = new IterableNodeMap(16);

	public AudioBuffer ambientSound2;
	public int plane;
	public int x;
	public int y;
	public int rotation;
	public ObjectDefinitions objectDefinitions;
	public NPC npc;
	public Player player;

	/**
	 * Registers a source at the given plane and scene tile, under the index of its player.
	 */
	public static void add(int plane, int x, int y, int rotation, ObjectDefinitions objectDefinitions, NPC npc, Player player) {
		try {
			PlayerAmbientSound sound = new PlayerAmbientSound();
			sound.plane = plane;
			sound.x = x;
			sound.y = y;
			sound.rotation = rotation;
			sound.objectDefinitions = objectDefinitions;
			sound.npc = npc;
			sound.player = player;
			HASH_TABLE.put(sound, player.index);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PlayerAmbientSound.add()");
		}
	}

	/**
	 * Moves the source to where its player now stands.
	 */
	public void update() {
		try {
			this.plane = this.player.plane;
			this.x = this.player.regionBaseX[0];
			this.y = this.player.regionBaseY[0];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PlayerAmbientSound.update()");
		}
	}
}
