package dorvefen.entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.runelite.api.GameState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.JS5Archive;
import dorvefen.Player;
import dorvefen.StandInArchives;
import dorvefen.animation.AnimationUtils;
import dorvefen.animation.FramesLoader;

/**
 * An animation set on the player plays from the next world tick, after its delay, one frame's
 * time per tick, and is dropped once its last frame has run out.
 */
class EntityAnimationTest {

	@Test
	void theWorldTickPlaysThePlayersAnimationFrameByFrame(@TempDir Path dir) throws Exception {
		// Animation 300 (group 1, file 44): frames 0 to 2 of collection 3, lasting 2, 1 and 2.
		byte[] animation = { 1, 0, 3, 0, 2, 0, 1, 0, 2, 0, 0, 0, 1, 0, 2, 0, 3, 0, 3, 0, 3, 0 };
		try (StandInArchives archives = new StandInArchives(dir).put(20, 1, 44, animation)) {
			FramesLoader.FRAMES_LOADER = new FramesLoader(archives.open(JS5Archive.idx_20), archives.open(JS5Archive.idx_0),
					archives.open(JS5Archive.idx_56), archives.open(JS5Archive.idx_1), null);
			Player.LOCAL_PLAYER = new Player();
			dorvefen.particles.ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			Client.setGameState(GameState.LOGGED_IN_WORLD);
			AnimationUtils.playAnimations(Player.LOCAL_PLAYER, new int[] { 300, 300, 300 }, 1, false);

			int[] frames = new int[7];
			for (int tick = 0; tick < frames.length; tick++) {
				GameMap.INSTANCE.process();
				frames[tick] = Player.LOCAL_PLAYER.animationPlayer.getCurrentFrameIdx();
			}
			assertArrayEquals(new int[] { 0, 0, 0, 1, 2, 2, 3 }, frames);
			assertEquals(-1, Player.LOCAL_PLAYER.animationPlayer.getAnimationId());
		}
	}
}
