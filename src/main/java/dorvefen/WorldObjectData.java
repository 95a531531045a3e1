/*
 * Decodes a placed object's type, rotation and optional transform from a buffer. In the untyped
 * layout both type and rotation come from bits of the packed value. In the typed layout, type is
 * masked from the packed value and rotation is read as the next byte. One packed bit decides
 * whether a WorldObjectAdditionalData follows, and both public constructors ask for its compact
 * form.
 */
package dorvefen;

public class WorldObjectData
{

	private WorldObjectAdditionalData objectAdditionalData;
	private static int[] constants;

	static
	{
		initConstants();
	}
	public WorldObjectAdditionalData getObjectAdditionalData()
	{
		return objectAdditionalData;
	}

	private WorldObjectData(RsByteBuffer buffer, int packed, boolean typed, boolean flag)
	{
		int additionalDataFlag;
		if ((packed & constants[2]) != 0)
		{
			additionalDataFlag = constants[1];
		}
		else
		{
			additionalDataFlag = constants[0];
		}
		int hasAdditionalData = additionalDataFlag;
		if (typed)
		{
			type = packed & constants[3];
			rotation = buffer.readUnsignedByte();
		}
		else
		{
			type = packed >> constants[4] & constants[5];
			// Rotation is the two low bits, 0 to 3; for example, a packed value of 6 gives 2.
			rotation = packed & constants[6];
		}
		// Stays null when the packed bit is clear, and the getter then returns null.
		objectAdditionalData = null;
		if (hasAdditionalData != 0)
		{
			objectAdditionalData = new WorldObjectAdditionalData(buffer, flag);
		}
	}

	/**
	 * Reads the packed byte itself and uses the untyped layout.
	 */
	public WorldObjectData(RsByteBuffer buffer)
	{
		this(buffer, constants[0] != 0);
	}
	public int getRotation()
	{
		return rotation;
	}

	private WorldObjectData(RsByteBuffer buffer, boolean flagA, boolean flagB)
	{
		this(buffer, buffer.readUnsignedByte(), flagA, flagB);
	}

	public WorldObjectData(RsByteBuffer buffer, int packed, boolean typed)
	{
		this(buffer, packed, typed, constants[1] != 0);
	}

	public int getType()
	{
		return type;
	}

	private int type;

	private int rotation;

	private WorldObjectData(RsByteBuffer buffer, boolean flag)
	{
		this(buffer, flag, constants[1] != 0);
	}

	private static void initConstants()
	{
		constants = new int[7];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 1 << (4 ^ 3);
		constants[3] = 0x77 + 100 - 0x6A + 14;
		constants[4] = 1 << 1;
		constants[5] = (0x8E ^ 0xA3) << (1 << 1) ^ 0x3B + 0xA6 - 0xA3 + 0x6D;
		constants[6] = 3;

	}
}
