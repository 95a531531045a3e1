/*
 * Loads old-format varbit definitions by id from a JS5 index, decoding each file with
 * VarbitDefinitionsOld and keeping the results in one LRU cache. The constructor records the file
 * counts of two archives and falls back to 0 when there is no index. getOldDefinitions serves from
 * the cache, or reads, decodes and inserts. clear, clearSoft and sweep forward to the cache under
 * its lock. The lookup and the cache methods rewrap any RuntimeException with a fixed label
 * through ExceptionWrapper.
 */
package dorvefen.configs;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class VarbitDefinitionsLoader {
   JS5 js5;
   public static VarbitDefinitionsLoader INSTANCE;
   public int oldVarsCount;
   private static int[] intConstants;
   LRUCache cache;
   public int newVarsCount;

   static {
      initConstants();
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public void clearSoft() {
      try {
         synchronized(this.cache) {
            this.cache.clearSoft();
         }

         "".length();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "iq.p()");
      }

   }

   public void clear() {
      try {
         synchronized(this.cache) {
            this.cache.clear();
         }

         "".length();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "iq.f()");
      }

   }

   public VarbitDefinitionsLoader(JS5 index) {
      // The cache size is 1 << (3 << 1) = 64.
      this.cache = new LRUCache(intConstants[0]);
      this.js5 = index;
      if(isNotNull(this.js5)) {
         // This is the file count of the same archive that getOldDefinitions reads its definition
         // files from.
         this.oldVarsCount = this.js5.filesCount(Js5ConfigGroup.oldVarsCount.archiveId);
         "".length();
      } else {
         this.oldVarsCount = intConstants[1];
      }

      if(isNotNull(this.js5)) {
         this.newVarsCount = this.js5.filesCount(Js5ConfigGroup.VARBIT_COUNT_GROUP.archiveId);
         "".length();
      } else {
         this.newVarsCount = intConstants[1];
      }

   }

   /**
    * A hit returns the cached instance. A miss reads file id from the old-vars archive. When there
    * is no data, the definition keeps its defaults (value 0, keyType unset). That default is
    * cached too, so a repeat request skips the index.
    */
   public VarbitDefinitionsOld getOldDefinitions(int id) {
      try {
         VarbitDefinitionsOld definition;
         synchronized(this.cache) {
            definition = (VarbitDefinitionsOld)this.cache.get(id);
         }

         "".length();
         if(isNotNull(definition)) {
            return definition;
         } else {
            byte[] data;
            synchronized(this.js5) {
               data = this.js5.getFile(Js5ConfigGroup.oldVarsCount.archiveId, id);
            }

            "".length();
            definition = new VarbitDefinitionsOld();
            if(isNotNull(data)) {
               definition.readValues(new RsByteBuffer(data));
            }

            synchronized(this.cache) {
               this.cache.put(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "iq.a()");
      }
   }

   private static void initConstants() {
      intConstants = new int[2];
      intConstants[0] = " ".length() << ("   ".length() << " ".length());
      intConstants[1] = "".length();
   }

   public void sweep(int time) {
      try {
         synchronized(this.cache) {
            this.cache.sweep(time);
         }

         "".length();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "iq.b()");
      }

   }
}
