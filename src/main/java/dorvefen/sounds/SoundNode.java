package dorvefen.sounds;

import dorvefen.cacheables.Node;

/**
 * Base for audio nodes. Nothing here assigns sampleRate, so it stays 0 until set.
 */
public abstract class SoundNode extends Node {

	public int sampleRate;

	protected SoundNode() {
	}

	/**
	 * Called when a var changes: every player-carried sound source re-reads where its player now
	 * stands, so the sounds that follow var-driven state are placed anew on the next mix.
	 */
	public static void update() {
		for (Object entry : PlayerAmbientSound.HASH_TABLE) {
			PlayerAmbientSound sound = (PlayerAmbientSound) entry;
			if (sound.player != null) {
				sound.update();
			}
		}
	}

}
