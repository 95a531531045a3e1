/*
 * Compact map object record; the constructor narrows x, y and rotation to byte and id to short, so
 * x = 200 is stored as -56.
 */
package dorvefen.worldmap;

public class WorldMapObject {

   int colour;

   byte rotation;

   byte x;

   byte y;

   short id;

   byte[] unknownByteArray;

   int[] unknownIntArray;

   WorldMapObject(int x, int y, int colour, int id, int rotation, int[] unknownIntArray, byte[] unknownByteArray) {
      this.x = (byte)x;
      this.y = (byte)y;
      this.colour = colour;
      this.id = (short)id;
      this.rotation = (byte)rotation;
      this.unknownIntArray = unknownIntArray;
      this.unknownByteArray = unknownByteArray;
   }
}
