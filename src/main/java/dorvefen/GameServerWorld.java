/*
 * Keeps the client's world list. Chunks of world-list data gather in a shared buffer, and when the
 * last chunk arrives the data is decoded and the worlds found are copied into SavedStateC.worlds.
 * Later packets change player counts in place. Two script ops sort that array or push one world's
 * fields onto the script stacks. SavedStateC.worldIndex is set to 0 when the list is sorted or a
 * world is fetched through resetAndGetWorld, and the sort needs the array to have been built
 * first.
 */
package dorvefen;

import java.util.Arrays;
import java.util.Comparator;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.skybox.SkyboxesDefinitions;

public class GameServerWorld extends GameServerWorldStub {
   public String host;
   public String activity;
   private static int[] constants;
   public int worldFlags;
   public int worldLimit;
   static GameServerWorld[] GAME_SERVER_WORLD_ARRAY;
   // The parts of a world list sent in several packets gather here until the flag marks the last.
   static RsByteBuffer WORLD_LIST_BUFFER;

   /**
    * Sets the shared worldIndex to 0 before asking RelativeObjectNoShadows for the world.
    */
   public static GameServerWorld resetAndGetWorld() {
      try {
         SavedStateC.worldIndex = constants[2];
         return RelativeObjectNoShadows.getWorld();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "pz.i()");
      }
   }

   /**
    * Appends every byte of dataBuffer to the shared buffer, which is created on first use. While
    * the flag is false the method returns there and keeps the buffer for the next chunk.
    */
   public static void decodeWorldListUpdate(boolean isMembersWorldList, byte[] dataBuffer) {
      try {
         if (WORLD_LIST_BUFFER == null) {
            WORLD_LIST_BUFFER = new RsByteBuffer(constants[3]);
         }
         RsByteBuffer buffer = WORLD_LIST_BUFFER;
         buffer.writeBytes(dataBuffer, constants[2], dataBuffer.length);
         if(!isNonZero(isMembersWorldList ? 1 : 0)) {
            return;
         }

         // The buffer is dropped before decoding, so the next list starts empty even if decoding
         // throws.
         WORLD_LIST_BUFFER = null;
         RenderFlags.decodeWorldList(buffer.buffer);
         "".length();
         // The array has WorldListInfo.worldCount slots, filled in id order with each id from
         // MIN_WORLD_ID to MAX_WORLD_ID that has a world. Unused slots stay null, and finding more
         // worlds than slots throws, which is rewrapped.
         SavedStateC.worlds = new GameServerWorld[WorldListInfo.worldCount];
         int filteredWorlds = constants[2];

         for (int id = Client.MIN_WORLD_ID; !isGreater(id, Client.MAX_WORLD_ID); ++id) {
            GameServerWorld world = WorldLookup.getWorld(id);
            if (isNotNull(world)) {
               SavedStateC.worlds[filteredWorlds++] = world;
            }
         }

         // Evaluates to false, since constants[2] is 0.
         SavedStateC.worldListChanged = constants[2] != 0;
         SkyboxesDefinitions.worldListUpdateTime = Client.currentTimeMillis();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "nq.p()");
      }
   }

   /**
    * The script op that sorts the world list: pops the descending flag (1) and below it the sort
    * order of Language.compareWorlds; the list is sorted by it, empty slots last, and walked from
    * its start again.
    */
   static final void sortWorldList(ClientScriptContext context) {
      try {
         // The flag is popped first, so scripts push the order before it.
         boolean descending = context.intStack[--context.intStackPtr] == 1;
         int sortOrder = context.intStack[--context.intStackPtr];
         Arrays.sort(SavedStateC.worlds, Comparator.nullsLast((GameServerWorld first, GameServerWorld second) -> {
            int order = Language.compareWorlds(first, second, sortOrder, descending);
            return descending ? -order : order;
         }));
         SavedStateC.worldIndex = constants[2];
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "GameServerWorld.sortWorldList()");
      }
   }

   /**
    * Indexes the shared GameServerWorldUnknon table by this world's worldId; an id outside the
    * table throws and is rewrapped.
    */
   public GameServerWorldUnknon getCurrentWorld() {
      try {
         return GameServerWorldUnknon.GAME_SERVER_WORLD_ARRAY1[this.worldId];
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "acw.r()");
      }
   }

   /**
    * Pushes eight values in a fixed order: five ints (flags, properties, code, playerCount,
    * worldLimit) and three strings (activity, label, host). Each push raises the pointer by one
    * and writes the slot just below it.
    */
   static final void pushWorldInfo(ClientScriptContext context) {
      try {
         GameServerWorld world = RelativeObjectNoShadows.getWorld();
         if(isNotNull(world)) {
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = world.worldFlags;
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = world.properties;
            context.objectStack[(context.objectStackPtr += constants[0]) - constants[0]] = world.activity;
            GameServerWorldUnknon currentWorld = world.getCurrentWorld();
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = currentWorld.code;
            context.objectStack[(context.objectStackPtr += constants[0]) - constants[0]] = currentWorld.label;
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = world.playerCount;
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = world.worldLimit;
            context.objectStack[(context.objectStackPtr += constants[0]) - constants[0]] = world.host;
            "".length();
         } else {
            // With no world, it pushes -1 for the flags, 0 for the other ints and empty strings,
            // in the same count and order, so scripts pop the same layout.
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = constants[1];
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = constants[2];
            context.objectStack[(context.objectStackPtr += constants[0]) - constants[0]] = "";
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = constants[2];
            context.objectStack[(context.objectStackPtr += constants[0]) - constants[0]] = "";
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = constants[2];
            context.intStack[(context.intStackPtr += constants[0]) - constants[0]] = constants[2];
            context.objectStack[(context.objectStackPtr += constants[0]) - constants[0]] = "";
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "qg.alh()");
      }
   }

   private static boolean isEqual(int a, int b) {
      return a == b;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   GameServerWorld() {
      // A new world starts with worldLimit -1.
      this.worldLimit = constants[1];
   }

   private static boolean isGreaterOrEqual(int a, int b) {
      return a >= b;
   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = " ".length();
      constants[1] = -" ".length();
      constants[2] = "".length();
      // Works out to 20000, the value given to the RsByteBuffer constructor for the chunk buffer;
      // constants[4] works out to 65535.
      constants[3] = (~0x5d0e & 0x5f7f) << (0x90 ^ 0x95);
      constants[4] = -" ".length() & (~0 & 0xffff);
   }

   static {
      initConstants();
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Reads one entry per world in WorldListInfo.worldCount: a smart world index, then an unsigned
    * short player count. So a count of 65535 becomes -1 and 120 stays 120.
    */
   public static void applyWorldUpdates(RsByteBuffer buffer) {
      try {
         int index = constants[2];
         "".length();

         while (!isGreaterOrEqual(index, WorldListInfo.worldCount)) {
            int worldIndex = buffer.readUnsignedSmart();
            int count = buffer.readUnsignedShort();
            // 0xffff is stored as -1
            if(isEqual(count, constants[4])) {
               count = constants[1];
            }

            // An entry for an empty slot is still read but ignored, which keeps later entries
            // aligned; an index past the array's end throws and is rewrapped.
            if(isNotNull(GAME_SERVER_WORLD_ARRAY[worldIndex])) {
               GAME_SERVER_WORLD_ARRAY[worldIndex].playerCount = count;
            }

            ++index;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "aam.p()");
      }
   }
}
