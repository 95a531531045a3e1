package dorvefen.clientscripts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * Client-script maps, served by the stand-in in archive 17 and decoded by their loader through
 * JS5, read by value and by the key-lookup script ops.
 */
class ClientScriptMapDefsLoaderTest {

	@Test
	void mapsComeFromTheirArchive(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Map 300: int keys, string values, default "d"; an array of 3 whose entry at 9 is
				// past its size and dropped.
				.put(17, 1, 44, new byte[] { 1, 'i', 2, 's', 3, 'd', 0, 7, 0, 3, 0, 3, 0, 0, 'a', 0, 0, 9, 'z', 'z', 0, 0, 2, 'c', 0, 0 })
				// Map 301: default 9; key 5 holds 55.
				.put(17, 1, 45, new byte[] { 4, 0, 0, 0, 9, 6, 0, 1, 0, 0, 0, 5, 0, 0, 0, 55, 0 })) {
			ClientScriptMapDefsLoader.INSTANCE = new ClientScriptMapDefsLoader(archives.open(JS5Archive.idx_17));
			ClientScriptMap map = ClientScriptMapDefsLoader.INSTANCE.getClientScriptMap(300);
			assertEquals("a", map.getStringValue(0));
			assertEquals("d", map.getStringValue(1));
			assertEquals("c", map.getStringValue(2));
			assertSame(map, ClientScriptMapDefsLoader.INSTANCE.getClientScriptMap(300));
			ClientScriptMap numbers = ClientScriptMapDefsLoader.INSTANCE.getClientScriptMap(301);
			assertEquals(55, numbers.getIntValue(5));
			assertEquals(9, numbers.getIntValue(4));

			// The key of "c", then how many keys "a" has.
			ClientScriptContext context = new ClientScriptContext();
			context.intStack[context.intStackPtr++] = 'i';
			context.intStack[context.intStackPtr++] = 300;
			context.intStack[context.intStackPtr++] = 0;
			context.objectStack[context.objectStackPtr++] = "c";
			ClientScriptMap.clientScriptMapLookupKey(context);
			context.objectStack[context.objectStackPtr++] = "a";
			context.intStack[context.intStackPtr++] = 300;
			ClientScriptMapDefsLoader.pushIntArrayLength(context);
			assertEquals(2, context.intStack[0]);
			assertEquals(1, context.intStack[1]);
			assertEquals(2, context.intStackPtr);
		}
	}
}
