package dorvefen.textures;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.JS5Archive;
import dorvefen.StandInArchives;

/**
 * A texture served by the stand-in in archive 9 and turned into pixels by TexturesLoader through
 * JS5: scaled, grey, as floats, and from the default file when the file has none.
 */
class TexturesLoaderTest {

	@Test
	void texturesComeFromTheTextureArchive(@TempDir Path dir) throws Exception {
		byte[] texture = { 0, 2, 0, 1, (byte) 0xFF, (byte) 0xFF, 0, 0, (byte) 0x80, 0, 0, (byte) 0xFF };
		try (StandInArchives archives = new StandInArchives(dir).put(9, 3, 0, texture)) {
			TexturesLoader loader = new TexturesLoader(archives.open(JS5Archive.idx_9));
			assertTrue(loader.isReady(TextureType.T1, 3, 7, null, 0, 0, 0, false));
			assertArrayEquals(new int[] { 0xFFFF0000, 0xFFFF0000, 0x800000FF, 0x800000FF },
					loader.getPixels1(TextureType.T1, 3, 1.0F, 4, 1, false));
			assertArrayEquals(new int[] { 0xFF4C4C4C, 0xFF1C1C1C }, loader.getPixels2(TextureType.T1, 3, 1.0F, 2, 1, true));
			assertArrayEquals(new float[] { 1, 0, 0, 1 }, loader.getPixels3(TextureType.T2, 3, 7, 1.0F, 1, 1, false));
			assertNull(loader.getPixels1(TextureType.T1, 7, 1.0F, 1, 1, false));
		}
	}
}
