package dorvefen;

/**
 * An underlay: the ground under the overlays (config group UNDERLAY_GROUP). Opcodes, ending at 0,
 * in the overlay's manner: 1 colour (24-bit RGB), 2 texture (unsigned short, 65535 for none), 3
 * scale (unsigned short, stored a quarter of the scale), 4 clears blockShadow. Others read
 * nothing.
 */
public class UnderlayDefinitions {
	int colour;
	int texture = -1;
	int scale = 512;
	boolean blockShadow = true;

	UnderlayDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.colour = buffer.read24BitUnsignedInteger();
			} else if (opcode == 2) {
				this.texture = buffer.readUnsignedShort();
				if (this.texture == 65535) {
					this.texture = -1;
				}
			} else if (opcode == 3) {
				this.scale = buffer.readUnsignedShort() << 2;
			} else if (opcode == 4) {
				this.blockShadow = false;
			}
		}
	}
}
