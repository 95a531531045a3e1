/*
 * Static state and operations for the world map view: the map position and its clamping, a pending
 * load position, font caches, lookup tables, alpha settings, and the area chosen for the local
 * player. refreshWorldMapArea picks that area and reloads it. recenter and adjustWorldMap keep the
 * position within the inherited limits, and resetWorldMapData clears cached data. All of this
 * depends on the first static block filling constants before any field initializer reads it.
 */
package dorvefen.worldmap;

import java.util.HashMap;
import java.util.Map;

import dorvefen.CoordGrid;
import dorvefen.Font;
import dorvefen.FontMetrics;
import dorvefen.Player;
import dorvefen.cacheables.Deque;
import dorvefen.cacheables.DequeIterator;
import dorvefen.cacheables.IterableNodeMap;

public class WorldMapToolkit extends WorldMapAbstractToolkit {
	private static int[] constants;

	static {
		// Static initializers run in source order, so this block must precede the field
		// initializers that index constants, or class loading fails with a NullPointerException.
		initConstants();
	}

   public static int worldMapX;

   public static int worldMapY;

   public static boolean isEnabled = constants[1] != 0;

   public static final Map<Integer, WorldMapSpriteUnknown> spriteMap1;

   public static final Map<Integer, WorldMapSpriteUnknown> spriteMap2;

   public static final FontMetrics[][] FONT_METRICS;

   public static final Font[][] FONTS;

   public static FontMetrics worldMapFontMetrics;

   public static Font worldMapFont;

   public static int mapBoundaryX;

   public static int mapBoundaryY;

   public static int worldMapWidth;

   public static int worldMapHeight;

   public static boolean enableOption1;

   public static boolean enableOption2;

   public static boolean enableOption3;

   public static final IterableNodeMap HASH_TABLE_1 = new IterableNodeMap(constants[0]);

   public static int mapLoadPercentage = constants[1];

   public static final IterableNodeMap HASH_TABLE_2 = new IterableNodeMap(constants[0]);

   public static final DequeIterator<WorldMapObject3> DEQUE_ITERATOR = new DequeIterator<>(new Deque());

   public static boolean enableIcons = constants[1] != 0;

   static int tileSize;

   static boolean resized = constants[1] !=0;

   static boolean enableCustomRendering1 = constants[1] !=0;

   static boolean enableFading1;

   static boolean enableCustomRendering2 = constants[1] !=0;

   public static int defaultAlpha;

   public static int maxAlpha;

   /**
    * The load coordinates use -1 to mean no position, and each clamp or jump in position writes -1
    * back.
    */
   static int tempY = constants[2];

   static int loadY = constants[2];

   static int tempX = constants[2];

   static int loadX = constants[2];

   public static void recenter() {
      // Clamps x to 0..maxX and y to 0..maxY, and each clamp also clears the load position; e.g.
      // worldMapX = -5 becomes 0. If maxX is negative, the second test still fires and x ends at
      // maxX.
      if (isNegative(worldMapX)) {
         worldMapX = constants[1];
         loadX = constants[2];
         loadY = constants[2];
      }

      if (isGreater(worldMapX, maxX)) {
         worldMapX = maxX;
         loadX = constants[2];
         loadY = constants[2];
      }

      if (isNegative(worldMapY)) {
         worldMapY = constants[1];
         loadX = constants[2];
         loadY = constants[2];
      }

      if (isGreater(worldMapY, maxY)) {
         worldMapY = maxY;
         loadX = constants[2];
         loadY = constants[2];
      }
   }

   WorldMapToolkit() throws Throwable {
      // Every instantiation fails, so the class is used through its static members.
      throw new Error();
   }

   public static void resetWorldMapData() {
      WorldMapUtils.resetWorldMap();
      worldMapAreaDetails = null;
      WorldMapAreaDetails.INSTANCE = null;
      HASH_TABLE_1.clear();
      HASH_TABLE_2.clear();

      int row = constants[1];

      "".length();
      // The bounds match the array dimensions, 3 rows by 5 columns, so every cached font and
      // metrics slot is cleared.
      for (; !isAtLeast(row, constants[3]); ++row) {
         int column = constants[1];

         "".length();
         for (; !isAtLeast(column, constants[4]); ++column) {
            FONTS[row][column] = null;
            FONT_METRICS[row][column] = null;
         }
      }
   }

   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isAtLeast(int value, int other) {
      return value >= other;
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }

   static {
		spriteMap1 = new HashMap<>();
		spriteMap2 = new HashMap<>();
		// constants[3] is 3 and constants[4] is 5, giving 3 by 5 grids; tileSize is 8 and both
		// alpha values are 50.
		FONT_METRICS = new FontMetrics[constants[3]][constants[4]];
		FONTS = new Font[constants[3]][constants[4]];
		enableOption1 = constants[1] != 0;
		enableOption2 = constants[1] != 0;
		enableOption3 = constants[1] != 0;
		tileSize = constants[0];
		enableFading1 = constants[1] != 0;
		defaultAlpha = constants[5];
		maxAlpha = defaultAlpha;

	}

	public static void refreshWorldMapArea(boolean force) {
		CoordGrid coordGrid = Player.LOCAL_PLAYER.getCoordGrid();
		WorldMapAreaDetails areaDetails = WorldMapAbstractToolkit.isInsideArea1(
				coordGrid.x, coordGrid.y);
		if (isNull(areaDetails)) {
			areaDetails = WorldMapAbstractToolkit
					.getMapAreaDetails(WorldMapDefaults.INSTANCE.mapFlags);
		}

		// This is a reference comparison, so an equal but distinct details object still reloads.
		// INSTANCE is set before loading, so if loadAreaDetails returns false the same area is not
		// retried unless force is true.
		if (!isSame(areaDetails, WorldMapAreaDetails.INSTANCE)
				|| isNonZero(force ? 1 : 0)) {
			WorldMapAreaDetails.INSTANCE = areaDetails;
			boolean changed = WorldMapAbstractToolkit
					.loadAreaDetails(areaDetails);
			if (isNonZero(changed ? 1 : 0)) {
				isAreaDecoding = constants[6] != 0;
				WorldMapUtils.resetWorldMap();
			}

		}
	}

	public static void adjustWorldMap(int x) {
		worldMapX = x;
		// The load position is cleared before recenter clamps x, so a jump outside the range lands
		// on the nearest edge.
		loadX = constants[2];
		loadY = constants[2];
		recenter();
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static void initConstants() {
		constants = new int[7];
		constants[0] = (" ".length() << "   ".length());
		constants[1] = "".length();
		constants[2] = -" ".length();
		constants[3] = "   ".length();
		constants[4] = (0x63 ^ 0x66);
		constants[5] = ((0x62 ^ 0x47) << " ".length() ^ (0xc1 ^ 0x92)) << " "
				.length();
		constants[6] = " ".length();
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}
}
