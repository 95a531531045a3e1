/*
 * Defines three blending constants with ids 2, 1 and 0, built in the static block after
 * initIndices fills the id table, and getType maps an id back to its constant by scanning
 * getBlendingArray in order.
 */
package dorvefen;

public class BlendingType
  {
    int id;
    public static BlendingType BLENDING_0;
    public static BlendingType BLENDING_1;
    public static BlendingType BLENDING_2;
    private static int[] indices;
    
    BlendingType(int paramInt)
    {
      this.id = paramInt;
    }
    
    public static BlendingType getType(int paramInt)
    {
      for (BlendingType localBlendingType : getBlendingArray()) {
        if (localBlendingType.id == paramInt) {
          return localBlendingType;
        }
      }
      // Any id with no matching constant, such as 3, gives null, so callers must check the result.
      return null;
    }
    
    public static BlendingType[] getBlendingArray()
    {
      // A new array is built on each call, so changing it leaves the constants untouched.
      return new BlendingType[] { BLENDING_2, BLENDING_1, BLENDING_0 };
    }
    
    public int getIdentifier()
    {
      return this.id;
    }
    
    private static void initIndices()
    {
      indices = new int[4];
      indices[0] = " ".length() << " ".length();
      indices[1] = " ".length();
      indices[2] = "".length();
      indices[3] = "   ".length();
    }
    static {
    	initIndices();
    	BLENDING_2 = new BlendingType(BlendingType.indices[0]);
    	BLENDING_1 = new BlendingType(BlendingType.indices[1]);
    	BLENDING_0 = new BlendingType(BlendingType.indices[2]);
    }
  }
