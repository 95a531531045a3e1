package dorvefen.animation;

import dorvefen.RsByteBuffer;

/**
 * One curve of a frames2 collection: its key frames, an unsigned short count and then per key
 * frame its frame id (unsigned short) and its value (float). The layout is the same for every
 * collection version.
 */
public class Frames2Data {
	int[] keyFrames;
	float[] values;

	Frames2Data() {
	}

	void decode(RsByteBuffer buffer, int version) {
		int count = buffer.readUnsignedShort();
		this.keyFrames = new int[count];
		this.values = new float[count];
		for (int i = 0; i < count; i++) {
			this.keyFrames[i] = buffer.readUnsignedShort();
			this.values[i] = buffer.readFloat();
		}
	}
}
