package dorvefen.hitlook;

import dorvefen.RsByteBuffer;

/**
 * How a hitmark looks (config group HIT_LOOK_GROUP); its sprites come from the loader's sprite
 * archive. Opcodes, ending at 0: 1 backgroundSpriteId, 2 iconSpriteId, 3 leftSpriteId, 4
 * middleSpriteId, 5 rightSpriteId, 6 fontId (big smarts, -1 for none), 7 textColour (24-bit RGB),
 * 8 textFormat (string), 9 duration in client cycles (unsigned short), 10 horizontalOffset
 * (short). Others read nothing.
 */
public class HitLookDefinitions {
	HitLookDefinitionsLoader hitLookDefsLoader;
	int backgroundSpriteId = -1;
	int iconSpriteId = -1;
	int leftSpriteId = -1;
	int middleSpriteId = -1;
	int rightSpriteId = -1;
	int fontId = -1;
	int textColour = 0xFFFFFF;
	String textFormat = "";
	int duration = 70;
	int horizontalOffset;

	HitLookDefinitions() {
	}

	void decode(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.backgroundSpriteId = buffer.readBigSmart();
			} else if (opcode == 2) {
				this.iconSpriteId = buffer.readBigSmart();
			} else if (opcode == 3) {
				this.leftSpriteId = buffer.readBigSmart();
			} else if (opcode == 4) {
				this.middleSpriteId = buffer.readBigSmart();
			} else if (opcode == 5) {
				this.rightSpriteId = buffer.readBigSmart();
			} else if (opcode == 6) {
				this.fontId = buffer.readBigSmart();
			} else if (opcode == 7) {
				this.textColour = buffer.read24BitUnsignedInteger();
			} else if (opcode == 8) {
				this.textFormat = buffer.readString();
			} else if (opcode == 9) {
				this.duration = buffer.readUnsignedShort();
			} else if (opcode == 10) {
				this.horizontalOffset = buffer.readShort();
			}
		}
	}
}
