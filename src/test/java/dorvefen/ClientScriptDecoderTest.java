/*
 * Writes two param definitions into the PARAM_GROUP group of config archive 2 in a temp directory
 * and decodes them through a ClientScriptDecoder built on that archive. It checks a string param,
 * an int param and an id that was never written, and that decoded values are cached per id until
 * clear() is called.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Param definitions in the config archive, served by the stand-in and decoded by the loader.
 */
class ClientScriptDecoderTest {

	@Test
	void decodesTypeAndDefaultsCachesAndClears(@TempDir Path dir) throws Exception {
		// The string param is built with the buffer's own writers, so its string encoding is the
		// one the decoder reads back; only the written prefix is stored.
		RsByteBuffer text = new RsByteBuffer(16);
		text.writeByte(1);
		text.writeByte('s');
		text.writeByte(3);
		text.writeString("none");
		text.writeByte(0);
		try (StandInArchives archives = new StandInArchives(dir)) {
			archives.put(2, Js5ConfigGroup.PARAM_GROUP.archiveId, 7, Arrays.copyOf(text.buffer, text.currentPosition))
					.put(2, Js5ConfigGroup.PARAM_GROUP.archiveId, 8, new byte[] { 1, 'i', 2, -1, -1, -1, -5, 0 });
			ClientScriptDecoder decoder = new ClientScriptDecoder(archives.open(JS5Archive.idx_2));
			ClientScriptValue param = decoder.decodeCSValues(7);
			assertTrue(param.isStringValue());
			assertEquals("none", param.stringValue);
			assertFalse(decoder.decodeCSValues(8).isStringValue());
			assertEquals(-5, decoder.decodeCSValues(8).intValue);
			// Id 9 has no file, yet a value object still comes back, with a null string.
			assertNull(decoder.decodeCSValues(9).stringValue);
			// A repeat lookup returns the cached object; after clear() the same id is decoded into
			// a new one.
			assertSame(param, decoder.decodeCSValues(7));
			decoder.clear();
			assertNotSame(param, decoder.decodeCSValues(7));
		}
	}
}
