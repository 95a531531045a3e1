package dorvefen.animation;

import dorvefen.RsByteBuffer;
import dorvefen.cacheables.Node;

/**
 * A frame map (the bases archive's group frameMapId): the transforms a skeleton's frames can
 * apply, each with its type and the vertex labels it moves. Its bytes are a count byte, then a
 * type byte per transform, then per transform a label count byte and the label bytes. The types
 * are ORIGIN 0, TRANSLATION 1, ROTATION 2, SCALE 3, ALPHA 5, COLOUR 6 and BRIGHTNESS 7.
 */
public class FrameMap extends Node {
	static final int ALPHA = 5;
	static final int COLOUR = 6;
	static final int BRIGHTNESS = 7;

	int frameMapId;
	int count;
	int[] types;
	int[][] labels;

	FrameMap(int frameMapId, byte[] data) {
		this.frameMapId = frameMapId;
		RsByteBuffer buffer = new RsByteBuffer(data);
		this.count = buffer.readUnsignedByte();
		this.types = new int[this.count];
		this.labels = new int[this.count][];
		for (int i = 0; i < this.count; i++) {
			this.types[i] = buffer.readUnsignedByte();
		}
		for (int i = 0; i < this.count; i++) {
			this.labels[i] = new int[buffer.readUnsignedByte()];
			for (int j = 0; j < this.labels[i].length; j++) {
				this.labels[i][j] = buffer.readUnsignedByte();
			}
		}
	}
}
