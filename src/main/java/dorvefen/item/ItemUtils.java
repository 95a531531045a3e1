package dorvefen.item;

import dorvefen.item.container.ItemContainer;

/**
 * Item tables that ItemDefinitions reads, and the reset of the item state a session builds up.
 */
public class ItemUtils {

	/**
	 * The colours an item's recolour palette (opcode 42) picks by index, 0 to 255. The tree gives
	 * none of the entries, so every one is 0 until the table is supplied.
	 */
	public static short[] ITEM_RECOLOR_PALETTE = new short[256];

	/**
	 * The weapon style a param 686 offset maps to. The tree gives no entries, so offsets past the
	 * end of the table stay as they are.
	 */
	public static int[] WEAPON_STYLES = new int[0];

	/**
	 * Forgets every item container, normal and alternative.
	 */
	public static void clearState() {
		ItemContainer.ITEM_CONTAINER_TABLE.clear();
	}
}
