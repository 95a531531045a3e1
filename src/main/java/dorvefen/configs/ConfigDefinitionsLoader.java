/*
 * Loads config variable definitions on demand from one of two JS5 indexes and keeps them in two
 * LRU caches, one per layout, picked by the isNew flag. getConfigDefinitions checks the matching
 * cache, and on a miss reads the file, decodes it through ConfigDefinitions.readValues and stores
 * the result. sweep, clear and clearSoft apply the same operation to both caches, each under that
 * cache's own lock.
 */
package dorvefen.configs;

import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class ConfigDefinitionsLoader {
   private JS5 configVarIndex;
   public static ConfigDefinitionsLoader INSTANCE;
   private final LRUCache oldConfigDefs;
   private static int[] intConstants;
   private JS5 varbitIndex;
   private final LRUCache newConfigDefs;

   static {
      initConstants();
   }

   public void sweep(int cycle) {
      // The old cache and the new cache are locked one after the other and never held together.
      synchronized(this.oldConfigDefs) {
         this.oldConfigDefs.sweep(cycle);
      }

      "".length();
      synchronized(this.newConfigDefs) {
         this.newConfigDefs.sweep(cycle);
      }

      "".length();
   }

   public void clear() {
      synchronized(this.oldConfigDefs) {
         this.oldConfigDefs.clear();
      }

      "".length();
      synchronized(this.newConfigDefs) {
         this.newConfigDefs.clear();
      }

      "".length();
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public void clearSoft() {
      synchronized(this.oldConfigDefs) {
         this.oldConfigDefs.clearSoft();
      }

      "".length();
      synchronized(this.newConfigDefs) {
         this.newConfigDefs.clearSoft();
      }

      "".length();
   }

   /**
    * The cache lookup, the file read and the cache insert each take a separate lock: the cache's
    * monitor, then the index's, then the cache's again. A missing file still produces a definition
    * with every field 0, and that definition is cached, so later calls for the same id hit the
    * cache without going back to the index.
    */
   public ConfigDefinitions getConfigDefinitions(int id, boolean isNew) {
      LRUCache cachedDefinitions;
      if(isNonZero(isNew?1:0)) {
         cachedDefinitions = this.newConfigDefs;
         "".length();
      } else {
         cachedDefinitions = this.oldConfigDefs;
      }

      ConfigDefinitions configDefinitions;
      synchronized(cachedDefinitions) {
         if(isNonZero(isNew?1:0)) {
            configDefinitions = (ConfigDefinitions)this.newConfigDefs.get(id);
            "".length();
         } else {
            configDefinitions = (ConfigDefinitions)this.oldConfigDefs.get(id);
         }
      }

      "".length();
      if(isNotNull(configDefinitions)) {
         return configDefinitions;
      } else {
         JS5 index;
         if(isNonZero(isNew?1:0)) {
            index = this.varbitIndex;
            "".length();
         } else {
            index = this.configVarIndex;
         }

         byte[] fileData;
         synchronized(index) {
            // New ids address files directly inside the single varbit archive. Old ids are split
            // into an archive number and a file number by CONFIG_VAR_GROUP.
            if(isNonZero(isNew?1:0)) {
               fileData = this.varbitIndex.getFile(Js5ConfigGroup.VARBIT_GROUP.archiveId, id);
               "".length();
            } else {
               fileData = this.configVarIndex.getFile(Js5ConfigGroup.CONFIG_VAR_GROUP.getArchiveId(id), Js5ConfigGroup.CONFIG_VAR_GROUP.getFileId(id));
            }
         }

         "".length();
         configDefinitions = new ConfigDefinitions();
         if(isNotNull(fileData)) {
            configDefinitions.readValues(new RsByteBuffer(fileData), isNew);
         }

         LRUCache storage;
         if(isNonZero(isNew?1:0)) {
            storage = this.newConfigDefs;
            "".length();
         } else {
            storage = this.oldConfigDefs;
         }

         synchronized(storage) {
            if(isNonZero(isNew?1:0)) {
               this.newConfigDefs.put(configDefinitions, id);
               "".length();
            } else {
               this.oldConfigDefs.put(configDefinitions, id);
            }

            return configDefinitions;
         }
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Index 0 is 1 << (1 << 3) = 256, the size passed to both LRUCache constructors. Index 1 is 1.
    */
   private static void initConstants() {
      intConstants = new int[2];
      intConstants[0] = " ".length() << (" ".length() << "   ".length());
      intConstants[1] = " ".length();
   }

   public ConfigDefinitionsLoader(JS5 configVarIndex, JS5 varbitIndex) {
      this.oldConfigDefs = new LRUCache(intConstants[0]);
      this.newConfigDefs = new LRUCache(intConstants[0]);
      this.configVarIndex = configVarIndex;
      this.varbitIndex = varbitIndex;
      if(isNotNull(this.configVarIndex)) {
         // Asks the index for the file count of its last archive, which is the archive count minus
         // 1.
         this.configVarIndex.filesCount(this.configVarIndex.getArchivesLength() - intConstants[1]);
         "".length();
      }

   }
}
