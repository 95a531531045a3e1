/*
 * Puts two param definitions and one requirement map, built as byte buffers, into config archive 2
 * through StandInArchives, then sets the global decoder and loader on that opened archive before
 * running the map op. Each op call takes a map id and key from the int stack and pushes one
 * result. The result goes to the object stack for a string param and to the int stack otherwise.
 * The three calls therefore leave one string and two ints. The test ends by checking that the
 * loader caches the decoded map.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.clientscripts.ClientScriptContext;

/**
 * Param definitions and a general requirement map in the config archive, served by the stand-in,
 * read by the map script op with each param's type and default.
 */
class GeneralRequirementMapTest {

	@Test
	void mapOpReadsValuesWithTheParamTypeAndDefault(@TempDir Path dir) throws Exception {
		// The group's archiveId serves as the group number inside archive 2, so files 7 and 8 in
		// it are params 7 and 8.
		int params = Js5ConfigGroup.PARAM_GROUP.archiveId;
		RsByteBuffer text = new RsByteBuffer(16);
		text.writeByte(1);
		text.writeByte('s');
		text.writeByte(3);
		text.writeString("none");
		text.writeByte(0);
		RsByteBuffer number = new RsByteBuffer(16);
		number.writeByte(1);
		number.writeByte('i');
		number.writeByte(2);
		number.writeInt(-5);
		number.writeByte(0);
		// Map 3 holds keys 7 and 9 only, so key 8 falls back to its param's default.
		RsByteBuffer map = new RsByteBuffer(32);
		map.writeByte(249);
		map.writeByte(2);
		map.writeByte(1);
		map.putTriByte(7);
		map.writeString("abc");
		map.writeByte(0);
		map.putTriByte(9);
		map.writeInt(42);
		map.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			// Arrays.copyOf trims each buffer to currentPosition, the bytes actually written.
			archives.put(2, params, 7, Arrays.copyOf(text.buffer, text.currentPosition))
					.put(2, params, 8, Arrays.copyOf(number.buffer, number.currentPosition))
					.put(2, Js5ConfigGroup.GENERAL_REQUIREMENT_MAP_GROUP.archiveId, 3,
							Arrays.copyOf(map.buffer, map.currentPosition));
			JS5 configs = archives.open(JS5Archive.idx_2);
			// The op reads these static instances, so both must be set before any call.
			ClientScriptDecoder.INSTANCE = new ClientScriptDecoder(configs);
			GeneralRequirementMapDefsLoader.INSTANCE = new GeneralRequirementMapDefsLoader(configs, true);

			ClientScriptContext context = new ClientScriptContext();
			for (int key : new int[] { 7, 8, 9 }) {
				// Map id 3 sits below the key on the stack; the op consumes both.
				context.intStack[context.intStackPtr++] = 3;
				context.intStack[context.intStackPtr++] = key;
				GeneralRequirementMap.getMapValueOp(context);
			}
			// Key 7 is the only string-typed result, so the object stack holds exactly one entry.
			assertEquals("abc", context.objectStack[0]);
			assertEquals(1, context.objectStackPtr);
			// Key 8 is not in the map: the int param's default. Param 9 has no file: an int param.
			assertEquals(-5, context.intStack[0]);
			// Int results land in call order: key 8 at slot 0, key 9 at slot 1.
			assertEquals(42, context.intStack[1]);
			assertEquals(2, context.intStackPtr);

			// Two lookups of map 3 return one instance, so the loader caches decoded maps.
			assertSame(GeneralRequirementMapDefsLoader.INSTANCE.getMapByIdx(3), GeneralRequirementMapDefsLoader.INSTANCE.getMapByIdx(3));
		}
	}
}
