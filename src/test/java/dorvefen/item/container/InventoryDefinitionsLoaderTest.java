/*
 * Writes one inventory definition (size 28 and two stock entries) under id 93 in the inventory
 * group of config archive 2. It then checks that InventoryDefinitionsLoader decodes it, caches it,
 * and answers an id with no data with an empty definition.
 */
package dorvefen.item.container;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.StandInArchives;

/**
 * An inventory definition in the config archive, served by the stand-in and decoded by the loader.
 */
class InventoryDefinitionsLoaderTest {

	@Test
	void decodesSizeAndStockAndCachesTheDefinition(@TempDir Path dir) throws Exception {
		RsByteBuffer data = new RsByteBuffer(32);
		data.writeByte(1);
		data.writeShort(28);
		data.writeByte(2);
		data.writeByte(2);
		data.writeShort(995);
		data.writeShort(100);
		data.writeShort(4151);
		data.writeShort(1);
		data.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			// copyOf keeps only the bytes written into the 32-byte buffer.
			archives.put(2, Js5ConfigGroup.INVENTORY_GROUP.archiveId, 93, Arrays.copyOf(data.buffer, data.currentPosition));
			InventoryDefinitionsLoader loader = new InventoryDefinitionsLoader(archives.open(JS5Archive.idx_2));
			ItemContainerDefinitions definitions = loader.getInventoryDefinitions(93);
			assertEquals(28, definitions.getMaxSize());
			assertEquals(2, definitions.getContentSize());
			// The stock pairs come back as parallel arrays in the order written: 995 with 100,
			// then 4151 with 1.
			assertArrayEquals(new int[] { 995, 4151 }, definitions.getItemIds());
			assertArrayEquals(new int[] { 100, 1 }, definitions.getAmounts());
			assertSame(definitions, loader.getInventoryDefinitions(93));
			// Id 94 has no data, so the loader gives a definition of size 0 rather than null.
			assertEquals(0, loader.getInventoryDefinitions(94).getMaxSize());
		}
	}
}
