/*
 * Decodes one config variable definition from an opcode stream into a base variable id and a
 * start/end bit range, using one of two byte layouts chosen by isNew. readValues reads
 * unsigned-byte opcodes until a zero byte and hands each one to decode, which reads that opcode's
 * operands from the same buffer.
 */
package dorvefen.configs;

import dorvefen.RsByteBuffer;

public class ConfigDefinitions {
   private static int[] intConstants;
   public int startBit;
   public int endBit;
   public int baseVar;

   static {
      initConstants();
   }

   private static void initConstants() {
      // Opcode numbers: index 0 is 1 and index 1 is 1 << 1 = 2.
      intConstants = new int[2];
      intConstants[0] = " ".length();
      intConstants[1] = " ".length() << " ".length();
   }

   /**
    * The buffer must end the definition with a 0 opcode after the last operand, or the loop keeps
    * reading.
    */
   void readValues(RsByteBuffer buffer, boolean isNew) {
      while(true) {
         int opcode = buffer.readUnsignedByte();
         if(isZero(opcode)) {
            return;
         }

         this.decode(buffer, opcode, isNew);
         "".length();
      }
   }

   /**
    * In the new layout, opcode 1 skips one byte before a big-smart base var and opcode 2 carries
    * both bit bounds. In the old layout, opcode 1 carries all three fields. Any other opcode reads
    * no operand.
    */
   void decode(RsByteBuffer buffer, int opcode, boolean isNew) {
      if(isNonZero(isNew?1:0)) {
         if(intsEqual(intConstants[0], opcode)) {
            buffer.readUnsignedByte();
            "".length();
            this.baseVar = buffer.readBigSmart();
            "".length();
         } else if(intsEqual(opcode, intConstants[1])) {
            this.startBit = buffer.readUnsignedByte();
            this.endBit = buffer.readUnsignedByte();
            "".length();
         }
      } else if(intsEqual(intConstants[0], opcode)) {
         this.baseVar = buffer.readUnsignedShort();
         this.startBit = buffer.readUnsignedByte();
         this.endBit = buffer.readUnsignedByte();
      }

   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean intsEqual(int first, int second) {
      return first == second;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }
}
