package dorvefen.item;

/**
 * A worn item's own look for one player: model ids, head model ids, colours and textures that
 * replace the item definition's, each left null to keep the definition's. ItemDefinitions and
 * PlayerModelToolkit pass the wearer's isFemale as their gender flag and read maleModels and
 * maleHeadModels when it is true, femaleModels and femaleHeadModels when it is false.
 */
public class CustomisedItem {

	/** Three body model ids, -1 for none. */
	public int[] maleModels;
	public int[] femaleModels;
	/** Two head model ids, -1 for none. */
	public int[] maleHeadModels;
	public int[] femaleHeadModels;
	/** Indexed as the definition's original colours and textures. */
	public short[] replacementColours;
	public short[] replacementTextures;
}
