/*
 * Interface component tied to a ground item holder, which runs the T27 trigger script when
 * activated. Both entry points fetch the holder's current entity and run the script with the
 * interface id, -1, the holder and that entity, then return true. When the holder has no entity
 * they run nothing and return false. The static block fills flagValues before any method reads
 * them.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ScriptTriggerType;

public class SkyboxInterfaceGroundItem extends Interface {
   GroundItemHolder groundItem;
   private static int[] flagValues;
   static {
      initFlagValues();
   }

   @Override
   public boolean handleGroundItemClick() {
      try {
         // The entity is fetched on each call, so a null result skips the script and reports
         // false.
         GroundItemEntity groundItemObject = this.groundItem.getGroundItemObject();
         if (isNotNull(groundItemObject)) {
            ClientScriptContext.runTriggerScript(ScriptTriggerType.T27, super.getInterfaceId(), flagValues[0], this.groundItem, groundItemObject);
            return flagValues[1] != 0;
         } else {
            return flagValues[2] != 0;
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown as the result of ExceptionWrapper.wrapException, tagged
         // with this string.
         throw ExceptionWrapper.wrapException(e, "ajs.a()");
      }
   }

   public SkyboxInterfaceGroundItem(int interfaceId, int componentId, GroundItemHolder groundItem) {
      super(interfaceId, componentId);
      this.groundItem = groundItem;
   }

   /**
    * Same steps as handleGroundItemClick but without wrapping runtime exceptions.
    */
   public boolean triggerGroundItemScript() {
      GroundItemEntity groundItemObject = this.groundItem.getGroundItemObject();
      if (isNotNull(groundItemObject)) {
         ClientScriptContext.runTriggerScript(ScriptTriggerType.T27, super.getInterfaceId(), flagValues[0], this.groundItem, groundItemObject);
         return flagValues[1] != 0;
      } else {
         return flagValues[2] != 0;
      }
   }

   // Index 0 is -1, index 1 is true (1), index 2 is false (0).
   private static void initFlagValues() {
      // 3 ^ 0 is 3, one slot for each of the three entries.
      flagValues = new int[3 ^ 0];
      flagValues[0] = -" ".length();
      flagValues[1] = " ".length();
      flagValues[2] = "".length();
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }
}
