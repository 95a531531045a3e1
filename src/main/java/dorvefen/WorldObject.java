/*
 * Abstract base for scene objects tied to a map region: subclasses supply rendering, visibility,
 * collision and lighting hooks, while this class provides shared helpers for render-layer setup
 * and per-tile light lookup. Static handlers pop arguments from a ClientScriptContext's stacks,
 * and another static helper either reloads map data or queues the current map area, depending on a
 * preference. Most concrete methods rethrow RuntimeExceptions wrapped by ExceptionWrapper with a
 * tag string.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.runnables.ObjectDefsLoaderRunnable;

public abstract class WorldObject extends SceneObject
{

	/**
	 * Pops a 1-based option number and converts it to an index, so 3 sets index 2. For 1 through
	 * 10 it pops the string and stores it as that option. Any other number still pops and drops
	 * the string, which keeps the object stack balanced for later instructions.
	 */
	static final void updateInterfaceContextMenuOption(IComponentDefinition definition, LoadedInterface loadedInterface, ClientScriptContext context)
	{
		try
		{
			int option = context.intStack[--context.intStackPtr] - 1;
			if (option >= 0 && option <= 9)
			{
				definition.setInterfaceContextMenuOption(option, (String) context.objectStack[--context.objectStackPtr]);
			}
			else
			{
				--context.objectStackPtr;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adp.is()");
		}
	}

	/**
	 * Level index into mapRegion.lightingData, read by calculateLighting.
	 */
	public byte plane;
	public MapRegion mapRegion;
	public WorldObject object;
	public int objectId;
	public RenderLayers[] renderLayers;
	public byte objectPlane;
	public abstract void prepareForRender(AbstractRenderer renderer);
	protected WorldObject(MapRegion region)
	{
		mapRegion = region;
	}
	public abstract void resetRender();
	public abstract boolean isRenderable(AbstractRenderer renderer);
	public abstract boolean isInteractable();
	public int getNegativeHeight()
	{
		try
		{
			return -getHeight();
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "WorldObject.getNegativeHeight()");
		}
	}
	public abstract RenderInfo getRenderInfo(AbstractRenderer renderer);
	public abstract int getHeight();
	public abstract boolean isRendered();

	public abstract boolean checkVisibility();

	public abstract void updateRenderInfo(AbstractRenderer renderer, WorldObject other, int x, int y, int z, boolean flag);

	public int getLightingIntensity()
	{

		return 0;
	}
	/**
	 * Replaces any existing array with count fresh layers. A count of 0 gives an empty array, and
	 * a negative count throws, wrapped.
	 */
	public void initializeRenderLayers(int count)
	{
		try
		{
			renderLayers = new RenderLayers[count];
			for (int i = 0; i < renderLayers.length; i++)
			{
				renderLayers[i] = new RenderLayers();
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "WorldObject.initializeRenderLayers()");
		}
	}
	/**
	 * The lights array needs at least four slots, because every slot past the found count is set
	 * to null. Example: words 2, 5, 0 take lights[0] from mapRegion.lights[1] and lights[1] from
	 * mapRegion.lights[4], clear slots 2 and 3, and return 2.
	 */
	public int calculateLighting(int x, int y, GLLight[] lights)
	{
		try
		{
			// each tile packs up to four 16-bit light ids (1-based, 0 ends the list)
			long lightingBits = mapRegion.lightingData[plane][x][y];
			int lightCount = 0;
			for (long shift = 0L; shift <= 48L; shift += 16L)
			{
				int lightId = (int) (lightingBits >> (int) shift & 0xFFFFL);
				if (lightId <= 0)
				{
					break;
				}
				lights[lightCount++] = mapRegion.lights[lightId - 1].glLight;
			}
			for (int j = lightCount; j < 4; j++)
			{
				lights[j] = null;
			}

			return lightCount;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "WorldObject.calculateLighting()");
		}
	}

	public abstract RenderDetails getRenderDetails(AbstractRenderer renderer);

	public abstract boolean checkCollision(AbstractRenderer renderer, int x, int y, byte z);
	public abstract int applyLighting(GLLight[] lights);
	/**
	 * When the preference is anything but 1, map data is reloaded here and the stalling stream
	 * state is reset. At 1, the current map area is queued on the object-definition loader
	 * instead.
	 */
	static void reloadMapDataIfNeeded()
	{
		try
		{
			if (Client.GAME_PREFERENCES.mapLoadingPreference.getSettingTryCatch() != 1)
			{
				GameMap.INSTANCE.reloadMapData();
				StallingInputStream.resetState();
			}
			else
			{
				ObjectDefsLoaderRunnable.INSTANCE.addBuffer(new MapAreaBuffer(CurrentMapScene.mapArea, null));
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adp.v()");
		}
	}

	public abstract boolean needsRenderUpdate();
	/**
	 * The component id's upper 16 bits select the loaded interface; for example, 0x00050003 uses
	 * entry 5.
	 */
	static final void openInterfaceFromScript(ClientScriptContext context)
	{
		try
		{
			int interfaceId = context.intStack[--context.intStackPtr];
			IComponentDefinition definition = InterfaceDefinitions.getIComponentDefinitions(interfaceId);
			LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[interfaceId >> 16];
			GroundFlags.executeComponentScript(definition, loadedInterface, context);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adp.fx()");
		}
	}

}
