package dorvefen;

/**
 * The sprites start-up loads before the login screen (stage 11): the 14 slots that the client
 * defaults fill with sprite ids (ClientDefaultsConfig, opcode 3). preload asks the sprite archive
 * for each and says how many slots are done; a slot the defaults leave empty is done.
 */
public class SpritePreloader {
	static final int SLOTS = 14;

	public static int preload(JS5 sprites) {
		try {
			int[] ids = ClientDefaultsConfig.preloadedSprites;
			int done = 0;
			for (int slot = 0; slot < SLOTS; slot++) {
				if (slot >= ids.length || sprites.requestDownload(ids[slot], 0)) {
					done++;
				}
			}
			return done;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SpritePreloader.preload()");
		}
	}

	/**
	 * The preloaded sprites as sprites of the current toolkit, in the order of their ids
	 * (ExceptionWrapper.preloadAndBuildSpriteArrays); null where a sprite is not in.
	 */
	static Sprite[] sprites;
}
