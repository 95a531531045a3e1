package dorvefen.sounds;

import dorvefen.cacheables.Node;

/**
 * Base for audio nodes. Nothing here assigns sampleRate, so it stays 0 until set.
 */
public abstract class SoundNode extends Node {

	public int sampleRate;

	protected SoundNode() {
	}

}
