package dorvefen;

/**
 * A graphic (spot animation) from archive 21, split by GRAPHICS_CONFIG_GROUP. Opcodes, ending at
 * 0: 1 modelId and 2 animationId (big smarts, -1 for none), 3 scaleXZ and 4 scaleY (unsigned
 * shorts, 128 being 1), 5 rotation (unsigned short), 6 ambient and 7 contrast (bytes), 40
 * recolours and 41 retextures (a count byte, then per pair the original and the replacement as
 * unsigned shorts). Others read nothing.
 */
public class GraphicsDefinitions {
	int graphicsId;
	GraphicsDefinitionsLoader loader;
	int modelId = -1;
	public int animationId = -1;
	int scaleXZ = 128;
	int scaleY = 128;
	int rotation;
	int ambient;
	int contrast;
	short[] originalColours;
	short[] replacementColours;
	short[] originalTextures;
	short[] replacementTextures;

	GraphicsDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.modelId = buffer.readBigSmart();
			} else if (opcode == 2) {
				this.animationId = buffer.readBigSmart();
			} else if (opcode == 3) {
				this.scaleXZ = buffer.readUnsignedShort();
			} else if (opcode == 4) {
				this.scaleY = buffer.readUnsignedShort();
			} else if (opcode == 5) {
				this.rotation = buffer.readUnsignedShort();
			} else if (opcode == 6) {
				this.ambient = buffer.readUnsignedByte();
			} else if (opcode == 7) {
				this.contrast = buffer.readUnsignedByte();
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte();
				this.originalColours = new short[count];
				this.replacementColours = new short[count];
				for (int i = 0; i < count; i++) {
					this.originalColours[i] = (short) buffer.readUnsignedShort();
					this.replacementColours[i] = (short) buffer.readUnsignedShort();
				}
			} else if (opcode == 41) {
				int count = buffer.readUnsignedByte();
				this.originalTextures = new short[count];
				this.replacementTextures = new short[count];
				for (int i = 0; i < count; i++) {
					this.originalTextures[i] = (short) buffer.readUnsignedShort();
					this.replacementTextures[i] = (short) buffer.readUnsignedShort();
				}
			}
		}
	}

	/**
	 * True when the graphic has no model or its model can be read; asks for it otherwise.
	 */
	public boolean isReadyOrDownload() {
		if (this.modelId == -1) {
			return true;
		}
		synchronized (this.loader.idx7) {
			return this.loader.idx7.requestDownload(this.modelId, 0);
		}
	}
}
