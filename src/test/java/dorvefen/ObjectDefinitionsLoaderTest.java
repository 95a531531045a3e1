/*
 * Writes an opcode stream for object 300, serves it from temporary archives with a models archive
 * holding only model 5, and decodes it through ObjectDefinitionsLoader. The test then checks the
 * decoded fields, the model-loading checks, caching, and how processChangeOptions affects
 * restricted options.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An object definition in the objects archive, served by the stand-in and decoded by the loader,
 * with its models asked of the models archive.
 */
class ObjectDefinitionsLoaderTest {

	@Test
	void decodesEveryOpcodeCachesAndDropsRestrictedOptions(@TempDir Path dir) throws Exception {
		RsByteBuffer data = new RsByteBuffer(64);
		// Opcode 1, with two entries of a type byte, a count of 1 and a model id short: type 10
		// with model 5, and type 22 with model 6.
		data.writeByte(1);
		data.writeByte(2);
		for (int[] entry : new int[][] { { 10, 5 }, { 22, 6 } }) {
			data.writeByte(entry[0]);
			data.writeByte(1);
			data.writeShort(entry[1]);
		}
		// Each pair is an opcode and its one-byte value.
		for (int[] opcode : new int[][] { { 2, 2 }, { 3, 3 }, { 4, 2 }, { 5, 1 }, { 8, 1 }, { 11, 1 } }) {
			data.writeByte(opcode[0]);
			data.writeByte(opcode[1]);
		}
		// Opcodes 6, 9, 12 and 24 carry no value, 7, 10 and 19 carry a short, 13 carries a count
		// and that many shorts, 14 a string, and the final 0 ends the definition.
		data.writeByte(6);
		data.writeByte(7);
		data.writeShort(12);
		data.writeByte(9);
		data.writeByte(10);
		data.writeShort(-8);
		data.writeByte(12);
		data.writeByte(13);
		data.writeByte(2);
		data.writeShort(40);
		data.writeShort(41);
		data.writeByte(14);
		data.writeString("Open");
		data.writeByte(19);
		data.writeShort(7);
		data.writeByte(24);
		data.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			// Object 300 is stored as group 1, file 44, since 300 = 1 * 256 + 44; model 5 is the
			// only group in archive 7.
			archives.put(16, 1, 44, Arrays.copyOf(data.buffer, data.currentPosition)).put(7, 5, 0, new byte[] { 1 });
			ObjectDefinitionsLoader loader = new ObjectDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE,
					true, archives.open(JS5Archive.idx_16), archives.open(JS5Archive.idx_7));
			ObjectDefinitions object = loader.getObjectDefinitions(300);
			assertEquals(300, object.objectId);
			assertEquals(2, object.sizeX);
			assertEquals(3, object.sizeY);
			assertEquals(2, object.interactionType);
			assertEquals(1, object.clip_type);
			assertTrue(object.changeSpritePoint);
			assertEquals(12, object.mapSpriteId);
			assertEquals(1, object.shadowType);
			assertFalse(object.castShadows);
			assertEquals(-8, object.heightOffset);
			assertEquals(1, object.renderInfoMode);
			assertTrue(object.isTranslucent);
			assertArrayEquals(new int[] { 40, 41 }, object.getModelIds());
			assertArrayEquals(new String[] { "Open", null, null, null, null,
					Tradution.EXAMINE.getForLanguage(Language.DEFAULT_LANGUAGE) }, object.options);
			assertArrayEquals(new int[] { 7, -1, -1, -1, -1, -1 }, object.optionIds);
			assertTrue(object.optionsRestricted);
			// Model 5 is in the models archive, model 6 is not.
			assertTrue(object.finishedLoadingModelsType(10));
			assertFalse(object.finishedLoadingModelsType(22));
			assertTrue(object.finishedLoadingModelsType(11));
			IntegerValue missing = new IntegerValue(-1);
			// objectModelLoaded reports the model it could not find through the IntegerValue it is
			// given, here 6.
			assertFalse(object.objectModelLoaded(missing));
			assertEquals(6, missing.objectId);
			// A second request for 300 returns the cached instance.
			assertSame(object, loader.getObjectDefinitions(300));

			ObjectDefinitions plain = loader.getObjectDefinitions(301);
			// Object 301 has no data, so it keeps the defaults: size 1, no map sprite, shadows
			// cast and no models.
			assertEquals(1, plain.sizeX);
			assertEquals(-1, plain.mapSpriteId);
			assertTrue(plain.castShadows);
			assertNull(plain.getModelIds());

			loader.processChangeOptions(false);
			// After processChangeOptions(false), a fresh fetch of the restricted object has no
			// options or option ids, while 301 still has its examine option.
			ObjectDefinitions restricted = loader.getObjectDefinitions(300);
			assertNull(restricted.options);
			assertNull(restricted.optionIds);
			assertEquals(Tradution.EXAMINE.getForLanguage(Language.DEFAULT_LANGUAGE), loader.getObjectDefinitions(301).options[5]);
		}
	}
}
