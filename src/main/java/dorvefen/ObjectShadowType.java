/*
 * Defines three fixed shadow-type instances whose identifiers are 2, 1 and 0. The static block
 * builds them once typeIndices holds {2, 1, 0, 3}. getObjectShadowType maps an integer back to its
 * instance by scanning a fresh array from getShadowTypes, in which each instance sits at the slot
 * equal to its identifier.
 */
package dorvefen;

public class ObjectShadowType {

   public static final ObjectShadowType OBJECT_SHADOW_T2;
   int type;
   public static final ObjectShadowType OBJECT_SHADOW_T1;
   public static final ObjectShadowType OBJECT_SHADOW_T0;
   /**
    * Holds {2, 1, 0, 3}: the three identifiers and then the type count. It must be filled before
    * any constant is built, so initTypeIndices runs first in the static block.
    */
   private static int[] typeIndices;

   static {
      initTypeIndices();
      OBJECT_SHADOW_T2 = new ObjectShadowType(typeIndices[0]);
      OBJECT_SHADOW_T1 = new ObjectShadowType(typeIndices[1]);
      OBJECT_SHADOW_T0 = new ObjectShadowType(typeIndices[2]);
   }

   static ObjectShadowType[] getShadowTypes() {
      // A new three-slot array is allocated on every call, and index 3 gives its length.
      ObjectShadowType[] types = new ObjectShadowType[typeIndices[3]];
      types[typeIndices[2]] = OBJECT_SHADOW_T0;
      types[typeIndices[1]] = OBJECT_SHADOW_T1;
      types[typeIndices[0]] = OBJECT_SHADOW_T2;
      return types;
   }

   private static void initTypeIndices() {
      typeIndices = new int[4];
      typeIndices[0] = " ".length() << " ".length();
      typeIndices[1] = " ".length();
      typeIndices[2] = "".length();
      typeIndices[3] = "   ".length();
   }

   private static boolean valuesEqual(int first, int second) {
      return first == second;
   }

   public static ObjectShadowType getObjectShadowType(int identifier) {
      ObjectShadowType[] shadowTypes;
      int length = (shadowTypes = getShadowTypes()).length;
      int index = typeIndices[2];
      "".length();

      // Linear scan from slot 0 up to the array length, comparing each instance's type with the
      // requested identifier.
      for(; !isAtLeast(index, length); ++index) {
         ObjectShadowType shadowType = shadowTypes[index];
         if (valuesEqual(shadowType.type, identifier)) {
            return shadowType;
         }
      }

      // Any identifier other than 0, 1 or 2, for example 5, finds no match and yields null.
      return null;
   }

   public int getIdentifier() {
      return this.type;
   }

   private static boolean isAtLeast(int value, int min) {
      return value >= min;
   }

   ObjectShadowType(int identifier) {
      this.type = identifier;
   }
}
