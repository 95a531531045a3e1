/*
 * Mutable alpha and fade counter, both zero until set.
 */
package dorvefen.worldmap;

public class WorldMapSpriteUnknown {
   public int alpha;

   public int fadeCount;

   WorldMapSpriteUnknown() {
   }

}
