package dorvefen;

/**
 * Holds archives 1 and 24. An instance is one param definition of the config archive, as
 * ClientScriptDecoder loads it: the type of the param's values and the default a lookup of a key
 * with no value of its own returns.
 */
public class ClientScriptValue {

	public static JS5 idx1;
	public static JS5 idx24;

	/**
	 * The type char of the param's values; 's' (115, the string type of ClientScriptMap too) marks
	 * a string param, any other type an int param.
	 */
	public char type;
	public int intValue;
	public String stringValue;

	public boolean isStringValue() {
		return type == 's';
	}

	/**
	 * Opcode 1 is the type, a byte through Client.getKeyType; 2 the default int; 3 the default
	 * string. Opcode 0 ends the definition; any other opcode reads nothing.
	 */
	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				type = Client.getKeyType(buffer.readByte());
			} else if (opcode == 2) {
				intValue = buffer.readInt();
			} else if (opcode == 3) {
				stringValue = buffer.readString();
			}
		}
	}
}
