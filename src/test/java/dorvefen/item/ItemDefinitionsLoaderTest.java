/*
 * Encodes item 1 field by field into an RsByteBuffer, stores it with four short items in archive
 * 19, group 0, and reads them back through ItemDefinitionsLoader. Items 3, 4 and 5 are built from
 * items 1 and 2. Their checks show which values come from item 1 (name, value, colours, params,
 * options) and which from item 2 (the model scale 1000). The last lines show that the loader
 * caches each definition until clear is called.
 */
package dorvefen.item;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.ClientScriptDecoder;
import dorvefen.GameType;
import dorvefen.JS5Archive;
import dorvefen.Language;
import dorvefen.RsByteBuffer;
import dorvefen.StandInArchives;
import dorvefen.Tradution;

/**
 * Item definitions in the items archive, served by the stand-in: a decoded item with a params
 * map, recolours and a stack variant, and noted, lent and bound items filled in from their templates.
 */
class ItemDefinitionsLoaderTest {

	@Test
	void decodesItemsAndFillsNotedLentAndBoundItemsFromTheirTemplates(@TempDir Path dir) throws Exception {
		RsByteBuffer item = new RsByteBuffer(128);
		item.writeByte(2);
		item.writeString("Shell");
		item.writeByte(11);
		item.writeByte(12);
		item.writeInt(30);
		item.writeByte(35);
		item.writeString("Use");
		item.writeByte(40);
		item.writeByte(1);
		item.writeShort(10);
		item.writeShort(20);
		item.writeByte(100);
		item.writeShort(2);
		item.writeShort(5);
		item.writeByte(249);
		item.writeByte(3);
		item.writeByte(0);
		item.putTriByte(5);
		item.writeInt(100);
		item.writeByte(1);
		item.putTriByte(6);
		item.writeString("x");
		item.writeByte(0);
		item.putTriByte(4329);
		item.writeInt(7);
		item.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			// copyOf trims the 128-byte buffer at currentPosition, so only the bytes written are
			// stored.
			archives.put(19, 0, 1, Arrays.copyOf(item.buffer, item.currentPosition))
					.put(19, 0, 2, new byte[] { 4, 3, (byte) 232, 0 })
					.put(19, 0, 3, new byte[] { 97, 0, 1, 98, 0, 2, 0 })
					.put(19, 0, 4, new byte[] { 121, 0, 1, 122, 0, 2, 0 })
					.put(19, 0, 5, new byte[] { (byte) 139, 0, 1, (byte) 140, 0, 2, 0 });
			ItemDefinitionsLoader loader = new ItemDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE,
					true, null, archives.open(JS5Archive.idx_19), null);
			ItemDefinitions shell = loader.getItemDefinitions(1);
			assertEquals("Shell", shell.getName());
			assertEquals(1, shell.stackable);
			assertEquals(30, shell.value);
			assertEquals("Use", shell.getInventoryOptions()[0]);
			assertArrayEquals(new short[] { 10 }, shell.originalColours);
			assertArrayEquals(new short[] { 20 }, shell.replacementColours);
			assertEquals(100, shell.getParamIntValue(5, -1));
			assertEquals("x", shell.getParamStringValue(6, null));
			// The params entry written under key 4329 with value 7 is found under 687, not under
			// 4329.
			assertEquals(7, shell.getParamIntValue(687, -1));
			assertEquals(-1, shell.getParamIntValue(4329, -1));
			// An amount of 5 reaches the stack variant recorded for item 2; an amount of 4 falls
			// short, so the item itself comes back.
			assertSame(loader.getItemDefinitions(2), shell.getItemDefs(5));
			assertSame(shell, shell.getItemDefs(4));

			ItemDefinitions noted = loader.getItemDefinitions(3);
			assertEquals("Shell", noted.getName());
			assertEquals(1000, noted.modelScale);
			assertEquals(30, noted.value);
			assertEquals(1, noted.stackable);
			ItemDefinitions lent = loader.getItemDefinitions(4);
			// A lent item has value 0 and is not stackable, yet keeps item 1's colours, params and
			// options, with Discard in the fifth option slot.
			assertEquals(0, lent.value);
			assertEquals(0, lent.stackable);
			assertEquals(1000, lent.modelScale);
			assertArrayEquals(new short[] { 10 }, lent.originalColours);
			assertEquals(100, lent.getParamIntValue(5, -1));
			assertEquals("Use", lent.getInventoryOptions()[0]);
			assertEquals(Tradution.DISCARD.getForLanguage(Language.DEFAULT_LANGUAGE), lent.getInventoryOptions()[4]);

			// A bound item, unlike a lent one, takes the item's stackable.
			ItemDefinitions bound = loader.getItemDefinitions(5);
			assertEquals(0, bound.value);
			assertEquals(1, bound.stackable);
			assertEquals(1000, bound.modelScale);

			// Repeated lookups return the cached object; clear empties the cache, so the next
			// lookup decodes a new definition.
			assertSame(shell, loader.getItemDefinitions(1));
			loader.clear();
			assertNotSame(shell, loader.getItemDefinitions(1));
		}
	}
}
