package dorvefen.areadefs;

import dorvefen.RsByteBuffer;
import dorvefen.configs.VarsManager;

/**
 * A world-map area label or icon (config group config_36_new). Opcodes, ending at 0: 1 spriteId
 * and 2 hoverSpriteId (big smarts, -1 for none), 3 name (string), 4 textColour and 5
 * hoverTextColour (24-bit RGB), 6 textSize (byte), 7 hides it, 8 varbitId and 9 varpId
 * (unsigned shorts, chosen here: the area shows only while that var is not 0). postDecode gives
 * the hover sprite and colour the plain ones where the data left them unset.
 */
public class AreaDefinitions {
	int areaId;
	AreaDefinitionsLoader areaDefinitionsLoader;
	int spriteId = -1;
	int hoverSpriteId = -1;
	String name;
	int textColour = 0xFFFFFF;
	int hoverTextColour = -1;
	int textSize;
	public boolean visible = true;
	int varbitId = -1;
	int varpId = -1;

	AreaDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.spriteId = buffer.readBigSmart();
			} else if (opcode == 2) {
				this.hoverSpriteId = buffer.readBigSmart();
			} else if (opcode == 3) {
				this.name = buffer.readString();
			} else if (opcode == 4) {
				this.textColour = buffer.read24BitUnsignedInteger();
			} else if (opcode == 5) {
				this.hoverTextColour = buffer.read24BitUnsignedInteger();
			} else if (opcode == 6) {
				this.textSize = buffer.readUnsignedByte();
			} else if (opcode == 7) {
				this.visible = false;
			} else if (opcode == 8) {
				this.varbitId = buffer.readUnsignedShort();
			} else if (opcode == 9) {
				this.varpId = buffer.readUnsignedShort();
			}
		}
	}

	void postDecode() {
		if (this.hoverSpriteId == -1) {
			this.hoverSpriteId = this.spriteId;
		}
		if (this.hoverTextColour == -1) {
			this.hoverTextColour = this.textColour;
		}
	}

	/**
	 * Whether the var the area depends on is set (true when it depends on none).
	 */
	public boolean hasVariableEnabled(VarsManager vars) {
		if (this.varbitId != -1 && vars.getVarbit(this.varbitId, false) == 0) {
			return false;
		}
		return this.varpId == -1 || vars.getVarp(this.varpId) != 0;
	}
}
