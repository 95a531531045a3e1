/*
 * Decodes a move path as a list of packed tiles, each with a move type, and replays it onto a
 * cutscene entity. The constructor packs each x and y into one int, with x in the high 16 bits.
 * applyTo teleports the entity to the first tile, then fills the entity's movement arrays from the
 * last tile back to the first, mapping each stored type onto a MovementType.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.MovementType;
import dorvefen.RsByteBuffer;
import dorvefen.entity.Entity;

public class CutsceneMovePath {

   static int ZERO;
   static int RUNNING_MOVE_TYPE;
   int[] nextMoveTypes;
   private static int[] constants;
   int[] tileHashArray;


   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = 0;
      constants[1] = 1 << 1;
      constants[2] = 1 << (1 << (1 << 1));
      constants[3] = ~0 & 65535;
      constants[4] = 1;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   public void applyTo(CutsceneEntity cutsceneEntity, int moveArg) {
      try {
         int startTile = this.tileHashArray[constants[0]];
         // Unpacking mirrors the constructor: a tile read as x 3200 and y 3201 is stored as 3201 +
         // 3200 * 65536, so the shift by 16 gives back 3200 and the mask gives 3201. A path with
         // zero entries has no element 0, so this read throws and the error is rethrown through
         // ExceptionWrapper.
         cutsceneEntity.teleport(moveArg, startTile >>> constants[2], startTile & constants[3]);
         Entity entity = cutsceneEntity.getEntity();
         entity.moveTypeIdx = constants[0];

         // Steps are queued from the last path tile back to the first
         for(int index = this.nextMoveTypes.length - constants[4]; !isNegative(index); --index) {
            int nextMoveType = this.nextMoveTypes[index];
            int tileHash = this.tileHashArray[index];
            entity.regionBaseX[entity.moveTypeIdx] = tileHash >> constants[2];
            entity.regionBaseY[entity.moveTypeIdx] = tileHash & constants[3];
            byte moveType = MovementType.WALKING.type;
            // A stored type of 0 becomes HALF_WALK, 2 becomes RUNNING, and any other value stays
            // WALKING.
            if(isZero(nextMoveType)) {
               moveType = MovementType.HALF_WALK.type;
            } else if(isEqual(constants[1], nextMoveType)) {
               moveType = MovementType.RUNNING.type;
            }

            entity.moveTypeArray[entity.moveTypeIdx] = moveType;
            entity.moveTypeIdx += constants[4];
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "df.a(" + ')');
      }
   }

   public CutsceneMovePath(RsByteBuffer buffer) {
      int count = buffer.readUnsignedSmart();
      this.nextMoveTypes = new int[count];
      this.tileHashArray = new int[count];

      for(int index = constants[0]; !isAtLeast(index, count); ++index) {
         int nextMoveType = buffer.readUnsignedByte();
         this.nextMoveTypes[index] = nextMoveType;
         int x = buffer.readUnsignedShort();
         int y = buffer.readUnsignedShort();
         this.tileHashArray[index] = y + (x << constants[2]);
      }

   }

   static {
      initConstants();
      // These copies are taken only after initConstants has filled the array, so ZERO is 0 and
      // RUNNING_MOVE_TYPE is 2.
      ZERO = constants[0];
      RUNNING_MOVE_TYPE = constants[1];
   }
}
