/*
 * Defines two named cache folder values, each built in the static block with a name and a type
 * code that getType reports, and returns them as a two-slot array. It also holds a raster routine
 * that fills a clamped rectangle of RasterGrid rows with a border value around an inner value. The
 * small comparison helpers serve that routine's loops.
 */
package dorvefen;

public class GameCacheFolder implements Typed {
   /**
    * Filled by initConstants before the static block builds the folders: 4, 0, 2 and 1 at indexes
    * 0 to 3.
    */
   private static int[] constants;
   String name;
   int type;
   public static GameCacheFolder LOCAL_GAME_CACHE_FOLDER;
   public static GameCacheFolder LIVE_GAME_CACHE_FOLDER;
   static Sprite[] SECONDARY_HIT_BAR_SPRITES;

   /**
    * Builds a new array on each call, with LOCAL at index 0 and LIVE at index 1, as constants 1
    * and 3 set.
    */
   public static GameCacheFolder[] getCacheLocationFolderArray() {
      try {
         GameCacheFolder[] folders = new GameCacheFolder[constants[2]];
         folders[constants[1]] = LOCAL_GAME_CACHE_FOLDER;
         folders[constants[3]] = LIVE_GAME_CACHE_FOLDER;
         return folders;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "qq.a()");
      }
   }

   GameCacheFolder(String name, int type) {
      this.name = name;
      this.type = type;
   }

   @Override
   public int getType() {
      return this.type;
   }

   /**
    * The x arguments pick rows and the y arguments pick columns, all clamped to the RasterGrid
    * bounds. With x1 10, x2 20 and offset 2, rows 10, 11, 20 and 19 get only valueB. Rows 12 to 18
    * get valueB, then valueA, then valueB across columns split at y1+2 and y2-2. If the offset
    * puts the inner start row past the inner end row, the inner loop runs no rows.
    */
   static void transformPixelGrid(int y1, int y2, int x1, int x2, int valueA, int valueB, int offset) {
      try {
         int startRow = PrefetchType.clamp(x1, RasterGrid.minRow, RasterGrid.maxRow);
         int endRow = PrefetchType.clamp(x2, RasterGrid.minRow, RasterGrid.maxRow);
         int startColumn = PrefetchType.clamp(y1, RasterGrid.minColumn, RasterGrid.maxColumn);
         int endColumn = PrefetchType.clamp(y2, RasterGrid.minColumn, RasterGrid.maxColumn);
         int innerStartRow = PrefetchType.clamp(x1 + offset, RasterGrid.minRow, RasterGrid.maxRow);
         int innerEndRow = PrefetchType.clamp(x2 - offset, RasterGrid.minRow, RasterGrid.maxRow);

         /* Draw the rectangle's outline using valueB */
         // Leading border rows
         for (int x = startRow; !isGreaterOrEqual(x, innerStartRow); x++) {
            int[] row = RasterGrid.rows[x];
            Utils.fillRange(row, startColumn, endColumn, valueB);
         }

         // Trailing border rows
         for (int x = endRow; !isLessOrEqual(x, innerEndRow); --x) {
            int[] row = RasterGrid.rows[x];
            Utils.fillRange(row, startColumn, endColumn, valueB);
         }

         y1 = PrefetchType.clamp(y1 + offset, RasterGrid.minColumn, RasterGrid.maxColumn);
         y2 = PrefetchType.clamp(y2 - offset, RasterGrid.minColumn, RasterGrid.maxColumn);

         /* Start a horizontal rectangle using arguments points, top and bottom borders use valueB, the actual rectangle uses valueA */
         for (int x = innerStartRow; !isGreater(x, innerEndRow); x++) {
            int[] y = RasterGrid.rows[x];
            Utils.fillRange(y, startColumn, y1, valueB);
            Utils.fillRange(y, y1, y2, valueA);
            Utils.fillRange(y, y2, endColumn, valueB);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "qq.q()");
      }
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
   }

   private static boolean isLessOrEqual(int a, int b) {
      return a <= b;
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = " ".length() << (" ".length() << " ".length());
      constants[1] = "".length();
      constants[2] = " ".length() << " ".length();
      constants[3] = " ".length();
   }

   private static boolean isGreaterOrEqual(int a, int b) {
      return a >= b;
   }

   static {
      initConstants();
      // LOCAL gets type code 4 and LIVE gets 0, so getType tells them apart.
      LOCAL_GAME_CACHE_FOLDER = new GameCacheFolder("LOCAL", constants[0]);
      LIVE_GAME_CACHE_FOLDER = new GameCacheFolder("LIVE", constants[1]);
   }
}
