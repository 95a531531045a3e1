package dorvefen.worldmap;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A map object's hit boxes: a new node is hit nowhere; once set, a point in either inclusive box
 * hits it, a point outside both does not.
 */
class WorldMapNodeTest {

	@Test
	void hitsAPointInEitherBox() {
		WorldMapNode node = new WorldMapNode(null);
		assertFalse(node.isMouseOverObject(0, 0));
		node.minX1 = 10;
		node.maxX1 = 20;
		node.minY1 = 10;
		node.maxY1 = 12;
		node.minX2 = 14;
		node.maxX2 = 16;
		node.minY2 = 13;
		node.maxY2 = 30;
		assertTrue(node.isMouseOverObject(20, 10));
		assertTrue(node.isMouseOverObject(16, 30));
		assertFalse(node.isMouseOverObject(17, 13));
		assertFalse(node.isMouseOverObject(21, 12));
	}
}
