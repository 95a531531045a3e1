/*
 * Boots the client once, then drives the GPU plugin through ConfigManager. It checks the clamped
 * draw distance and fog depth that the static getters report, and whether a draw-distance change
 * reloads the map. The reload is detected indirectly: a single-thread executor replaces
 * ExecutorsManager.THREAD_POOL, and the test holds GameMap.INSTANCE's monitor while changing the
 * setting. A no-op task queued after the plugin's task then times out only when that task is
 * blocked in the reload. The finally block puts back the game state and pool, disables the plugin
 * and sets the frame rate target to 50.
 */
package net.runelite.client.plugins.gpu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.runelite.api.GameState;
import net.runelite.client.RuneLite;
import net.runelite.client.RuneLiteStart;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.GameShell;
import dorvefen.runnables.ExecutorsManager;

/**
 * The GPU plugin, started by RuneLite's plugin manager: the distances the map code reads, and the
 * map reload a change queues.
 */
class GPUPluginTest
{
	@BeforeAll
	static void start(@TempDir Path home) throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		RuneLiteStart.start(new Applet(), home);
	}

	/**
	 * Whether a draw-distance change in this game state has the queued task reach GameMap's reload,
	 * which waits while the test holds the map's lock.
	 */
	private static boolean reloads(ConfigManager config, GameState state, int distance) throws Exception
	{
		// Set before the change, since whether a reload happens depends on the state at that
		// moment.
		Client.setGameState(state);
		boolean reloaded;
		synchronized (GameMap.INSTANCE)
		{
			config.setConfiguration("gpu", "drawDistance", distance);
			try
			{
				// On the single-thread pool this no-op runs only after any task the change queued;
				// a 500 ms timeout means that task is waiting for GameMap's lock.
				ExecutorsManager.THREAD_POOL.submit(() -> { }).get(500, TimeUnit.MILLISECONDS);
				reloaded = false;
			}
			catch (TimeoutException e)
			{
				reloaded = true;
			}
		}
		// The reload, once the lock is free, ends before the next change.
		ExecutorsManager.THREAD_POOL.submit(() -> { }).get();
		return reloaded;
	}

	@Test
	void distancesAreClampedAndTheMapReloadsOnlyInAWorld() throws Exception
	{
		final PluginManager manager = RuneLite.getRuneLite().getPluginManager();
		final Plugin gpu = manager.getPlugin("GPU");
		final ConfigManager config = gpu.getInjector().getInstance(ConfigManager.class);
		final ExecutorService previousPool = ExecutorsManager.THREAD_POOL;
		final GameState previousState = Client.getGameState();
		// One thread, so tasks run in the order submitted, which reloads relies on.
		ExecutorsManager.THREAD_POOL = Executors.newSingleThreadExecutor();
		try
		{
			// Stored while the plugin is disabled; the getter still reports 1 until the plugin
			// starts.
			config.setConfiguration("gpu", "drawDistance", 12);
			config.setConfiguration("gpu", "fogDepth", 0);
			assertEquals(1, GPUPlugin.getDrawDistance());
			manager.setPluginEnabled(gpu, true);
			// On enabling, the stored 12 is clamped to 9 and fog depth 0 is raised to 1.
			assertEquals(9, GPUPlugin.getDrawDistance());
			assertEquals(1, GPUPlugin.getFogDepth());
			config.setConfiguration("gpu", "fogDepth", 100);
			// While enabled, a change applies at once: 100 is clamped to 70.
			assertEquals(70, GPUPlugin.getFogDepth());

			assertTrue(reloads(config, GameState.LOGGED_IN_WORLD, 5));
			assertFalse(reloads(config, GameState.LOGIN_SCREEN, 6));
		}
		finally
		{
			if (previousState != null)
			{
				Client.setGameState(previousState);
			}
			manager.setPluginEnabled(gpu, false);
			// Sets the shared frame rate target back to 50 for later tests.
			GameShell.setFpsTarget(50);
			// Shuts down the test's own pool before the previous one is put back.
			ExecutorsManager.THREAD_POOL.shutdown();
			ExecutorsManager.THREAD_POOL = previousPool;
		}
	}
}
