/*
 * Opens a preference file for random access and keeps a running byte position alongside the
 * underlying file. loadPreferenceFile picks which file to open, and the constructor opens it and
 * returns to offset zero. seek, getRandomAccessFileReadableSize and writeFileData keep
 * currentPosition in step with the file pointer. closeFile clears the handle, and finalize closes
 * any handle still set.
 */
package dorvefen;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class PreferenceFile {
   long expectedFileSize;
   RandomAccessFile randomAccessFile;
   long currentPosition;

   final void seek(long position) throws IOException {
      try {
         this.randomAccessFile.seek(position);
         // The position is stored only after the seek succeeds, so a failed seek leaves the
         // previous value.
         this.currentPosition = position;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.a(" + ')');
      }

   }

   @Override
   protected void finalize() throws Throwable {
      try {
         if(this.randomAccessFile != null) {
            this.closeFile();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.finalize(" + ')');
      }

      super.finalize();
   }

   public final int getRandomAccessFileReadableSize(byte[] buffer, int offset, int length) throws IOException {
      try {
         int bytesRead = this.randomAccessFile.read(buffer, offset, length);
         // A read of -1 at end of file or of zero bytes leaves the position unchanged.
         if(bytesRead > 0) {
            this.currentPosition += (long)bytesRead;
         }

         return bytesRead;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.i(" + ')');
      }
   }

   public final void writeFileData(byte[] buffer, int offset, int length) throws IOException {
      try {
         this.randomAccessFile.write(buffer, offset, length);
         // RandomAccessFile.write either writes every requested byte or throws, so the position
         // advances by the full length.
         this.currentPosition += (long)length;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.f(" + ')');
      }
   }

   public final void closeFile() throws IOException {
      try {
         RandomAccessFile file = this.randomAccessFile;
         // The field is cleared before closing, so finalize sees null and does not close again.
         this.randomAccessFile = null;
         try {
            file.close();
         } finally {
            if(file != null) {
               file.close();
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.b(" + ')');
      }
   }

   public static PreferenceFile loadPreferenceFile(String name, String gameName, boolean ignoreUserFile) {
      try {
         File cacheFile = new File(GameShell.BASE_CACHE_LOC, "preferences" + name + ".dat");
         // Tries the cache-location file first and falls through to the next option if opening it
         // throws IOException.
         if(cacheFile.exists()) {
            try {
               return new PreferenceFile(cacheFile, "rw", 10000L);
            } catch (IOException e) {
               ;
            }
         }

         // Suffix depends on the client's build stage
         String suffix = "";
         if(33 == BuildStage.value) {
            suffix = "_rc";
         } else if(BuildStage.value == 34) {
            suffix = "_wip";
         }

         // For example, with name "2" and build stage 33 this becomes
         // clientName_gameName_preferences2_rc.dat.
         File userFile = new File(DefaultFileLocations.DEFAULT_FILE_PATH, Client.INSTANCE.clientName + "_" + gameName + "_preferences" + name+suffix + ".dat");
         if(!ignoreUserFile && userFile.exists()) {
            try {
               return new PreferenceFile(userFile, "rw", 10000L);
            } catch (IOException e) {
               ;
            }
         }

         try {
            // As a last resort the cache-location file is opened in "rw" mode, which creates it if
            // absent.
            return new PreferenceFile(cacheFile, "rw", 10000L);
         } catch (IOException e) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dm.u(" + ')');
      }
   }

   public final long getRandomAccessFileSize() throws IOException {
      try {
         return this.randomAccessFile.length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.p(" + ')');
      }
   }

   public PreferenceFile(File file, String mode, long expectedSize) throws IOException {
      // -1 stands for no size limit and is stored as Long.MAX_VALUE.
      if(expectedSize == -1L) {
         expectedSize = 9223372036854775807L;
      }

      this.randomAccessFile = new RandomAccessFile(file, mode);
      this.expectedFileSize = expectedSize;
      this.currentPosition = 0L;
      int firstByte = this.randomAccessFile.read();
      // Writes the first byte back in place when the file is opened for writing
      if(firstByte != -1 && !mode.equals("r")) {
         // Writing the byte back means a file that cannot be written fails here with IOException,
         // and loadPreferenceFile catches that to try its next option.
         this.randomAccessFile.seek(0L);
         this.randomAccessFile.write(firstByte);
      }

      this.randomAccessFile.seek(this.currentPosition);
   }
}
