/*
 * Decodes one old-format varbit definition from an opcode stream. readValues reads unsigned-byte
 * opcodes until a 0, and decode fills keyType or value for each opcode it recognises, leaving
 * value at 0 when no opcode sets it.
 */
package dorvefen.configs;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class VarbitDefinitionsOld {
   public int value;
   public char keyType;
   private static int[] intConstants;

   static {
      initConstants();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   public VarbitDefinitionsOld() {
      this.value = intConstants[0];
   }

   /**
    * Opcode 1 converts one signed byte to a char through Client.getKeyType. Opcode 5 reads an
    * unsigned short into value. Any other opcode reads no operand, so the next byte is taken as
    * the next opcode.
    */
   void decode(RsByteBuffer buffer, int opcode) {
      try {
         if(intsEqual(intConstants[1], opcode)) {
            this.keyType = Client.getKeyType(buffer.readByte());
            "".length();
         } else if(intsEqual(intConstants[2], opcode)) {
            this.value = buffer.readUnsignedShort();
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "is.f()");
      }
   }

   private static void initConstants() {
      intConstants = new int[3];
      intConstants[0] = "".length();
      intConstants[1] = " ".length();
      // This evaluates to 5. Shifts bind tighter than XOR, so the expression is 0x19 ^ (7 << 2),
      // which is 25 ^ 28 = 5.
      intConstants[2] = 0xB8 ^ 0xA1 ^ (0x59 ^ 0x5E) << (" ".length() << " ".length());
   }

   private static boolean intsEqual(int first, int second) {
      return first == second;
   }

   void readValues(RsByteBuffer buffer) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte();
            if(isZero(opcode)) {
               return;
            }

            this.decode(buffer, opcode);
            "".length();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "is.a()");
      }
   }
}
