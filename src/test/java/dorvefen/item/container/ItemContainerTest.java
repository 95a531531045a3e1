/*
 * Installs an InventoryDefinitionsLoader as the static INSTANCE and resets the container state
 * that ItemUtils shares. It then fills container 93 and checks the static lookups, and the script
 * ops that pop their arguments from a ClientScriptContext int stack and push their results to it.
 * The definition gives size 28 and a stock of 995 ×250.
 */
package dorvefen.item.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.StandInArchives;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.item.ItemUtils;

/**
 * Container slots, amounts and free slots against the inventory definition the stand-in serves,
 * and the script ops over them.
 */
class ItemContainerTest {

	@Test
	void slotsAmountsFreeSlotsAndScriptOps(@TempDir Path dir) throws Exception {
		RsByteBuffer data = new RsByteBuffer(16);
		data.writeByte(1);
		data.writeShort(28);
		data.writeByte(2);
		data.writeByte(1);
		data.writeShort(995);
		data.writeShort(250);
		data.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			archives.put(2, Js5ConfigGroup.INVENTORY_GROUP.archiveId, 93, Arrays.copyOf(data.buffer, data.currentPosition));
			InventoryDefinitionsLoader.INSTANCE = new InventoryDefinitionsLoader(archives.open(JS5Archive.idx_2));
			// Clearing first keeps containers left by other tests out of the counts.
			ItemUtils.clearState();
			// A container never filled counts every slot as free.
			assertEquals(28, ItemContainer.getItemContainerLength(93, false));

			ItemContainer.setItemAtSlot(93, 3, 995, 40, false);
			ItemContainer.setItemAtSlot(93, 0, 995, 2, false);
			ItemContainer.setItemAtSlot(93, 0, 4151, 1, true);
			// Slots 1 and 2 were filled in as empty; the alternative container is apart.
			assertEquals(-1, ItemContainer.getItemIDinSlot(93, 1, false));
			assertEquals(-1, ItemContainer.getItemIDinSlot(93, 4, false));
			// Counting by item id sums every slot that holds the item: 40 in slot 3 plus 2 in slot
			// 0.
			assertEquals(42, ItemContainer.getItemAmountInContainerByItemId(93, 995, false));
			assertEquals(0, ItemContainer.getItemAmountInContainerByItemId(93, 4151, false));
			assertEquals(1, ItemContainer.getItemAmountInContainerBySlot(93, 0, true));
			// Slots 1 and 2 are empty, and slots 4 to 27, beyond the four in use, count as free
			// too: 2 + 24.
			assertEquals(2 + 24, ItemContainer.getItemContainerLength(93, false));
			assertEquals(0, ItemContainer.getItemContainerLength(93, true));

			ClientScriptContext context = new ClientScriptContext();
			push(context, 93);
			ItemContainer.getItemContainerLength(context);
			push(context, 93, 995);
			ItemContainer.getItemAmountByItemIdScript(context);
			push(context, 93, 0);
			ItemContainer.getItemIdInSlotScript(context);
			// Each op takes its pushed arguments and leaves one result, so three values remain:
			// 28, 250 and 995. These match the definition's size and stock, not the slots set
			// above.
			assertEquals(3, context.intStackPtr);
			assertEquals(28, context.intStack[0]);
			assertEquals(250, context.intStack[1]);
			assertEquals(995, context.intStack[2]);

			ItemUtils.clearState();
			assertNull(ItemContainer.getItemContainer(93, false));
		}
	}

	/**
	 * Writes the values in the order given, moving intStackPtr past each one.
	 */
	private static void push(ClientScriptContext context, int... values) {
		for (int value : values)
			context.intStack[context.intStackPtr++] = value;
	}
}
