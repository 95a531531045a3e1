/*
 * Node keyed by an area-definition key, with screen and map positions and a mouse-over flag. Its
 * static lookup scans the shared deque iterator for the first entry whose area definition is
 * shown.
 */
package dorvefen.worldmap;

import dorvefen.areadefs.AreaDefinitions;
import dorvefen.cacheables.Node;

public class WorldMapObject3 extends Node {
	private static int[] constants;

   public int key;

   public int screenX;

   public int screenY;

   public int x;

   public int y;

   public boolean isMouseOver = WorldMapObject3.constants[0] != 0;

   public int extraIndex;

   public static WorldMapObject3 getWorldMapObject3() {
      // Yields null when either shared link is null. Otherwise each next() advances the shared
      // iterator, so the scan starts wherever earlier use left it. An entry is returned only if
      // its definition exists, is visible and has its variable enabled under the current vars
      // manager.
      if (isNotNull(WorldMapAbstractToolkit.object3Link)
            && !isNull(WorldMapToolkit.DEQUE_ITERATOR)) {
         WorldMapObject3 worldMapObject3 = WorldMapToolkit.DEQUE_ITERATOR.next();

         "".length();
         for (; !isNull(worldMapObject3); worldMapObject3 = WorldMapToolkit.DEQUE_ITERATOR.next()) {
            AreaDefinitions areaDefinitions = WorldMapAbstractToolkit.areaDefinitionsLoader.getAreaDefinitions(worldMapObject3.key);
            if (isNotNull(areaDefinitions)
                  && isNonZero(areaDefinitions.visible ? 1 : 0)
                  && isNonZero(areaDefinitions.hasVariableEnabled(WorldMapAbstractToolkit.varsManager) ? 1 : 0)) {
               return worldMapObject3;
            }
         }

         return null;
      }

      return null;
   }

   WorldMapObject3(int key) {
      // The -1 placeholder is overwritten at once by the argument.
      this.key = constants[1];
      this.key = key;
   }

   private static void initConstants() {
		constants = new int[2];
		constants[0] = "".length();
		constants[1] = -" ".length();
	}

	static {
		initConstants();
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}
}
