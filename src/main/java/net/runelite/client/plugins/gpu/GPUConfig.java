/*
 * Declares the user-settable options for the gpu config group: draw distance and fog depth under
 * the Map section, plus an FPS target and a thread-sleep toggle outside it. GPUPlugin reads these
 * through an injected proxy and reacts to changes by key name, so the keyName strings must stay in
 * step with that plugin.
 */
package net.runelite.client.plugins.gpu;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigSection;
import net.runelite.client.config.Range;

@ConfigGroup("gpu")
public interface GPUConfig extends Config
{
	
	@ConfigSection(name = "Map", description = "Change how the map scene is displayed.", position = 1)
	String drawDistanceSection = "drawdistance";
	
	/**
	 * A text item whose default string serves as an on-screen notice at the top of the Map
	 * section; it holds no numeric setting.
	 */
	@ConfigItem(position = 2, keyName = "gpuWarning", name = "! Warning !", description = "", section = drawDistanceSection)
	default String warning()
	{
		return "Use these modifiers carefully, each time you change a value the client will force a full map reload causing your RAM usage to increase exponentially!";
	}
	
	/**
	 * GPUPlugin clamps this value again to 1..9 through rangeBounds, so these bounds and that
	 * array must agree.
	 */
	@Range(
		min = 1,
		max = 9
	)
	@ConfigItem(position = 3, keyName = "drawDistance", name = "Draw Distance", description = "Configures the map drawing distance.<br>Effective ranges: 1 - 9", section = drawDistanceSection)
	default int drawDistance()
	{
		return 1;
	}
	
	@Range(
			min = 1,
			max = 70
	)
	@ConfigItem(position = 4, keyName = "fogDepth", name = "Fog Depth", description = "Configures how far the fog of war goes.<br>Effective ranges: 1 - 70", section = drawDistanceSection)
	default int fogDepth()
	{
		return 20;
	}
	
	/**
	 * Not placed in the Map section; GPUPlugin passes changes to GameShell directly, without a map
	 * reload.
	 */
	@Range(
			min = 30,
			max = 360
	)
	@ConfigItem(position = 5, keyName = "fpsTarget", name = "FPS Target", description = "How many frames per second can the client run at.")
	default int fpsTarget()
	{
		return 60;
	}
	
	@ConfigItem(position = 6, keyName = "threadSleep",
			name = "Skip Thread Sleep", description = "Skips JAVA's Thread.sleep() method on map loads!<br>Can increase performance at thee cost of RAM and CPU usage.")
	default boolean skipThreadSleep()
	{
		return false;
	}
	
}
