/*
 * Config archive 2 holds overlays in group 40, underlays in group 1, light intensities in group 2
 * and map sprites in group 4, and sprite archive 8 holds sprite 33, all put through
 * StandInArchives. Each loader is built on the opened JS5 archives and decodes definitions by id.
 * The overlay and underlay loaders cache what they decode. The overlay cache is emptied by
 * clear(), and the underlay cache by sweep followed by clearSoft. The map sprite loader also takes
 * the sprite archive so it can fetch sprite pixels and tint them. The tint is read back through a
 * JavaToolkit on an AWT Canvas.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Overlays, underlays, light intensities and map sprites, served by the stand-in in their config
 * groups and decoded by their loaders through JS5; a map sprite tints its sprite by its colour.
 */
class GroundDefinitionsTest {

	@Test
	void groundDefinitionsComeFromTheirConfigGroups(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Overlay 3: each opcode in turn, 1 to 22.
				.put(2, 40, 3, new byte[] { 1, 0x12, 0x34, 0x56, 3, 0, 9, 5, 7, 0, 0, 0x40, 8, 9, 0, 32, 10, 11, 3, 12,
						13, 1, 2, 3, 14, 4, 16, 5, 20, 0, 6, 21, 7, 22, 0, 8, 0 })
				.put(2, 1, 4, new byte[] { 1, 0x11, 0x22, 0x33, 2, 0, 5, 3, 0, 64, 4, 0 })
				.put(2, 2, 5, new byte[] { 1, 2, 2, 0, 100, 3, 4, 0, 4, 0, 9, 0 })
				// Map sprite 6: sprite 33 tinted 0x808080; map sprite 7 drops its sprite.
				.put(2, 4, 6, new byte[] { 1, 0, 33, 2, (byte) 0x80, (byte) 0x80, (byte) 0x80, 3, 0 })
				.put(2, 4, 7, new byte[] { 1, 0, 33, 4, 0 })
				// Sprite 33: one pixel of 0x336699.
				.put(8, 33, 0, new byte[] { 0, 1, 0x33, 0x66, (byte) 0x99, 0, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1 })) {
			JS5 configs = archives.open(JS5Archive.idx_2);
			OverlayDefinitionsLoader overlays = new OverlayDefinitionsLoader(configs);
			OverlayDefinitions overlay = overlays.getOverlayDefinitions(3);
			// Overlay colours are stored as HSL, so the expectation runs the RGB through
			// ObjectAnimation.rgbToHsl rather than comparing raw RGB.
			assertEquals(ObjectAnimation.rgbToHsl(0x123456), overlay.colour);
			assertEquals(9, overlay.texture);
			assertFalse(overlay.hideunderlay);
			assertEquals(ObjectAnimation.rgbToHsl(0x40), overlay.blendColour);
			// markedOverlayId lives on the loader, not the definition, and decoding overlay 3 sets
			// it to 3.
			assertEquals(3, overlays.markedOverlayId);
			assertEquals(128, overlay.scale);
			assertFalse(overlay.blockShadow);
			// Priority packs the same value into two bytes: 3 << 8 | 3 = 771.
			assertEquals(3 << 8 | 3, overlay.priority);
			assertTrue(overlay.flaggedByOpcode12);
			assertEquals(0x010203, overlay.waterColour);
			assertEquals(16, overlay.waterScale);
			assertEquals(5, overlay.waterIntensity);
			assertEquals(6, overlay.waterSize);
			assertEquals(7, overlay.opacity);
			assertEquals(8, overlay.waterSpeed);
			// A second lookup returns the cached instance until clear() drops it.
			assertSame(overlay, overlays.getOverlayDefinitions(3));
			overlays.clear();
			assertNotSame(overlay, overlays.getOverlayDefinitions(3));

			UnderlayDefinitionsLoader underlays = new UnderlayDefinitionsLoader(configs);
			UnderlayDefinitions underlay = underlays.getUnderlayDefinitions(4);
			// Underlay colour is compared as raw RGB, unlike the overlay's HSL.
			assertEquals(0x112233, underlay.colour);
			assertEquals(5, underlay.texture);
			assertEquals(256, underlay.scale);
			assertFalse(underlay.blockShadow);
			// Swept entries are dropped by clearSoft.
			underlays.sweep(-1);
			underlays.clearSoft();
			// Without the sweep, clearSoft would leave the entry and this lookup would return the
			// old instance.
			assertNotSame(underlay, underlays.getUnderlayDefinitions(4));

			LightIntensityDefinitions light = new LightIntensityDefinitionsLoader(configs).getLightIntensityDefs(5);
			assertEquals(2, light.waveform);
			assertEquals(100, light.period);
			assertEquals(1024, light.amplitude);
			assertEquals(9, light.phase);

			// The sprite archive 8 is passed alongside the configs so the map sprite can fetch
			// sprite 33's pixels.
			MapSpriteDefinitionsLoader mapSprites = new MapSpriteDefinitionsLoader(configs, archives.open(JS5Archive.idx_8));
			MapSpriteDefinitions mapSprite = mapSprites.getMapSpriteDefinitions(6);
			assertEquals(33, mapSprite.spriteId);
			assertTrue(mapSprite.opcode3Flag);
			// The expected value matches each channel times 0x80 divided by 256, rounded down:
			// 0x33→0x19, 0x66→0x33, 0x99→0x4C. The 0xFFFFFF mask drops alpha from the comparison.
			assertEquals(0x19334C, mapSprite.getSpriteRGB(new JavaToolkit(new Canvas(), 1, 1), 0, false)[0] & 0xFFFFFF);
			// Map sprite 7 decodes sprite 33 and then drops it, leaving -1.
			assertEquals(-1, mapSprites.getMapSpriteDefinitions(7).spriteId);
		}
	}
}
