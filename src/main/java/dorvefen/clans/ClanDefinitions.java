package dorvefen.clans;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

/**
 * The definition of a clan setting, from the clan-chat group of the config archive: the type of
 * its value ('i' and '1' for ints and booleans) and, for a setting kept in bits of another, that
 * setting's id (baseVar) and its bits, startBit to endBit.
 */
public class ClanDefinitions {

	public char type;
	public int baseVar = -1;
	public int startBit;
	public int endBit;

	/**
	 * Opcode 1: the type, a byte in the client's charset. Opcode 2: baseVar (unsigned short),
	 * startBit and endBit (a byte each). Opcode 0 ends the record.
	 */
	void readValues(RsByteBuffer buffer) {
		try {
			for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
				if (opcode == 1) {
					type = Client.getKeyType(buffer.readByte());
				} else if (opcode == 2) {
					baseVar = buffer.readUnsignedShort();
					startBit = buffer.readUnsignedByte();
					endBit = buffer.readUnsignedByte();
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClanDefinitions.readValues()");
		}
	}
}
