package dorvefen.cutscene;

import dorvefen.JS5;

/**
 * Holds the cutscene archive, 35.
 */
public class CutsceneUtils {

	public static JS5 idx35_cutsceneData;
}
