package dorvefen;

/**
 * The identity kits a new body starts with, from group DEFAULTS_GROUP_3 of the defaults archive.
 * Opcodes, ending at 0: 1 a body part count byte, then per part the male and the female kit id
 * (unsigned shorts, 65535 for none). Others read nothing.
 */
public class IdkDefaults {
	int[] maleKits = new int[0];
	int[] femaleKits = new int[0];

	public IdkDefaults(JS5 defaults) {
		RsByteBuffer buffer = new RsByteBuffer(defaults.getData(DefaultsGroup.DEFAULTS_GROUP_3.id));
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				int count = buffer.readUnsignedByte();
				this.maleKits = new int[count];
				this.femaleKits = new int[count];
				for (int i = 0; i < count; i++) {
					this.maleKits[i] = kit(buffer.readUnsignedShort());
					this.femaleKits[i] = kit(buffer.readUnsignedShort());
				}
			}
		}
	}

	private static int kit(int id) {
		return id == 65535 ? -1 : id;
	}
}
