package dorvefen;

/**
 * What render animations share, from group DEFAULTS_GROUP_2 of the defaults archive: the number
 * of body parts their part offsets and part transforms are given for. Opcodes, ending at 0: 1 the
 * part count (byte). Others read nothing.
 */
public class RenderAnimDefaults {
	public static RenderAnimDefaults INSTANCE;

	int partCount;

	public RenderAnimDefaults(JS5 defaults) {
		RsByteBuffer buffer = new RsByteBuffer(defaults.getData(DefaultsGroup.DEFAULTS_GROUP_2.id));
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.partCount = buffer.readUnsignedByte();
			}
		}
	}
}
