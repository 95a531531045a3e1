/*
 * Holds one skybox's config values and fills them from an encoded byte stream: readValuesLoop
 * reads opcodes until a zero byte and hands each to readValues, which reads that opcode's payload.
 * Fields start at -1 and type SKY_BOX_T0, so values absent from the stream keep those defaults.
 */
package dorvefen.skybox;

import dorvefen.Typed;
import dorvefen.RsByteBuffer;

public class SkyboxesDefinitions {

	private static boolean isGreaterOrEqual(int i, int j) {
		return i >= j;
	}

	SkyBoxType skyBoxType;

	int[] sunIds;
	int skyBoxFlag;
	int textureId;

	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (isZero(opcode)) {
				break;
			}

			readValues(buffer, opcode);
		}

	}

	void readValues(RsByteBuffer buffer, int opcode) {
		// By the constants, opcode 1 is the texture id (unsigned short), 2 the sun id list, 3 the
		// flag byte, 4 the type code, 5 the model id and 6 a value that is skipped; any other
		// nonzero opcode reads no bytes.
		if (isEqual(constants[1], opcode)) {
			textureId = buffer.readUnsignedShort();
		} else if (isEqual(constants[2], opcode)) {
			// A count byte gives up to 255 sun ids; a count of 0 gives an empty, non-null array.
			sunIds = new int[buffer.readUnsignedByte()];
			for (int index = constants[3]; !isGreaterOrEqual(index, sunIds.length); index++) {
				sunIds[index] = buffer.readUnsignedShort();
			}
		} else if (isEqual(constants[4], opcode)) {
			skyBoxFlag = buffer.readUnsignedByte();
		} else if (isEqual(constants[5], opcode)) {
			skyBoxType = (skyBoxType = (dorvefen.skybox.SkyBoxType) Typed.identify(
					dorvefen.skybox.SkyboxUtils.getSkyboxTypes(), buffer.readUnsignedByte()));
		} else if (isEqual(constants[6], opcode)) {
			modelId = buffer.readBigSmart();
		} else if (isEqual(opcode, constants[7])) {
			// Read and discarded.
			buffer.readBigSmart();
		}

	}

	public static long worldListUpdateTime;
	int modelId;

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static void initConstants() {
		constants = new int[8];
		constants[0] = -" ".length();
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "".length();
		constants[4] = "   ".length();
		constants[5] = " ".length() << (" ".length() << " ".length());
		constants[6] = 0x5b ^ 0x5e;
		constants[7] = "   ".length() << " ".length();
	}

	private static int[] constants;

	static {
		initConstants();
	}

	SkyboxesDefinitions() {
		skyBoxFlag = constants[0];
		textureId = constants[0];
		skyBoxType = dorvefen.skybox.SkyboxUtils.SKY_BOX_T0;
		modelId = constants[0];
	}

	private static boolean isEqual(int i, int j) {
		return i == j;
	}
}
