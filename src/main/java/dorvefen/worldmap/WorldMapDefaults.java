/*
 * Decodes the world map defaults record into public fields at construction. The constructor
 * fetches the WORLDMAP_DEFAULT_1 group from the JS5 archive and passes it to readValuesLoop. That
 * loop reads opcode-tagged values until it meets opcode 0. Opcodes 1 to 7 each set one scalar
 * field, and opcodes of 100 and above store an unsigned short in the fontData grid.
 */
package dorvefen.worldmap;

import dorvefen.DefaultsGroup;
import dorvefen.JS5;
import dorvefen.RsByteBuffer;

public class WorldMapDefaults {

	/**
	 * Singleton instance of class.
	 */
	public static WorldMapDefaults INSTANCE;

	public int outlineMode;

	public int mapFlags;

	public int mapAreaId;

	public int textOutlineColor;

	/**
	 * Holds 3, 5, 1, 2, 4, 6, 7 and 100 at indices 0 to 7.
	 */
	private static int[] defaultsConstants;

	/**
	 * A grid of three rows by five columns, built after the static initializer has filled the
	 * constant table.
	 */
	public final int[][] fontData = new int[defaultsConstants[0]][defaultsConstants[1]];

	public int mapOpacity;

	public int mapX;

	public int mapY;

	static {
		initDefaultsConstants();
	}

	public WorldMapDefaults(final JS5 js5) {
		final byte[] data = js5.getData(DefaultsGroup.WORLDMAP_DEFAULT_1.id);

		final RsByteBuffer buffer = new RsByteBuffer(data);

		readValuesLoop(buffer);
	}

	private static boolean intEquals(final int a, final int b) {
		return a == b;
	}

	private static boolean isZero(final int number) {
		return number == 0;
	}

	/**
	 * Read default values via a loop
	 *
	 * @param buffer
	 *            buffer
	 */
	void readValuesLoop(final RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			// Opcode 0 ends the record; until then, each opcode consumes only its own value's
			// bytes.
			if (isZero(opcode)) {
				return;
			}

			// Opcodes 1, 2, 3 and 6 read ints, 4 and 5 read unsigned bytes, and 7 reads an int
			// colour; opcodes 8 to 99 match no branch and read nothing.
			if (intEquals(defaultsConstants[2], opcode)) {
				this.mapAreaId = buffer.readInt();
			} else if (intEquals(opcode, defaultsConstants[3])) {
				this.mapY = buffer.readInt();
			} else if (intEquals(opcode, defaultsConstants[0])) {
				this.mapX = buffer.readInt();
			} else if (intEquals(opcode, defaultsConstants[4])) {
				this.mapOpacity = buffer.readUnsignedByte();
			} else if (intEquals(opcode, defaultsConstants[1])) {
				this.outlineMode = buffer.readUnsignedByte();
			} else if (intEquals(opcode, defaultsConstants[5])) {
				this.mapFlags = buffer.readInt();
			} else if (intEquals(opcode, defaultsConstants[6])) {
				this.textOutlineColor = buffer.readInt();
			} else if (isAtLeast(opcode, defaultsConstants[7])) {
				opcode -= 100;
				// The low three bits of (opcode - 100) pick the row and the remaining bits pick
				// the column; for example, opcode 110 gives 10, which is row 2, column 1.
				this.fontData[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> defaultsConstants[0]] = buffer.readUnsignedShort();
			}
		}
	}

	private static boolean isAtLeast(final int a, final int b) {
		return a >= b;
	}

	private static void initDefaultsConstants() {
		defaultsConstants = new int[8];
		defaultsConstants[0] = "   ".length();
		defaultsConstants[1] = 0x73 ^ 0x76;
		defaultsConstants[2] = " ".length();
		defaultsConstants[3] = " ".length() << " ".length();
		defaultsConstants[4] = " ".length() << (" ".length() << " ".length());
		defaultsConstants[5] = "   ".length() << " ".length();
		defaultsConstants[6] = 0x3b ^ 0x3c;
		defaultsConstants[7] = (0x14 ^ 0xd) << (" ".length() << " ".length());
	}
}
