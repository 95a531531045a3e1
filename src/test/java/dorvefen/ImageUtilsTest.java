package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sprites in both formats, served by the stand-in in the sprite archive and decoded by ImageUtils
 * through JS5.
 */
class ImageUtilsTest {

	@Test
	void spritesComeFromTheSpriteArchive(@TempDir Path dir) throws Exception {
		byte[] indexed = {
				// Row-major indices 1 and 2, then palette entries red and black (stored as 1).
				0, 1, 2, (byte) 0xFF, 0, 0, 0, 0, 0,
				// 2x1 bounds, palette of 3, margins 0, size 2x1, then one frame of format 0.
				0, 2, 0, 1, 2, 0, 0, 0, 0, 0, 2, 0, 1, 0, 1 };
		// Format 1, 1x1 with alpha: magenta is transparent, then alpha 0x80.
		byte[] direct = { 0, 1, 0, 1, 0, 1, (byte) 0xFF, 0, (byte) 0xFF, (byte) 0x80, (byte) 0x80, 1 };
		try (StandInArchives archives = new StandInArchives(dir).put(8, 4, 0, indexed).put(8, 5, 0, direct)) {
			JS5 sprites = archives.open(JS5Archive.idx_8);
			Image image = ImageUtils.loadFirst(sprites, 4);
			assertEquals(2, image.getWidth());
			assertArrayEquals(new int[] { 0xFFFF0000, 0xFF000001 }, image.argb(false));
			assertArrayEquals(new int[] { 0x80000000 }, ImageUtils.loadFirst(sprites, 5, 0).argb(false));
		}
	}
}
