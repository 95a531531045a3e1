/*
 * Holds one shared static instance and a static counter, with no logic.
 */
package dorvefen.cutscene;

public class CutsceneState {
   public static CutsceneState INSTANCE = new CutsceneState();
   public static int counter;

}
