/*
 * Base for GL buffer objects. Each constructor generates one buffer name through a shared
 * one-element array and stores it in bufferId. It then calls the subclass hook initializeBuffer,
 * allocates and fills the store from either a byte array or a Buffer's address, and adds its size
 * to the renderer's memoryUsage. updateData later re-runs the hook and either grows the store or
 * overwrites it from offset 0. The usage hint passed to GL is one of two constants, chosen by
 * isDynamic.
 */
package dorvefen;

import jaclib.memory.Buffer;

import jaggl.OpenGL;

public abstract class OpenGLBuffer {

   private static int[] bufferConstants;
   int bufferSize;
   int bufferTarget;
   /**
    * Static scratch array of length 1 shared by all instances; glGenBuffersARB writes the new name
    * into slot 0, which is copied into bufferId straight away.
    */
   static int[] BUFFER_ID_HOLDER;
   int bufferId;
   boolean initialized;
   boolean isDynamic;
   OpenGLRenderer openGLRenderer;

   static {
      initBufferConstants();
      BUFFER_ID_HOLDER = new int[bufferConstants[0]];
   }

   /**
    * Runs before every GL data call made by the constructors and by updateData.
    */
   abstract void initializeBuffer();

   private static void initBufferConstants() {
      bufferConstants = new int[4];
      // Index 0 is 1, the number of names to generate; index 1 is 0, used as the array offset and
      // as false for initialized.
      bufferConstants[0] = " ".length();
      bufferConstants[1] = "".length();
      bufferConstants[2] = (-(~0x2476 & 0x74ff) & (~0x2930 & 0x7dff))
            << (0x30 ^ 0x57 ^ (0x9b ^ 0xaa) << " ".length());
      bufferConstants[3] = (~0x58c4 & 0x7afd) << (" ".length() << " ".length());
   }

   // Reallocates the store when the new data is larger, otherwise overwrites it in place.
   void updateData(byte[] data, int size) {
      this.initializeBuffer();
      // A size equal to or below the current store takes the sub-data path. For example, with
      // bufferSize 100, a size of 150 reallocates, while a size of 80 overwrites the first 80
      // bytes and leaves bufferSize at 100.
      if (isGreaterThan(size, this.bufferSize)) {
         int bufferTarget = this.bufferTarget;
         int offset = bufferConstants[1];
         int usage;
         if (isNonZero(this.isDynamic ? 1 : 0)) {
            usage = bufferConstants[2];
            "".length();
         } else {
            usage = bufferConstants[3];
         }

         OpenGL.glBufferDataARBub(bufferTarget, size, data, offset, usage);
         // Only the growth is added, so going from 100 to 150 adds 50.
         this.openGLRenderer.memoryUsage += size - this.bufferSize;
         this.bufferSize = size;
         "".length();
      } else {
         // bufferSize and memoryUsage stay unchanged here because the store is not reallocated.
         OpenGL.glBufferSubDataARBub(this.bufferTarget, bufferConstants[1], size, data, bufferConstants[1]);
      }
   }

   private static boolean isGreaterThan(int first, int second) {
      return first > second;
   }

   OpenGLBuffer(OpenGLRenderer renderer, int target, Buffer buffer, int size, boolean dynamic) {
      this.initialized = bufferConstants[1] != 0;
      this.openGLRenderer = renderer;
      this.bufferTarget = target;
      this.bufferSize = size;
      this.isDynamic = dynamic;
      OpenGL.glGenBuffersARB(bufferConstants[0], BUFFER_ID_HOLDER, bufferConstants[1]);
      this.bufferId = BUFFER_ID_HOLDER[bufferConstants[1]];
      this.initializeBuffer();
      int bufferSize = this.bufferSize;
      // The long returned by method2 is passed to glBufferDataARBa as the source of bufferSize
      // bytes.
      long bufferAddress = buffer.method2();
      int usage;
      if (isNonZero(this.isDynamic ? 1 : 0)) {
         usage = bufferConstants[2];
         "".length();
      } else {
         usage = bufferConstants[3];
      }

      OpenGL.glBufferDataARBa(target, bufferSize, bufferAddress, usage);
      // The full initial size is counted once per created buffer.
      this.openGLRenderer.memoryUsage += this.bufferSize;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   OpenGLBuffer(OpenGLRenderer renderer, int target, byte[] data, int size, boolean dynamic) {
      this.initialized = bufferConstants[1] != 0;
      this.openGLRenderer = renderer;
      this.bufferTarget = target;
      this.bufferSize = size;
      this.isDynamic = dynamic;
      OpenGL.glGenBuffersARB(bufferConstants[0], BUFFER_ID_HOLDER, bufferConstants[1]);
      this.bufferId = BUFFER_ID_HOLDER[bufferConstants[1]];
      this.initializeBuffer();
      int bufferSize = this.bufferSize;
      int offset = bufferConstants[1];
      int usage;
      if (isNonZero(this.isDynamic ? 1 : 0)) {
         usage = bufferConstants[2];
         "".length();
      } else {
         usage = bufferConstants[3];
      }

      // Uploads bufferSize bytes from data, starting at index 0.
      OpenGL.glBufferDataARBub(target, bufferSize, data, offset, usage);
      this.openGLRenderer.memoryUsage += this.bufferSize;
   }
}
