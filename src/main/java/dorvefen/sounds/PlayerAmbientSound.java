package dorvefen.sounds;

import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;

/**
 * The sound a player carries about, kept in HASH_TABLE under the player's index; ambientSound2 is
 * its stream in AudioStreamMixer.INSTANCE while it plays. UnderlayDefinitionsLoader knows the same
 * thing as PlayerSoundSource.
 */
public class PlayerAmbientSound extends Node {
	public static final IterableNodeMap HASH_TABLE = new IterableNodeMap(16);

	public AudioBuffer ambientSound2;
}
