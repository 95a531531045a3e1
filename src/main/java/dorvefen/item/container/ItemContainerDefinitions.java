package dorvefen.item.container;

import dorvefen.RsByteBuffer;

/**
 * One inventory definition: how many slots an item container of this id has, and the stock list
 * (item ids with their amounts) that scripts read.
 */
public class ItemContainerDefinitions {

	private int maxSize;
	private int contentSize;
	private int[] itemIds;
	private int[] amounts;

	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * The number of stock entries; 0 when the definition lists none, and then getItemIds and
	 * getAmounts are null.
	 */
	public int getContentSize() {
		return contentSize;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public int[] getAmounts() {
		return amounts;
	}

	/**
	 * Opcode 1 is the slot count (unsigned short); 2 the stock list, a count byte and then an
	 * unsigned short item id and an unsigned short amount for each entry. Opcode 0 ends the
	 * definition; any other opcode reads nothing.
	 */
	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				maxSize = buffer.readUnsignedShort();
			} else if (opcode == 2) {
				contentSize = buffer.readUnsignedByte();
				itemIds = new int[contentSize];
				amounts = new int[contentSize];
				for (int i = 0; i < contentSize; i++) {
					itemIds[i] = buffer.readUnsignedShort();
					amounts[i] = buffer.readUnsignedShort();
				}
			}
		}
	}
}
