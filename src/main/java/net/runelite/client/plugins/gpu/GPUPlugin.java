/*
 * Applies the gpu config to the game client. Changes to draw distance and fog depth trigger a
 * background map reload, and the FPS target is pushed to GameShell on startup and on each change.
 * Static getters let client code query the effective values, falling back to the minimum bound
 * when the plugin is missing or disabled. A static bounds array, filled once at class load,
 * supplies the minimum, the two maxima and the thread-skipping fallback.
 */
package net.runelite.client.plugins.gpu;

import com.google.common.primitives.Ints;
import com.google.inject.Provides;

import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.GameShell;
import dorvefen.runnables.ExecutorsManager;

@PluginDescriptor(
	name = "GPU",
	description = "Utilizes the GPU.<br>Extends draw distance",
	tags = {"gpu", "draw", "distance", "fps", "fog", "render"},
	enabledByDefault = false
)
public class GPUPlugin extends Plugin
{
	// Must stay above the MAX_ constants: static initializers run in textual order, so reading
	// rangeBounds there before this block would throw. The later rangeBounds declaration has no
	// initializer, so it does not replace the array.
	static
	{
		initRangeBounds();
	}
	
	static final int
		MAX_FOG_DEPTH = GPUPlugin.rangeBounds[2],
		MAX_DISTANCE = GPUPlugin.rangeBounds[1];
	
	@Inject
	private GPUConfig config;
	
	@Override
	protected void startUp() throws Exception
	{
		reloadMapData();
		
		GameShell.setFpsTarget(config.fpsTarget());
	}
	
	@Override
	protected void shutDown() throws Exception
	{
		reloadMapData();
	}
	
	// Index 0 is the shared minimum (1), indexes 1 and 2 are the draw-distance and fog-depth
	// maxima matching GPUConfig's ranges, and index 3 is the disabled value for thread skipping
	// (0, read as false).
	private static void initRangeBounds()
	{
		rangeBounds = new int[4];
		final int SKIP_THREAD_INDEX = 3;
		rangeBounds[SKIP_THREAD_INDEX] = 0;
		final int MAX_FOG_DEPTH_INDEX = 2;
		rangeBounds[MAX_FOG_DEPTH_INDEX] = (70);
		final int MAX_DISTANCE_INDEX = 1;
		rangeBounds[MAX_DISTANCE_INDEX] = (9);
		final int MIN_RANGE_INDEX = 0;
		rangeBounds[MIN_RANGE_INDEX] = 1;
	}
	
	@Subscribe public void onConfigChanged(ConfigChanged event)
	{
		if(!event.getGroup().equals("gpu"))
			return;
		
		boolean drawDistance = event.getKey().equals("drawDistance");
		boolean fogDepth = event.getKey().equals("fogDepth");
		boolean fps = event.getKey().equals("fpsTarget");
		
		// Only these three keys hold ints; any other (threadSleep's "true"/"false") is left alone.
		if(!drawDistance && !fogDepth && !fps)
			return;
		
		int oldVal = Integer.parseInt(event.getOldValue());
		int newVal = Integer.parseInt(event.getNewValue());
		
		if(drawDistance || fogDepth)
		{
			// A move between 0 and the minimum is ignored because the getters clamp 0 up to 1. For
			// example, drawDistance going from 1 to 0 leaves the effective distance at 1, so no
			// reload is needed.
			if((oldVal == rangeBounds[0] && newVal == 0) ||
					(oldVal == 0 && newVal == rangeBounds[0]) || oldVal == newVal)
				return;
			// When either value changes, reload the map data
			reloadMapData();
		}
		else
			if(fps)
			{
				GameShell.setFpsTarget(newVal);
			}
	}
	
	// Does nothing if no map exists yet. The logged-in check runs inside the pooled task, so it
	// reflects the game state when the task executes, not when it was queued.
	private void reloadMapData()
	{
		if(isNotNull(GameMap.INSTANCE))
		{
			ExecutorsManager.THREAD_POOL.submit(() -> {
				if(notSameObject(Client.getGameState(), GameState.LOGGED_IN_WORLD))
					return;
				GameMap.INSTANCE.reloadMapData();
			});
		}
	}
	
	@Provides GPUConfig getConfig(ConfigManager configManager)
	{
		return configManager.getConfig(GPUConfig.class);
	}
	
	private static int[] rangeBounds;
	
	public static int getDrawDistance()
	{
		GPUPlugin plugin = (GPUPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("GPU");
		if(isNull(plugin))
			return rangeBounds[0];
		// Example: when enabled, a drawDistance of 12 yields 9; when disabled or when the plugin
		// is not found, the result is 1.
		return RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin) ?
				Ints.constrainToRange(plugin.config.drawDistance(), rangeBounds[0], rangeBounds[1])
				:
				rangeBounds[0];
	}
	
	public static int getFogDepth()
	{
		GPUPlugin plugin = (GPUPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("GPU");
		if(isNull(plugin))
			return rangeBounds[0];
		return RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin) ?
				Ints.constrainToRange(plugin.config.fogDepth(), rangeBounds[0], rangeBounds[2])
				:
				rangeBounds[0];
	}
	
	public static boolean isSkippingThreadSleep()
	{
		GPUPlugin plugin = (GPUPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("GPU");
		
		if(isNull(plugin))
			return rangeBounds[3] != 0;
		// Enabled with the toggle on yields rangeBounds[0] != 0, which is true since it holds 1;
		// any other case yields rangeBounds[3] != 0, which is false.
		return RuneLite.getRuneLite().getPluginManager().isPluginEnabled(plugin) && plugin.config.skipThreadSleep()
				?
				rangeBounds[0] != 0
				:
				rangeBounds[3] != 0;
	}
	
	private static boolean isNotNull(Object e)
	{
		return e != null;
	}
	
	private static boolean isNull(Object e)
	{
		return e == null;
	}
	
	private static boolean notSameObject(Object a, Object b)
	{
		return a != b;
	}
	
}
