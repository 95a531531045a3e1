/*
 * Node carrying an int array and a byte array, kept as the given references.
 */
package dorvefen.worldmap;

import dorvefen.cacheables.Node;

public class WorldMapObject2 extends Node {

   int[] unknownIntArray;

   byte[] unknownByteArray;

   WorldMapObject2(int[] unknownIntArray, byte[] unknownByteArray) {
      this.unknownIntArray = unknownIntArray;
      this.unknownByteArray = unknownByteArray;
   }
}
