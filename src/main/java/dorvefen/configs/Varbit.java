/*
 * Holds a node carrying a time value, and a client-script handler that pops one int and sets a
 * component's hidden state from it. A popped 1 shows the component and any other value hides it.
 * The component is then redrawn, and a hash notification is also sent when its slotId is -1 and
 * its interface is not inactive. Runtime errors are rethrown wrapped with a fixed label.
 */
package dorvefen.configs;

import dorvefen.ComponentNotifier;
import dorvefen.ExceptionWrapper;
import dorvefen.IComponentDefinition;
import dorvefen.LoadedInterface;
import dorvefen.cacheables.Node;
import dorvefen.clientscripts.ClientScriptContext;

public class Varbit extends Node {
   private static int[] intConstants;
   public long time;

   static {
      initConstants();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   public static final void setComponentVisible(IComponentDefinition component, LoadedInterface loadedInterface, ClientScriptContext context) {
      try {
         // Decrements the stack pointer by one before indexing, so the value read is the topmost
         // pushed int and the stack shrinks by one.
         int visible = context.intStack[context.intStackPtr -= intConstants[0]];
         int visibleInt;
         if(intsEqual(visible, intConstants[0])) {
            visibleInt = intConstants[0];
            "".length();
         } else {
            visibleInt = intConstants[1];
         }

         component.isHidden = (visibleInt & 1) == 0;
         IComponentDefinition.redrawComponent(component);
         if(intsEqual(component.slotId, intConstants[2]) && isZero(loadedInterface.inactive?1:0)) {
            ComponentNotifier.notifyHash(component.ihash);
            return;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "abr.es()");
      }

   }

   public Varbit(long time) {
      this.time = time;
   }

   private static boolean intsEqual(int first, int second) {
      return first == second;
   }

   private static void initConstants() {
      intConstants = new int[3];
      intConstants[0] = " ".length();
      intConstants[1] = "".length();
      intConstants[2] = -" ".length();
   }
}
