/*
 * Holds two inclusive rectangles, each given by min and max x and y, plus a linked
 * WorldMapObject3, and answers whether a point falls in either rectangle. Both rectangles start
 * empty, so hit tests fail until other code widens the public bounds.
 */
package dorvefen.worldmap;

import dorvefen.ExceptionWrapper;
import dorvefen.cacheables.Node;

public class WorldMapNode extends Node {
	/**
	 * initConstants fills this at class load, before any constructor reads it; index 1 is 1 and
	 * index 2 is 0, read as true and false.
	 */
	private static int[] flagValues;

   public int minX1;

   public int minX2;

   public int minY1;

   public int minY2;

   public int maxX1;

   public int maxX2;

   public int maxY1;

   public int maxY2;

   public WorldMapObject3 worldMapObject3;

   // Tests the first bounding box, then falls back to the second one.
   public boolean isMouseOverObject(int x, int y) {
      try {
         // A point inside the first box skips this block and returns true below; e.g. (5,5)
         // against 0..10 on both axes hits without checking the second box.
         if (!isAtLeast(x, minX1)
               || !isAtMost(x, maxX1)
               || !isAtLeast(y, minY1)
               || !isAtMost(y, maxY1)) {
            if (isAtLeast(x, minX2)
                  && isAtMost(x, maxX2)
                  && isAtLeast(y, minY2)
                  && isAtMost(y, maxY2)) {
               return flagValues[1] != 0;
            }
            return flagValues[2] != 0;
         }
      } catch (RuntimeException e) {
         // Runtime failures are rethrown wrapped with a fixed label.
         throw ExceptionWrapper.wrap(e, "aaj.a()");
      }

      return flagValues[1] != 0;
   }

   private static void initConstants() {
		flagValues = new int[3];
		// Integer.MAX_VALUE
		flagValues[0] = -" ".length() & (~0 & 0x7fffffff);
		flagValues[1] = " ".length();
		flagValues[2] = "".length();
	}

	public WorldMapNode(WorldMapObject3 worldMapObject3) {
		// Each min starts at Integer.MAX_VALUE and each max at Integer.MIN_VALUE, so min exceeds
		// max and no point passes either box.
		this.minY1 = flagValues[0];
		this.minX1 = flagValues[0];
		this.maxY1 = Integer.MIN_VALUE;
		this.maxX1 = Integer.MIN_VALUE;
		this.maxY2 = Integer.MIN_VALUE;
		this.minY2 = flagValues[0];
		this.minX2 = flagValues[0];
		this.maxX2 = Integer.MIN_VALUE;
		this.worldMapObject3 = worldMapObject3;
	}

	static {
		initConstants();
	}

	private static boolean isAtLeast(int value, int min) {
		return value >= min;
	}

	private static boolean isAtMost(int value, int max) {
		return value <= max;
	}
}
