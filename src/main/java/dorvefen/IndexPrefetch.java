/*
 * Supplies archive load progress to a prefetch consumer and hosts static client helpers. A loaded
 * archive counts as 100; otherwise its own progress value is reported. clearCaches empties
 * definition loaders and caches. Two script handlers pop a component id and resolve its definition
 * and interface, and runInterfaceScript acts on the context's current target. Other helpers draw
 * timed floating text and turn encoded image bytes into a toolkit sprite.
 */
package dorvefen;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import dorvefen.animation.FramesLoader;
import dorvefen.areadefs.AreaDefinitionsLoader;
import dorvefen.billboard.BillboardDefinitions;
import dorvefen.clans.ClanDefinitionsLoader;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ClientScriptMap;
import dorvefen.clientscripts.ScriptTriggerType;
import dorvefen.configs.ConfigDefinitionsLoader;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.cursor.CursorsDefinitionsLoader;
import dorvefen.entity.npc.NPCDefinitionsLoader;
import dorvefen.hitlook.HitLookDefinitionsLoader;
import dorvefen.item.ItemDefinitionsLoader;
import dorvefen.item.ItemUtils;
import dorvefen.particles.ParticleProducerDefinition;
import dorvefen.quickchat.QuickChatCategoriesLoader;
import dorvefen.quickchat.QuickChatMessageDefsLoader;
import dorvefen.skybox.SkyboxesDefinitionsLoader;
import dorvefen.skybox.SunDefinitionsLoader;

public class IndexPrefetch implements Prefetch {

	/**
	 * Archive whose progress calculate() reports; set once by the constructor.
	 */
	JS5 archiveId;
	
	IndexPrefetch(JS5 index) {
		this.archiveId = index;
	}

	@Override
	public PrefetchType getType() {
		try {
			return PrefetchType.DEFAULT;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.f()");
		}
	}

	@Override
	public int calculate() {
		try {
			// A loaded archive short-circuits to 100, so checkLoadProgress is only consulted while
			// loading is still under way.
			if (this.archiveId.isLoaded()) {
				return 100;
			} else {
				return archiveId.checkLoadProgress();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.a()");
		}
	}
	
	/**
	 * With keepLoaded true, only the input subscriber and item utility state at the end are reset
	 * and every cache stays intact.
	 */
	public static final void clearCaches(boolean keepLoaded) {
		if (keepLoaded == false) {
			OverlayDefinitionsLoader.INSTANCE.clear();
			UnderlayDefinitionsLoader.INSTANCE.clear();
			IDKLoader.INSTANCE.clear();
			GameMap.INSTANCE.getObjectLoader().clear();
			NPCDefinitionsLoader.INSTANCE.clear();
			ItemDefinitionsLoader.INSTANCE.clear();
			GraphicsDefinitionsLoader.INSTANCE.clear();
			FramesLoader.INSTANCE.clear();
			AreaDefinitionsLoader.INSTANCE.clearCache();
			BillboardDefinitions.clear();
			ConfigDefinitionsLoader.INSTANCE.clear();
			VarbitDefinitionsLoader.INSTANCE.clear();
			QuickChatMessageDefsLoader.INSTANCE.clear();
			QuickChatCategoriesLoader.INSTANCE.clear();
			SweepableLoader2.INSTANCE.clear();
			ClanDefinitionsLoader.INSTANCE.clear();
			RenderAnimationDefinitions.INSTANCE.clear();
			MapSpriteDefinitionsLoader.INSTANCE.clear();
			ClientScriptDecoder.INSTANCE.clear();
			SkyboxesDefinitionsLoader.INSTANCE.clear();
			SunDefinitionsLoader.INSTANCE.clear();
			LightIntensityDefinitionsLoader.INSTANCE.clear();
			CursorsDefinitionsLoader.INSTANCE.clear();
			HitLookDefinitionsLoader.INSTANCE.clear();
			PlayerModelToolkit.clear();
			IComponentDefinition.clear();
			FontMetricDefinitionsLoader.INSTANCE.clear();
			Js5ConfigGroup.clearCache();
			// Sprite cache data and the cache version are kept when the live game cache folder is
			// in use and reset for any other location.
			if (CacheConfig.CURRENT_CACHE_LOCATION != GameCacheFolder.LIVE_GAME_CACHE_FOLDER) {
				for (int i = 0; i < SpriteBase.cacheData.length; ++i) {
					SpriteBase.cacheData[i] = null;
				}

				Client.cacheVersion = 0;
			}

			ScriptTriggerType.clearAll();
			SweepableLoader.clear();
			ParticleProducerDefinition.clear();
			VertexDefinitions.clearVertexCache();
			CacheHolder.CACHE.clear();
			Client.REFERENCE_CACHE2.clear();
			Client.REFERENCE_CACHE3.clear();
			Client.REFERENCE_CACHE1.clear();
			Client.NPC_HEAD_ICON_CACHE.clear();
			CacheHolder2.CACHE_2.clear();
		}

		// Runs whatever keepLoaded is.
		InputSubscriberType2.resetState();
		ItemUtils.clearState();
	}
	
	static final void loadInterfaceComponent(ClientScriptContext context) {
		try {
			// Pops one int, so the script must have pushed the component id; an empty stack fails
			// and the failure is wrapped below.
			int componentId = context.intStack[--context.intStackPtr];
			IComponentDefinition componentDefs = InterfaceDefinitions.getIComponentDefinitions(componentId);
			// The high 16 bits pick the interface slot, e.g. id 0x00050003 gives slot 5.
			LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[componentId >> 16];
			IComponentDefinition.loadComponent(componentDefs, loadedInterface, context);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.lw()");
		}
	}
	
	static final void runInterfaceScript(ClientScriptContext context) {
		try {
			ComponentTarget target;
			// The context flag decides which of its two targets supplies the definition and
			// interface passed on.
			if (context.useAltComponentTarget) {
				target = context.altComponentTarget;
			} else {
				target = context.componentTarget;
			}

			IComponentDefinition componentDefs = target.componentDefs;
			LoadedInterface loadedInterface = target.loadedInterface;
			TargetMaskState.process(componentDefs, loadedInterface, context);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.du()");
		}
	}
	
	static final void drawFloatingText(int x, int y, int viewWidth, int viewHeight, int viewX, int viewY) {
		try {
			for (FloatingText text = (FloatingText) Client.floatingTexts.first(); text != null; text = (FloatingText) Client.floatingTexts.next()) {
				// Expired texts are cleaned up as the list is walked; live ones are placed at
				// their tile centre, where tileX 3 gives 256 + 3 * 512 = 1792, and size is
				// doubled.
				if (Client.FRAME_COUNT >= text.endFrame) {
					text.cleanup();
				} else {
					// tile coordinates to fine coordinates at the tile centre
					BuildStage.placeTile(
							text.plane,
							256 + (text.tileX << 9),
							256 + (text.tileY << 9),
							text.size * 2
					);

					// ORing in 0xFF000000 forces a fully opaque alpha onto the stored RGB colour
					// before drawing at x and y plus the view offsets.
					FontHolder.FONT.drawString(text.text,
							(int) (x + Client.viewOffsets[0]),
							(int) (y + Client.viewOffsets[1]),
							0xFF000000 | text.colour,
							0);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.ji()");
		}
	}
	
	static final void clearInterfaceComponent(ClientScriptContext context) {
		try {
			// Same stack contract and slot lookup as loadInterfaceComponent, but the component is
			// cleared instead of loaded.
			int componentId = context.intStack[--context.intStackPtr];
			IComponentDefinition componentDefs = InterfaceDefinitions.getIComponentDefinitions(componentId);
			LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[componentId >> 16];
			IComponentDefinition.clearComponent(componentDefs, loadedInterface, context);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.ia()");
		}
	}

	
	static Sprite createSpriteFromByteArray(byte[] data) {
		try {
			// Null input fails at once rather than reaching ImageIO.
			if (data == null) {
				throw new RuntimeException("");
			} else {
				Sprite sprite = null;

				try {
					BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
					// ImageIO.read returns null when no installed reader recognises the bytes, so
					// an unknown format is raised here as an error.
					if (image == null) {
						throw new RuntimeException("");
					}

					int width = image.getWidth(ClientScriptMap.APPLET);
					int height = image.getHeight(ClientScriptMap.APPLET);
					// getRGB yields ARGB pixels row by row with a scan width of width, which
					// matches the offset 0 and stride width given to createSprite.
					int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
					sprite = OverlayDefinitions.CURRENT_TOOLKIT.createSprite(pixels, 0, width, width, height);
				} catch (IOException ioException) {
					// I/O and format errors are rethrown unchecked so the outer handler tags them
					// like every other failure.
					throw new RuntimeException(ioException);
				} catch (UnsupportedOperationException | IllegalArgumentException formatException) {
					throw new RuntimeException(formatException);
				}

				return sprite;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jl.i()");
		}
	}

}
