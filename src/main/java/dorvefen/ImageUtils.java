/*
 * Decodes a sprite container held in a byte array into an array of frame images, and loads such
 * containers from a JS5 archive. A two-byte footer picks the format and frame count. Indexed data
 * keeps its header, per-frame geometry and palette at the end and its pixel data from offset 0.
 * Direct data starts with a header followed by RGB and optional alpha planes. The load helpers
 * return null when the archive gives no bytes.
 */
package dorvefen;

public class ImageUtils {

   public static Image[] decode(byte[] data) {
      RsByteBuffer buffer = new RsByteBuffer(data);
      // The last two bytes hold the format bit and the number of frames.
      buffer.currentPosition = data.length - 2;
      int footer = buffer.readUnsignedShort();
      // The top bit selects the format and the low 15 bits count frames, so a footer of 0x8003
      // means direct format with 3 frames.
      int format = footer >> 15;
      int count = footer & 0x7fff;
      if (format == 0) {
         ImageIndexed[] images = new ImageIndexed[count];

         for (int i = 0; i < count; i++) {
            images[i] = new ImageIndexed();
         }

         // The header sits before the footer: 7 bytes (two shorts, the palette byte and the
         // footer) plus 8 bytes per frame for four shorts each, so with 2 frames it starts 23
         // bytes from the end.
         buffer.currentPosition = data.length - 7 - count * 8;
         int maxWidth = buffer.readUnsignedShort();
         int maxHeight = buffer.readUnsignedShort();
         // The stored byte is the entry count minus one, giving 1 to 256 entries.
         int paletteSize = (buffer.readUnsignedByte() & 255) + 1;

         for (int i = 0; i < count; i++) {
            images[i].leftMargin = buffer.readUnsignedShort();
         }

         for (int i = 0; i < count; i++) {
            images[i].topMargin = buffer.readUnsignedShort();
         }

         for (int i = 0; i < count; i++) {
            images[i].width = buffer.readUnsignedShort();
         }

         for (int i = 0; i < count; i++) {
            images[i].height = buffer.readUnsignedShort();
         }

         for (int i = 0; i < count; i++) {
            ImageIndexed image = images[i];
            // Right and bottom margins pad each frame out to the largest size, e.g. maxWidth 32,
            // width 20 and leftMargin 4 give rightMargin 8.
            image.rightMargin = maxWidth - image.width - image.leftMargin;
            image.bottomMargin = maxHeight - image.height - image.topMargin;
         }

         // The palette lies just before the header, 3 bytes per entry, with no bytes stored for
         // index 0.
         buffer.currentPosition = data.length - 7 - count * 8 - (paletteSize - 1) * 3;
         int[] palette = new int[paletteSize];

         // Index 0 stays transparent; a stored black entry becomes 1 so it is not treated as transparent.
         for (int i = 1; i < paletteSize; i++) {
            palette[i] = buffer.read24BitUnsignedInteger();
            if (palette[i] == 0) {
               palette[i] = 1;
            }
         }

         for (int i = 0; i < count; i++) {
            // Every frame references the same palette array, so editing it affects all frames.
            images[i].palette = palette;
         }

         buffer.currentPosition = 0;

         // Frames are read back to back from offset 0, so each frame's flags and planes must be
         // consumed in this order.
         for (int index = 0; index < count; index++) {
            ImageIndexed image = images[index];
            int pixelCount = image.width * image.height;
            image.raster = new byte[pixelCount];
            // Bit 1 means an alpha plane follows the index plane; bit 0 means both planes are
            // stored column by column.
            int flags = buffer.readUnsignedByte();
            if ((flags & 2) == 0) {
               if ((flags & 1) == 0) {
                  for (int i = 0; i < pixelCount; i++) {
                     image.raster[i] = buffer.readByte();
                  }

                  continue;
               }

               // Column-major pixel order.
               for (int x = 0; x < image.width; x++) {
                  for (int y = 0; y < image.height; y++) {
                     // The raster itself stays row-major, so the value for column x, row y lands
                     // at x + y * width.
                     image.raster[x + y * image.width] = buffer.readByte();
                  }
               }

               continue;
            }

            boolean hasAlpha = false;
            image.alpha = new byte[pixelCount];
            if ((flags & 1) == 0) {
               for (int i = 0; i < pixelCount; i++) {
                  image.raster[i] = buffer.readByte();
               }

               for (int i = 0; i < pixelCount; i++) {
                  byte alpha = image.alpha[i] = buffer.readByte();
                  // A byte of -1 is 255, fully opaque, so only other values count as real alpha.
                  hasAlpha |= alpha != -1;
               }
            } else {
               for (int x = 0; x < image.width; x++) {
                  for (int y = 0; y < image.height; y++) {
                     image.raster[x + y * image.width] = buffer.readByte();
                  }
               }

               for (int x = 0; x < image.width; x++) {
                  for (int y = 0; y < image.height; y++) {
                     byte alpha = image.alpha[x + y * image.width] = buffer.readByte();
                     hasAlpha |= alpha != -1;
                  }
               }
            }

            // Fully opaque frames do not keep an alpha channel.
            if (!hasAlpha) {
               image.alpha = null;
            }
         }

         return images;
      } else {
         ImageDirect[] images = new ImageDirect[count];
         buffer.currentPosition = 0;
         int type = buffer.readUnsignedByte();
         if (type == 0) {
            // Alpha flag, width and height are read once and shared by every frame.
            boolean hasAlpha = buffer.readUnsignedByte() == 1;
            int width = buffer.readUnsignedShort();
            int height = buffer.readUnsignedShort();

            for (int index = 0; index < count; index++) {
               int[] pixels = new int[width * height];

               for (int i = 0; i < width * height; i++) {
                  // Each colour is forced opaque before the magenta check, so only stored 0xFF00FF
                  // matches.
                  pixels[i] = 0xFF000000 | buffer.read24BitUnsignedInteger();
                  // Opaque magenta marks a transparent pixel.
                  if (pixels[i] == 0xFFFF00FF) {
                     pixels[i] = 0;
                  }
               }

               if (hasAlpha) {
                  for (int i = 0; i < width * height; i++) {
                     // The alpha plane follows all of the frame's RGB triples and replaces the top
                     // byte of every pixel, so a pixel cleared from magenta becomes black with the
                     // stored alpha.
                     pixels[i] &= 0xFFFFFF;
                     pixels[i] |= buffer.readUnsignedByte() << 24;
                  }
               }

               images[index] = new ImageDirect(width, height, pixels);
            }

            return images;
         } else if (type == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   /**
    * Decodes every frame but returns only the first.
    */
   public static Image loadFirst(JS5 archive, int fileId) {
      byte[] data = archive.getData(fileId);
      return data == null ? null : decode(data)[0];
   }

   /**
    * Throws so the class is used only through its static methods.
    */
   ImageUtils() {
      throw new Error();
   }

   public static Image[] load(JS5 archive, int groupId, int fileId) {
      byte[] data = archive.getFile(groupId, fileId);
      return data == null ? null : decode(data);
   }

   public static Image loadFirst(JS5 archive, int groupId, int fileId) {
      byte[] data = archive.getFile(groupId, fileId);
      return data == null ? null : decode(data)[0];
   }

   public static Image[] load(JS5 archive, int fileId) {
      byte[] data = archive.getData(fileId);
      return data == null ? null : decode(data);
   }
}
