package dorvefen;

/**
 * One client-script int var's definition: its type char ('1' for a var that holds -1, 0 or 1)
 * and its varType, 0 for a var kept in preferences2.dat across restarts (LoadStage flags those
 * for VarsManager's save and load). Read by ClientScriptVarDefinitionsLoader.
 */
public class ClientScriptVarDefinitions {

	public char type;
	public int varType;

	/**
	 * Reads opcode-prefixed fields until opcode 0, which ends the record.
	 */
	void readValues(RsByteBuffer buffer) {
		try {
			for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
				decode(buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClientScriptVarDefinitions.readValues()");
		}
	}

	/**
	 * Opcode 1 maps a signed byte to type through Client.getKeyType, as VarbitDefinitionsOld's
	 * opcode 1 does; opcode 2 reads varType as an unsigned byte. Any other opcode reads nothing.
	 */
	void decode(RsByteBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.type = Client.getKeyType(buffer.readByte());
		} else if (opcode == 2) {
			this.varType = buffer.readUnsignedByte();
		}
	}
}
