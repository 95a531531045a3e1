package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.billboard.BillboardDefinitions;
import dorvefen.loadingscreen.ComprressionNode;
import dorvefen.loadingscreen.LoadingScreenData;

/**
 * The groups start-up waits for, as the stand-in serves them by default, read through the classes
 * of start-up stages 1 to 3, 8 to 10: the loading screen and its element, the fonts, the client
 * defaults, the libraries and the chat-text code.
 */
class StartupGroupsTest {

	@Test
	void startupGroupsLoad(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)) {
			JS5 sprites = archives.open(JS5Archive.idx_32);
			BillboardDefinitions.idx13 = archives.open(JS5Archive.idx_13);
			JS5 loadingScreens = archives.open(JS5Archive.idx_33);

			// Stage 1: the loading screen of compression type 0, one sprite element.
			ClientDefaultsConfig.initSprites(sprites);
			LoadingScreenData data = new LoadingScreenData(loadingScreens);
			assertEquals(0, data.getNodes(5).length);
			ComprressionNode[] nodes = data.getNodes(0);
			assertEquals(1, nodes.length);
			assertEquals(-100, nodes[0].secondValue);
			LoadingScreenElement element = new LoadingScreenSpriteElement(data.getElementData(nodes[0].firstValue),
					nodes[0].secondValue, nodes[0].thirdValue, new SceneObjectHelper(sprites, BillboardDefinitions.idx13));
			assertEquals(100, element.getSlot());
			JavaToolkit toolkit = new JavaToolkit(new java.awt.Canvas(), 400, 400);
			OverlayDefinitions.CURRENT_TOOLKIT = toolkit;
			element.draw(toolkit, 400, 400);
			assertNotEquals(0, toolkit.pixels[100 + 80 * 400]);
			assertEquals(0, toolkit.pixels[99 + 80 * 400]);

			// Stages 2 and 3: font 1, the one group both archives hold.
			FontMetricDefinitionsLoader fonts = new FontMetricDefinitionsLoader(sprites, BillboardDefinitions.idx13,
					ClientDefaultsConfig.getMetricsSettings());
			assertEquals(1, fonts.getSpritesIdx13Length());
			assertEquals(1, fonts.loadSpritesIdx13(true));
			fonts.setInterface(1);
			assertEquals(6, FontMetrics.INSTANCE.advances['a']);

			// Stages 8 and 9: the libraries of archive 30, then the client defaults.
			LibraryLoader libraries = new LibraryLoader(archives.open(JS5Archive.idx_30));
			assertEquals(LibraryLoader.LOADED, libraries.loadGraphicsLibraryFile("jaggl"));
			assertEquals(LibraryLoader.MISSING, libraries.loadGraphicsLibraryFile("jagx"));
			ClientDefaultsConfig.decode(archives.open(JS5Archive.idx_28).getData(DefaultsGroup.CLIENT_DEFAULTS_GROUP.id));
			assertArrayEquals(new int[] { 1 }, ClientDefaultsConfig.getMetricsSettings());

			// Stage 10: the chat-text code.
			Huffman huffman = new Huffman(archives.open(JS5Archive.idx_10).getFile("huffman", ""));
			byte[] text = "Hello".getBytes(StandardCharsets.US_ASCII);
			byte[] packed = new byte[10];
			assertEquals(5, huffman.compress(text, 0, 5, packed, 0));
			byte[] unpacked = new byte[5];
			huffman.decompress(packed, 0, unpacked, 0, 5);
			assertArrayEquals(text, unpacked);
		}
	}
}
