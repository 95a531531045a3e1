/*
 * Abstract audio source that can be linked to another one through nextBuffer. processAudio is its
 * entry point. An active buffer writes samples into the caller's int array through fillBuffer. An
 * inactive one is only handed the length through adjustOffset. Subclasses supply sample generation
 * and the traversal over further streams.
 */
package dorvefen.sounds;

import dorvefen.cacheables.Node;

public abstract class AudioBuffer extends Node {
   public AudioBuffer nextBuffer;
   public SoundNode soundNode;
   public int volume;
   /**
    * Volatile, so a change made by another thread is seen by the next processAudio call.
    */
   public volatile boolean isActive = constants[0] != 0;
   private static int[] constants;

   static {
      initConstants();
   }

   public abstract void fillBuffer(int[] buffer, int offset, int length);

   public abstract void mixSamples(int[] buffer, int offset, int length);

   public final void processAudio(int[] buffer, int offset, int length) {
      // The flag is read once per call, so a change made mid-call takes effect on the following
      // call.
      if (isNonZero(this.isActive ? 1 : 0)) {
         this.fillBuffer(buffer, offset, length);
         "".length();
      } else {
         this.adjustOffset(length);
      }
   }

   public abstract AudioBuffer getNextBuffer();

   private static void initConstants() {
      constants = new int[2];
      constants[0] = " ".length();
      constants[1] = 9 + 23 - 18 + 241;
   }

   public abstract void adjustOffset(int length);

   public abstract int getStreamCount();

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public abstract AudioBuffer getNextStream();

   protected AudioBuffer() {
   }

   /**
    * Returns the fixed value in constants[1], not the volume field.
    */
   public int getVolume() {
      return constants[1];
   }
}
