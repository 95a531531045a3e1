package dorvefen.entity.npc;

import dorvefen.JS5;
import dorvefen.RsByteBuffer;

/**
 * One NPC definition as NPCDefinitionsLoader decodes it from the npcs archive: its body models,
 * its render animation and its options.
 *
 * The opcodes, each followed by its payload; 0 ends the definition:
 * <pre>
 *  1     model ids: a count byte, then that many big smarts
 *  2     renderEmote, the render animation id (big smart)
 *  3-7   options[opcode - 3] (string)
 *  8     optionsRestricted = true
 * </pre>
 * Any other opcode reads nothing.
 */
public class NPCDefinitions {

	int npcId;
	NPCDefinitionsLoader npcDefsLoader;
	/**
	 * Six slots, the loader's template; opcodes fill the first five.
	 */
	String[] options;
	boolean optionsRestricted;
	int[] modelIds;
	/**
	 * -1 for none.
	 */
	public int renderEmote = -1;

	public void setOptions(String[] options) {
		this.options = options;
	}

	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				modelIds = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < modelIds.length; i++) {
					modelIds[i] = buffer.readBigSmart();
				}
			} else if (opcode == 2) {
				renderEmote = buffer.readBigSmart();
			} else if (opcode >= 3 && opcode < 8) {
				options[opcode - 3] = buffer.readString();
			} else if (opcode == 8) {
				optionsRestricted = true;
			}
		}
	}

	/**
	 * A restricted NPC has no options while the loader's changeOptions flag is off; that is why
	 * the loader flushes its caches when the flag changes.
	 */
	void postDecode() {
		if (optionsRestricted && !npcDefsLoader.isChangeOptions()) {
			options = null;
		}
	}

	/**
	 * True once every body model is in the models archive (true when there are none). Each model
	 * not yet in is asked for, all of them in one call.
	 */
	public boolean finishedLoadingModels() {
		if (modelIds == null) {
			return true;
		}
		boolean loaded = true;
		JS5 models = npcDefsLoader.getModelsJS5();
		for (int id : modelIds) {
			if (!models.requestDownload(id, 0)) {
				loaded = false;
			}
		}
		return loaded;
	}
}
