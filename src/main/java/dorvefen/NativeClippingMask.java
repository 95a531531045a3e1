/*
 * Builds a clipping mask texture from per-row spans: createMask marks each row's span in a zeroed
 * width-by-height buffer, and a constructor uploads that buffer as a texture and sets its blending
 * flags. It uses a byte buffer when the toolkit reports luminance support for cube maps, and an
 * int buffer otherwise.
 */
package dorvefen;

public class NativeClippingMask extends ClippingMask {

   
   /**
    * Filled by the static initializer before any mask is built: index 0 is zero, index 1 is the
    * byte fill value and index 2 is the int fill value.
    */
   private static int[] constants;

   
   static {
      initConstants();
   }

   NativeTexture nativeTexture;

   static NativeClippingMask createMask(NativeToolkit toolkit, int width, int height, int[] startXs, int[] endXs) {
      // Prefer a single-channel luminance texture when the toolkit supports it, otherwise fall back to ints
      if (isNonZero(toolkit.supportsTextureFormat(OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP) ? 1 : 0)) {
         byte[] maskBytes = new byte[width * height];
         int row = constants[0];
         "".length();
         // Each row writes endXs[row] cells starting at column startXs[row]. For example, with
         // width 4, row 1, start 1 and endXs 2, indices 5 and 6 are set. Both arrays need at least
         // height entries.
         for (; !isGreaterOrEqual(row, height); row++) {
            int pixel = row * width + startXs[row];
            int col = constants[0];
            "".length();
            for (; !isGreaterOrEqual(col, endXs[row]); col++) {
               maskBytes[pixel++] = (byte) constants[1];
            }
         }

         return new NativeClippingMask(toolkit, width, height, maskBytes);
      } else {
         int[] maskInts = new int[width * height];
         int row = constants[0];
         "".length();
         for (; !isGreaterOrEqual(row, height); row++) {
            int i = row * width + startXs[row];
            int col = constants[0];
            "".length();
            for (; !isGreaterOrEqual(col, endXs[row]); col++) {
               maskInts[i++] = constants[2];
            }
         }

         return new NativeClippingMask(toolkit, width, height, maskInts);
      }
   }

   NativeClippingMask(NativeToolkit toolkit, int maxWidth, int maxHeight, byte[] maskBytes) {
      this.nativeTexture = toolkit.createTextureFromBytes(OpenGLTextureFormat.LUMINANCE, maxWidth, maxHeight,
            constants[0] != 0, maskBytes);
      // Both flags are false, because constants[0] is zero.
      this.nativeTexture.setBlending(constants[0] != 0, constants[0] != 0);
   }

   NativeClippingMask(NativeToolkit toolkit, int maxWidth, int maxHeight, int[] maskInts) {
      this.nativeTexture = toolkit.createTextureFromInts(maxWidth, maxHeight, constants[0] != 0, maskInts);
      this.nativeTexture.setBlending(constants[0] != 0, constants[0] != 0);
   }

   private static boolean isNonZero(int ifVar) {
      return ifVar != 0;
   }

   private static boolean isGreaterOrEqual(int n, int bound) {
      return n >= bound;
   }

   private static void initConstants() {
      constants = new int[3];
      constants[0] = 0;
      // Evaluates to -1, so each marked byte has all bits set.
      constants[1] = -(0 + 1);
      constants[2] = -(~0x503d & 0x100503d);
   }
}
