package dorvefen.animation;

import dorvefen.RsByteBuffer;

/**
 * One frame of the old frame format (a file of a frames1 group). Byte 0 is skipped, bytes 1-2
 * are the frame map id (Frame1Collection reads them), then a count byte and per transform used:
 * the transform's index in the frame map, a byte whose bits 1, 2 and 4 say which of x, y and z
 * follow, and those values as signed shorts (0 when absent). A frame that uses an alpha, colour
 * or brightness transform of its map says so in the three flags.
 */
public class AnimationFrame {
	FrameMap frameMap;
	int[] transforms;
	int[] x;
	int[] y;
	int[] z;
	boolean modifiesAlpha;
	boolean modifiesColour;
	boolean modifiesBrightness;

	AnimationFrame(byte[] data, FrameMap frameMap) {
		this.frameMap = frameMap;
		RsByteBuffer buffer = new RsByteBuffer(data);
		buffer.currentPosition = 3;
		int count = buffer.readUnsignedByte();
		this.transforms = new int[count];
		this.x = new int[count];
		this.y = new int[count];
		this.z = new int[count];
		for (int i = 0; i < count; i++) {
			int transform = buffer.readUnsignedByte();
			int present = buffer.readUnsignedByte();
			this.transforms[i] = transform;
			if ((present & 1) != 0) {
				this.x[i] = buffer.readShort();
			}
			if ((present & 2) != 0) {
				this.y[i] = buffer.readShort();
			}
			if ((present & 4) != 0) {
				this.z[i] = buffer.readShort();
			}
			int type = frameMap.types[transform];
			if (type == FrameMap.ALPHA) {
				this.modifiesAlpha = true;
			} else if (type == FrameMap.COLOUR) {
				this.modifiesColour = true;
			} else if (type == FrameMap.BRIGHTNESS) {
				this.modifiesBrightness = true;
			}
		}
	}
}
