/*
 * Plays mixed audio through a Java Sound SourceDataLine. initialize builds the AudioFormat and a
 * byte staging buffer, and records whether a mixer name contains soundmax. It must run before
 * resetBufferSize, which reads that format to open and start the line. processQueue converts the
 * int samples in dataBuffer to bytes and writes them to the line. prepareForPlayback flushes the
 * line and, on SoundMax systems, reopens it, while resetBuffer closes the line. Line sizes are the
 * stored size shifted left by a mono or stereo shift, and getCurrentPosition applies the reverse
 * shift to available().
 */
package dorvefen.sounds;

import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

import dorvefen.BufferMath;
import dorvefen.ExceptionWrapper;

public class AudioQueueBufferProcessor extends AudioBufferProcessor {
   byte[] audioBuffer;
   /**
    * Set by initialize when any mixer name contains soundmax, and read by prepareForPlayback.
    */
   boolean isSoundMaxEnabled = constants[0] != 0;
   private static int[] constants;
   SourceDataLine sourceDataLine;
   /**
    * Holds the size last passed to a successful resetBufferSize, in the unit before the
    * stereo-dependent shift is applied. prepareForPlayback reuses it to rebuild the line.
    */
   int bufferSize;
   AudioFormat audioFormat;

   static {
      initConstants();
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   @Override
   int getCurrentPosition() {
      try {
         int size = this.bufferSize;
         int available = this.sourceDataLine.available();
         int shift;
         if (isNonZero(IS_STEREO ? 1 : 0)) {
            shift = constants[3];
            "".length();
         } else {
            shift = constants[1];
         }

         return size - (available >> shift);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "AudioProcessor.getCurrentPosition()");
      }
   }

   @Override
   void resetBufferSize(int size) throws LineUnavailableException {
      try {
         Class lineClass = SourceDataLine.class;
         AudioFormat format = this.audioFormat;
         int shift;
         if (isNonZero(IS_STEREO ? 1 : 0)) {
            shift = constants[3];
            "".length();
         } else {
            shift = constants[1];
         }

         DataLine.Info info = new DataLine.Info(lineClass, format, size << shift);
         this.sourceDataLine = (SourceDataLine)AudioSystem.getLine(info);
         this.sourceDataLine.open();
         this.sourceDataLine.start();
         this.bufferSize = size;
      } catch (LineUnavailableException e) {
         // give up once the size is already a power of two, otherwise retry with a rounded size
         if (isEqual(SoundUtils.bitCount(size), constants[1])) {
            // The line is nulled before rethrowing so that resetBuffer finds no line to close.
            this.sourceDataLine = null;
            throw e;
         }

         // The retry calls this method again, so a failure at the rounded size reaches the
         // power-of-two check above.
         this.resetBufferSize(BufferMath.nextPowerOfTwo(size));
         "".length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "AudioProcessor.resetBufferSize()");
      }

      "".length();
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   @Override
   void prepareForPlayback() throws LineUnavailableException {
      try {
         // Flushing discards queued data. On systems without SoundMax, that is all this method
         // does.
         this.sourceDataLine.flush();
         if (!isNonZero(this.isSoundMaxEnabled ? 1 : 0)) {
            return;
         }

         // SoundMax mixers need the line reopened
         this.sourceDataLine.close();
         // The closed line is dropped before a new one is requested. The new line is built with
         // the same format and bufferSize as the last successful open.
         this.sourceDataLine = null;
         Class lineClass = SourceDataLine.class;
         AudioFormat format = this.audioFormat;
         int size = this.bufferSize;
         int shift;
         if (isNonZero(IS_STEREO ? 1 : 0)) {
            shift = constants[3];
            "".length();
         } else {
            shift = constants[1];
         }

         DataLine.Info info = new DataLine.Info(lineClass, format, size << shift);
         this.sourceDataLine = (SourceDataLine)AudioSystem.getLine(info);
         this.sourceDataLine.open();
         this.sourceDataLine.start();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "AudioProcessor.prepareForPlayback()");
      }

      "".length();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   @Override
   void resetBuffer() {
      try {
         // Returning early when there is no line lets this run before any line is opened or after
         // one was already closed.
         if (!isNotNull(this.sourceDataLine)) {
            return;
         }

         this.sourceDataLine.close();
         this.sourceDataLine = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "AudioProcessor.resetBuffer()");
      }

      "".length();
   }

   @Override
   void processQueue() {
      try {
         int sampleCount = constants[4];
         if (isNonZero(IS_STEREO ? 1 : 0)) {
            sampleCount <<= constants[1];
         }

         int i = constants[0];
         "".length();

         for(; !isAtLeast(i, sampleCount); ++i) {
            int sample = this.dataBuffer[i];
            // clamp the sample to the signed 24-bit range
            if (isNonZero(sample + constants[5] & constants[6])) {
               // An out-of-range sample is replaced by a saturated value. Its sign comes from the
               // arithmetic right shift of the sample, which is XORed with constants[7].
               sample = constants[7] ^ sample >> constants[8];
            }

            // The byte offset is i times constants[3], so audioBuffer must hold at least that many
            // bytes per sample. initialize allocates exactly that.
            this.audioBuffer[constants[3] * i] = (byte)(sample >> constants[9]);
            this.audioBuffer[constants[1] + i * constants[3]] = (byte)(sample >> constants[2]);
         }

         // The byte count matches the bytes just filled. SourceDataLine.write blocks until the
         // whole count has been written.
         this.sourceDataLine.write(this.audioBuffer, constants[0], sampleCount << constants[1]);
         "".length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "AudioProcessor.processQueue()");
      }

      "".length();
   }

   @Override
   void initialize(Component component) {
      try {
         Mixer.Info[] mixers = AudioSystem.getMixerInfo();
         if (isNotNull(mixers)) {
            Mixer.Info[] infos = mixers;
            int length = mixers.length;
            int i = constants[0];
            "".length();

            for(; !isAtLeast(i, length); ++i) {
               Mixer.Info info = infos[i];
               if (isNotNull(info)) {
                  String name = info.getName();
                  if (isNotNull(name) && isNonZero(name.toLowerCase().contains("soundmax") ? 1 : 0)) {
                     this.isSoundMaxEnabled = constants[1] != 0;
                  }
               }
            }
         }

         float sampleRate = SAMPLE_RATE;
         int sampleBits = constants[2];
         int channels;
         if (isNonZero(IS_STEREO ? 1 : 0)) {
            channels = constants[3];
            "".length();
         } else {
            channels = constants[1];
         }

         // The sample size and channel count set here fix the byte layout that processQueue writes
         // and getCurrentPosition undoes.
         this.audioFormat = new AudioFormat(sampleRate, sampleBits, channels, constants[1] != 0, constants[0] != 0);
         int samples = constants[4];
         int shift;
         if (isNonZero(IS_STEREO ? 1 : 0)) {
            shift = constants[3];
            "".length();
         } else {
            shift = constants[1];
         }

         // Sized for exactly one processQueue block at the current channel count.
         this.audioBuffer = new byte[samples << shift];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "AudioProcessor.initialize()");
      }

      "".length();
   }

   /**
    * Indices 1 and 3 serve as the mono and stereo shifts and channel counts, index 4 as the block
    * size, and indices 5 to 9 as the clamp and byte-split values used in processQueue.
    */
   private static void initConstants() {
      constants = new int[10];
      constants[0] = "".length();
      constants[1] = " ".length();
      constants[2] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[3] = " ".length() << " ".length();
      constants[4] = " ".length() << (" ".length() << "   ".length());
      constants[5] = " ".length() << (0x15 ^ 2);
      constants[6] = -(~0x235f & 0x100235f);
      constants[7] = ~0 & 8388607;
      constants[8] = 0x5A ^ 0x53 ^ (0x73 ^ 0x78) << " ".length();
      constants[9] = " ".length() << "   ".length();
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }
}
