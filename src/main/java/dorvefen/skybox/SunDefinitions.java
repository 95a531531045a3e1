package dorvefen.skybox;

import dorvefen.RsByteBuffer;

/**
 * A sun of a skybox (config group SUN_DEFINITIONS_GROUP). Opcodes, ending at 0: 1 spriteId
 * (unsigned short, 65535 for none), 2 rotationX, rotationY and rotationZ (shorts), 3 size
 * (unsigned short), 4 colour (24-bit RGB), 5 brightness (byte), 6 hides the sun, 7 minRotation
 * and maxRotation (shorts), 8 speed (unsigned short). Others read nothing.
 */
public class SunDefinitions {
	int spriteId = -1;
	int rotationX;
	int rotationY;
	int rotationZ;
	int size = 256;
	int colour = 0xFFFFFF;
	int brightness = 255;
	boolean visible = true;
	int minRotation;
	int maxRotation;
	int speed;

	SunDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			readValues(buffer, opcode);
		}
	}

	private void readValues(RsByteBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.spriteId = buffer.readUnsignedShort();
			if (this.spriteId == 65535) {
				this.spriteId = -1;
			}
		} else if (opcode == 2) {
			this.rotationX = buffer.readShort();
			this.rotationY = buffer.readShort();
			this.rotationZ = buffer.readShort();
		} else if (opcode == 3) {
			this.size = buffer.readUnsignedShort();
		} else if (opcode == 4) {
			this.colour = buffer.read24BitUnsignedInteger();
		} else if (opcode == 5) {
			this.brightness = buffer.readUnsignedByte();
		} else if (opcode == 6) {
			this.visible = false;
		} else if (opcode == 7) {
			this.minRotation = buffer.readShort();
			this.maxRotation = buffer.readShort();
		} else if (opcode == 8) {
			this.speed = buffer.readUnsignedShort();
		}
	}
}
