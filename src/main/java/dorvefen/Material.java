/*
 * Decodes one material definition from a byte buffer into public fields, choosing between two
 * binary layouts by a leading version byte. decodeRS3 records the id, reads that byte and passes
 * the rest of the buffer to decode1 for version 0 or decode2 for any other value. Both read
 * strictly in sequence, so every read, including those whose values are thrown away, must stay in
 * its place for later fields to line up. A static table of masks and small values, filled once at
 * class load, is shared by all methods, and the constructor's defaults remain for anything a
 * layout does not read.
 */
package dorvefen;

public class Material {
	/**
	 * Fixed table used by every method: index 0 is 0, 1 is -1, 7 and 8 are 1 and 2, 11 is the
	 * 3-bit mask 7, 12 is the shift 3, and the others are single bits from 1 << 3 up to 1 << 17.
	 */
	private static int[] constants;

	private static void initConstants() {
		constants = new int[21];
		constants[0] = 0;
		constants[1] = -1;
		constants[2] = 1 << 6;
		constants[3] = 1 << 7;
		constants[4] = 1 << 8;
		constants[5] = 1 << 9;
		constants[6] = 1 << 10;
		constants[7] = 1;
		constants[8] = 1 << 1;
		constants[9] = 1 << 3;
		constants[10] = 1 << 4;
		constants[11] = 7;
		constants[12] = 3;
		constants[13] = 1 << 11;
		constants[14] = 1 << 5;
		constants[15] = 1 << 12;
		constants[16] = 1 << 13;
		constants[17] = 1 << 14;
		constants[18] = 1 << 15;
		constants[19] = 1 << 16;
		constants[20] = 1 << 17;

	}

	static {
		initConstants();
	}

	/**
	 * Returns false only for format 1 or 7 and true for any other value; for example 3 passes both
	 * inequality checks and yields true.
	 */
	public static boolean hasAlpha(final int format) {
		if (notEqual(format, constants[7]) && notEqual(constants[11], format)) {
			return constants[7] != 0;
		}
		return constants[0] != 0;
	}

	private static boolean isZero(final int i) {
		return i == 0;
	}

	private static boolean isNonZero(final int i) {
		return i != 0;
	}

	private static boolean isEqual(final int first, final int second) {
		return first == second;
	}

	private static boolean notEqual(final int first, final int second) {
		return first != second;
	}

	private static boolean isSame(final Object first, final Object second) {
		return first == second;
	}

	public int id;
	public int textureId;
	public boolean textured;
	public boolean fliped;
	public float speedHorizontal;
	public float speedVertical;
	public int textureParam;

	public BlendingType blending;
	public byte blendingMode;
	public byte shadowFactor;
	public short color;
	public int size;
	public boolean detailsOnly;
	public boolean terrainsOnly;

	public byte repeatS;
	public byte repeatT;
	public boolean cubiod;

	public byte effectId;
	public byte effectParam1;
	public int effectParam2;
	public byte effectCombine;

	public byte mipmapping;

	public byte brightness;

	public boolean hdr;

	/**
	 * Reads the version-0 layout: a skipped byte, a size code, then a flag word whose bits 1, 2, 8
	 * and 16 decide which optional ints follow, then repeat, rotation, blending, scroll and effect
	 * sections in that fixed order.
	 */
	private void decode1(final RsByteBuffer data) {
		data.readUnsignedByte();
		final int size = data.readUnsignedByte();
		this.size = getSize(size);
		final int configs = data.readInt();
		textured = (isNonZero(configs & constants[7]) ? constants[7] : constants[0]) != 0;
		final int flag8 = isNonZero(configs & constants[8]) ? constants[7] : constants[0];
		final int flag9 = isNonZero(configs & constants[9]) ? constants[7] : constants[0];
		cubiod = (isNonZero(configs & constants[10]) ? constants[7] : constants[0]) != 0;
		// With neither bit 1 nor bit 16 set, textureId keeps -1 from the constructor.
		if (textured || cubiod) {
			textureId = data.readInt();
		}
		if (isNonZero(flag9) || isNonZero(flag8)) {
			textureParam = data.readInt();
		}
		final byte textureRepeat = (byte) data.readUnsignedByte();
		// The low three bits give repeatS and bits 3 to 5 give repeatT, so 26 yields 2 and 3;
		// masking after the shift drops any sign bits left by the byte cast.
		repeatS = (byte) (textureRepeat & constants[11]);
		repeatT = (byte) ((textureRepeat >> constants[12]) & constants[11]);
		final int textureRotation = data.readInt();
		final int useTextureRotate = isNonZero(textureRotation & constants[13]) ? constants[7] : constants[0];
		// Bit 16 of the rotation word adds two floats here, and bit 2048 adds three more after
		// blending; both sets are only skipped.
		if (isNonZero(textureRotation & constants[10])) {
			data.readFloat();
			data.readFloat();
		}
		if (isNonZero(flag8)) {
			data.readFloat();
		}
		hdr = (isEqual(data.readUnsignedByte(), constants[7]) ? constants[7] : constants[0]) != 0;
		data.readUnsignedByte();
		blending = BlendingType.getType(data.readUnsignedByte());
		// The mode byte is present only for BLENDING_1, so for any other type blendingMode stays
		// -1.
		if (isSame(blending, BlendingType.BLENDING_1)) {
			blendingMode = (byte) data.readUnsignedByte();
		}

		if (isNonZero(useTextureRotate)) {
			data.readFloat();
			data.readFloat();
			data.readFloat();
		}
		final int textureScope = data.readUnsignedByte();
		if (isNonZero(textureScope & constants[7])) {
			// Scales the unsigned short so that 32767 maps to 127/64, about 1.98, and 0 maps to 0.
			speedHorizontal = data.readUnsignedShort() * 127.0f / 32767.0f / 64.0f; // uFactor
		}
		if (isNonZero(textureScope & constants[8])) {
			speedVertical = data.readUnsignedShort() * 127.0f / 32767.0f / 64.0f; // vFactor
		}
		final int effectFlag = data.readUnsignedByte();
		// The effect block is present only when this byte equals 1; any other value ends the read
		// with the constructor defaults kept.
		if (isEqual(effectFlag, constants[7])) {
			effectId = (byte) data.readUnsignedByte();
			effectParam1 = (byte) data.readUnsignedByte();
			effectParam2 = data.readInt();
			effectCombine = (byte) data.readUnsignedByte(); // combine value
			data.readUnsignedByte();
			mipmapping = (byte) data.readUnsignedByte();
			terrainsOnly = (isEqual(data.readUnsignedByte(), constants[7]) ? constants[7] : constants[0]) != 0;
			detailsOnly = (isEqual(data.readUnsignedByte(), constants[7]) ? constants[7] : constants[0]) != 0;
			brightness = (byte) data.readUnsignedByte();
			shadowFactor = (byte) data.readUnsignedByte();
			color = (short) data.readUnsignedShort();
		}
	}

	/**
	 * Reads the layout for any non-zero version, where one flag word decides which optional values
	 * follow; each absent value keeps its default.
	 */
	void decode2(final RsByteBuffer data) {
		final int configs = data.readInt();
		final int flag13 = isNonZero(configs & constants[13]) ? constants[7] : constants[0];
		if (isNonZero(configs & constants[14])) {
			textured = (constants[7] != 0);
			data.readUnsignedByte();
			textureId = data.readInt();
		}
		// Bit 64 is tested twice, here for a byte and an int and again below for one float, so
		// both reads depend on the same bit.
		if (isNonZero(configs & constants[2])) {
			data.readUnsignedByte();
			data.readInt();
		}
		if (isNonZero(configs & constants[3])) {
			data.readUnsignedByte();
			data.readInt();
		}
		if (isNonZero(configs & constants[15])) {
			data.readFloat();
		}
		if (isNonZero(configs & constants[16])) {
			data.readFloat();
		}
		if (isNonZero(configs & constants[17])) {
			data.readFloat();
		}
		if (isNonZero(configs & constants[18])) {
			data.readInt();
		}
		if (isNonZero(configs & constants[2])) {
			data.readFloat();
		}
		// Bit 2048 was captured at the start, but its three floats only appear at this point in
		// the stream.
		if (isNonZero(flag13)) {
			data.readFloat();
			data.readFloat();
			data.readFloat();
		}
		if (isNonZero(configs & constants[19])) {
			data.readFloat();
		}
		if (isNonZero(configs & constants[20])) {
			data.readFloat();
		}
		if (isNonZero(configs & constants[4])) {
			speedHorizontal = data.readUnsignedShort() * 127.0f / 32767.0f / 64.0f; // uFactor
		}
		if (isNonZero(configs & constants[5])) {
			speedVertical = data.readUnsignedShort() * 127.0f / 32767.0f / 64.0f; // vFactor
		}

		final byte textureRepeat = (byte) data.readUnsignedByte();
		repeatS = (byte) (textureRepeat & constants[11]);
		repeatT = (byte) ((textureRepeat >> constants[12]) & constants[11]);
		data.readUnsignedByte();
		final int textureMode = data.readUnsignedByte();
		// Mode 1 sets detailsOnly and mode 2 sets terrainsOnly; any other value sets neither.
		if (isEqual(textureMode, constants[7])) {
			detailsOnly = constants[7] != 0;
		} else {
			if (isEqual(textureMode, constants[8])) {
				terrainsOnly = constants[7] != 0;
			}
		}

		blending = BlendingType.getType(data.readUnsignedByte());
		if (isSame(BlendingType.BLENDING_1, blending)) {
			blendingMode = (byte) data.readUnsignedByte();
		}
		color = (short) data.readUnsignedShort();
		final int size = data.readUnsignedByte();

		this.size = getSize(size);
	}

	/**
	 * Any non-zero version byte goes to decode2, including one above 127, which turns negative
	 * after the cast but stays non-zero.
	 */
	void decodeRS3(final int id, final RsByteBuffer data) {
		this.id = id;
		final byte version = (byte) data.readUnsignedByte();
		if (isZero(version)) {
			decode1(data);
		} else {
			decode2(data);
		}
	}

	/**
	 * Maps codes 0 through 4 to 64, 128, 256, 512 and 1024, doubling each step; any other code,
	 * such as 5, gives -1.
	 */
	private static int getSize(int size) {
		switch (size) {
		case 0:
			return constants[2];
		case 1:
			return constants[3];
		case 2:
			return constants[4];
		case 3:
			return constants[5];
		case 4:
			return constants[6];
		}
		return constants[1];
	}

	/**
	 * Ids and blending mode default to -1, flags to false, counters to 0 and blending to
	 * BLENDING_0; size and id are not set here and stay 0 until decoded.
	 */
	public Material() {
		detailsOnly = constants[0] != 0;
		terrainsOnly = constants[0] != 0;
		hdr = constants[0] != 0;
		textured = constants[0] != 0;
		blending = BlendingType.BLENDING_0;
		blendingMode = (byte) constants[1];
		shadowFactor = (byte) constants[1];
		repeatS = (byte) constants[0];
		repeatT = (byte) constants[0];
		effectId = (byte) constants[0];
		effectParam1 = (byte) constants[0];
		mipmapping = (byte) constants[0];
		brightness = (byte) constants[0];
		effectCombine = (byte) constants[0];
		speedHorizontal = 0.0f;
		speedVertical = 0.0f;
		textureId = constants[1];
		textureParam = constants[1];
		effectParam2 = constants[0];
		color = (short) constants[0];
		cubiod = constants[0] != 0;
	}

}
