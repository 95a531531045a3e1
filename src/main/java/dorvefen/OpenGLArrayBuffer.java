/*
 * A vertex buffer whose storage the base class creates under a fixed target taken from
 * bufferConstants2[0], with an attribute count kept alongside the data. Before each GL data call
 * the base class makes, initializeBuffer hands this buffer to the renderer's registerBuffer.
 */
package dorvefen;

import jaclib.memory.Buffer;

public class OpenGLArrayBuffer extends OpenGLBuffer implements VertexBuffer {

   int attributeCount;
   private static int[] bufferConstants2;

   static {
      initArrayConstants();
   }

   @Override
   public void updateBufferData(int count, byte[] data, int size) {
      // The data is uploaded first, and the count is replaced only after updateData returns.
      this.updateData(data, size);
      this.attributeCount = count;
   }

   @Override
   public long getUniqueID() {
      // Returns 0 for every instance, whatever its data.
      return 0L;
   }

   @Override
   public int getBufferID() {
      return this.bufferId;
   }

   @Override
   void initializeBuffer() {
      this.openGLRenderer.registerBuffer(this);
   }

   OpenGLArrayBuffer(OpenGLRenderer renderer, int count, byte[] data, int size, boolean dynamic) {
      // The superclass constructor already calls initializeBuffer and uploads the data before
      // attributeCount is set here.
      super(renderer, bufferConstants2[0], data, size, dynamic);
      this.attributeCount = count;
   }

   @Override
   public int getAttributeCount() {
      return this.attributeCount;
   }

   OpenGLArrayBuffer(OpenGLRenderer renderer, int count, Buffer buffer, int size, boolean dynamic) {
      super(renderer, bufferConstants2[0], buffer, size, dynamic);
      this.attributeCount = count;
   }

   private static void initArrayConstants() {
      bufferConstants2 = new int[1];
      bufferConstants2[0] = (~0x39b0 & 0x7df9) << " ".length();
   }
}
