/*
 * Builds one MultiTileObject on a 16x16 MapRegion with three lights and checks checkVisibility and
 * applyLighting. As the test sets it up, each lightingData entry holds up to two 1-based light
 * slots, one in the low 16 bits and one in the high 16 bits. The last constructor argument selects
 * a lighting direction that limits which lights are kept.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * An object over tiles (4..6, 7..8): it is visible when any tile it covers is, takes each light
 * of its tiles once, and with a lighting direction keeps only the lights that reach a neighbour
 * tile.
 */
class MultiTileObjectTest {

	private final MapRegion region = new MapRegion(16, 16);

	private final GLLight[] lights = { new GLLight(), new GLLight(), new GLLight() };

	MultiTileObjectTest() {
		// Each slot wraps one GLLight, so the lights handed out can be checked by identity.
		region.lights = new LightSlot[3];
		for (int i = 0; i < 3; i++) {
			region.lights[i] = new LightSlot();
			region.lights[i].glLight = lights[i];
		}
		// Tile (4, 7) carries slots 1 and 2 and tile (6, 8) slots 2 and 3; slot 2 is shared, so
		// taking each light once gives three lights, not four.
		region.lightingData[0][4][7] = 1 | 2 << 16;
		region.lightingData[0][6][8] = 2 | 3 << 16;
	}

	@Test
	void isVisibleWhenAnyCoveredTileIs() {
		MultiTileObject object = object(0);
		assertFalse(object.checkVisibility());
		// visibilityMap is indexed with drawDistance added to each coordinate; only the covered
		// corner (6, 8) is marked.
		region.visibilityMap[6 + region.drawDistance][8 + region.drawDistance] = true;
		assertTrue(object.checkVisibility());
	}

	@Test
	void takesEachLightOfItsTilesOnce() {
		GLLight[] given = new GLLight[4];
		// applyLighting fills the array from the front and returns how many lights it placed, so
		// the fourth entry stays null.
		assertEquals(3, object(0).applyLighting(given));
		assertArrayEquals(new GLLight[] { lights[0], lights[1], lights[2], null }, given);
	}

	@Test
	void dropsEveryLightThatReachesNoNeighbourTile() {
		// direction 1 from below the diagonal: the neighbours are (4, 6) and (5, 7)
		region.lightingData[0][4][6] = 3;
		GLLight[] given = new GLLight[4];
		// Only neighbour (4, 6) has a light, slot 3, so lights[2] is the only one kept, and slots
		// 1 and 2 are dropped.
		assertEquals(1, object(1).applyLighting(given));
		assertEquals(lights[2], given[0]);
	}

	private MultiTileObject object(int lightingDirection) {
		// Arguments 4, 6, 7, 8 give the covered tiles x 4..6 and y 7..8; the abstract render
		// methods are stubbed because only visibility and lighting are exercised.
		return new MultiTileObject(region, 0, 0, 0, 0, 0, 4, 6, 7, 8, false, (byte) lightingDirection) {
			public void prepareForRender(AbstractRenderer renderer) {
			}

			public void resetRender() {
			}

			public boolean isInteractable() {
				return false;
			}

			public RenderInfo getRenderInfo(AbstractRenderer renderer) {
				return null;
			}

			public int getHeight() {
				return 0;
			}

			public boolean isRendered() {
				return false;
			}

			public void updateRenderInfo(AbstractRenderer renderer, WorldObject other, int x, int y, int z, boolean flag) {
			}

			public RenderDetails getRenderDetails(AbstractRenderer renderer) {
				return null;
			}

			public boolean checkCollision(AbstractRenderer renderer, int x, int y, byte z) {
				return false;
			}

			public boolean needsRenderUpdate() {
				return false;
			}
		};
	}
}
