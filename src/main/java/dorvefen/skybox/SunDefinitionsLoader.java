/*
 * Loads sun definitions by id from a JS5 archive group and keeps the decoded results in an LRU
 * cache. getSunDefinitions checks the cache first. On a miss it reads the raw file under a lock on
 * the archive, decodes it into a new SunDefinitions and caches it. clear, clearSoft and sweep trim
 * the same cache while holding the same cache monitor. The static constants table is filled when
 * the class initializes, which happens before any instance field reads it.
 */
package dorvefen.skybox;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class SunDefinitionsLoader {
   private static int[] constants;
   public static SunDefinitionsLoader INSTANCE;
   /**
    * The capacity comes from constants[0], which initConstants sets during class initialization,
    * before any instance exists.
    */
   LRUCache sunDefinitionsCache = new LRUCache(constants[0]);
   JS5 idx2;

   static {
      initConstants();
   }

   public SunDefinitionsLoader(JS5 idx2) {
      this.idx2 = idx2;
      // The returned file count is not kept.
      this.idx2.filesCount(Js5ConfigGroup.SUN_DEFINITIONS_GROUP.archiveId);
      "".length();
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   public void clear() {
      try {
         synchronized(this.sunDefinitionsCache) {
            this.sunDefinitionsCache.clear();
         }

         "".length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fh.f()");
      }
   }

   public void clearSoft() {
      try {
         synchronized(this.sunDefinitionsCache) {
            this.sunDefinitionsCache.clearSoft();
         }

         "".length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fh.p()");
      }
   }

   /**
    * A missing file (null) still produces a default SunDefinitions. That default is cached too, so
    * later calls for that id return it without reading the archive again until the entry is
    * evicted.
    */
   public SunDefinitions getSunDefinitions(int id) {
      SunDefinitions definitions;
      synchronized(this.sunDefinitionsCache) {
         definitions = (SunDefinitions)this.sunDefinitionsCache.get(id);
      }

      "".length();
      if (isNotNull(definitions)) {
         return definitions;
      } else {
         byte[] file;
         // Archive reads lock the JS5 object rather than the cache, so cache lookups by other
         // threads are not held up while a file is read.
         synchronized(this.idx2) {
            file = this.idx2.getFile(Js5ConfigGroup.SUN_DEFINITIONS_GROUP.archiveId, id);
         }

         "".length();
         definitions = new SunDefinitions();
         if (isNotNull(file)) {
            definitions.readValuesLoop(new RsByteBuffer(file));
         }

         synchronized(this.sunDefinitionsCache) {
            // LRUCache.put takes the value first and the key second.
            this.sunDefinitionsCache.put(definitions, id);
         }

         "".length();
         return definitions;
      }
   }

   public void sweep(int age) {
      try {
         synchronized(this.sunDefinitionsCache) {
            this.sunDefinitionsCache.sweep(age);
         }

         "".length();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fh.b()");
      }
   }

   /**
    * Runs once, from the static block, and fills the table that the instance field initializer
    * reads.
    */
   private static void initConstants() {
      constants = new int[1];
      constants[0] = " ".length() << ("   ".length() << " ".length());
   }
}
