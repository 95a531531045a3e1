package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A scene over four regions, one of them in the maps archive served by the stand-in: its
 * landscape and placements are decoded into the scene, in scene tiles.
 */
class GameMapTest {

	@Test
	void loadsLandscapeAndPlacementsOfTheSceneArea(@TempDir Path dir) throws Exception {
		RsByteBuffer landscape = new RsByteBuffer(20000);
		for (int plane = 0; plane < 4; plane++)
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++) {
					boolean tile = x == 40 && y == 40;
					if (tile && plane == 0) {
						landscape.writeByte(1);
						landscape.writeShort(-100);
					} else if (tile && plane == 1) {
						landscape.writeByte(2);
						landscape.writeByte(2);
					} else
						landscape.writeByte(0);
				}
		RsByteBuffer placements = new RsByteBuffer(64);
		placements.writeByte(6); // object 5
		placements.writeShort(32768 + 651); // plane 0, (10, 10): off the scene
		placements.writeByte(10 << 2 | 1);
		placements.writeShort(32768 + 2600 - 650 + 1); // plane 0, (40, 40)
		placements.writeByte(10 << 2 | 1);
		placements.writeByte(0);
		placements.writeByte(2); // object 7
		placements.writeShort(32768 + (1 << 12 | 41 << 6 | 40) + 1); // plane 1, (41, 40)
		placements.writeByte(22 << 2);
		placements.writeByte(0);
		placements.writeByte(0);
		int region = 50 << 8 | 50;
		try (StandInArchives archives = new StandInArchives(dir)) {
			archives.put(5, region, 0, Arrays.copyOf(landscape.buffer, landscape.currentPosition))
					.put(5, region, 1, Arrays.copyOf(placements.buffer, placements.currentPosition));
			Index5Holder.idx5 = archives.open(JS5Archive.idx_5);
			GameMap map = GameMap.INSTANCE;
			map.loadMapScene(new MapAreaBuffer(new CurrentMapScene(50 * 64 + 32, 50 * 64 + 32, 64, 64), null));
			assertTrue(map.loadMap());
			assertFalse(map.loadMap());

			assertArrayEquals(new int[] { region, region + 1, region + 256, region + 257 }, map.getRegionIds());
			assertEquals(50 * 64 + 32, map.getBaseTile().x);
			MapRegion scene = map.getSceneObjectManager();
			assertEquals(1, scene.objects.size());
			MapObjectPlacement object = scene.objects.get(0);
			assertArrayEquals(new int[] { 5, 0, 8, 8, 10, 1 }, new int[] { object.objectId, object.plane, object.x,
					object.y, object.data.getType(), object.data.getRotation() });
			MapObjectPlacement decoration = scene.groundDecorations.get(0);
			assertArrayEquals(new int[] { 7, 1, 9, 8, 22 }, new int[] { decoration.objectId, decoration.plane,
					decoration.x, decoration.y, decoration.data.getType() });
			assertTrue(map.getGroundFlags().isFlagged(8, 8));
			assertEquals(-100 - 240, HeightCalculator.calculateHeight(8 << 9, 8 << 9, 1));
		}
	}
}
