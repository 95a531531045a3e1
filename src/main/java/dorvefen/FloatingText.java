package dorvefen;

import dorvefen.cacheables.Node;

/**
 * A text shown over a tile of the scene until a frame (Client.floatingTexts): on plane, at the
 * centre of tile (tileX, tileY), size up from the ground, in the 24-bit colour.
 */
public class FloatingText extends Node {
	int plane;
	int tileX;
	int tileY;
	int size;
	String text;
	int colour;
	/**
	 * The Client.FRAME_COUNT from which on the text is gone.
	 */
	int endFrame;

	FloatingText(int plane, int tileX, int tileY, int size, String text, int colour, int endFrame) {
		this.plane = plane;
		this.tileX = tileX;
		this.tileY = tileY;
		this.size = size;
		this.text = text;
		this.colour = colour;
		this.endFrame = endFrame;
	}

	/**
	 * Takes the text off the scene.
	 */
	void cleanup() {
		this.remove();
	}
}
