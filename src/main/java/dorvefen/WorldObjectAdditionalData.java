/*
 * Holds an object's rotation, translation and scale, read from a buffer either as three full
 * structures or in a compact form driven by a header byte. It supports copying, composing with
 * another transform and inverting. The static flags table is filled before any instance exists. It
 * supplies both the header bit masks tested by readCompactForm and the true and false results
 * returned by equals.
 */
package dorvefen;

public class WorldObjectAdditionalData
{

	public Vector3 scale;
	public Vector3 position;
	public Quaternion quaternion;
	/**
	 * flags[0] is 1 and flags[8] is 0, so these give true and false. Instances are equal only when
	 * rotation, position and scale all match.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return flags[0] != 0;
		}
		else if (other == null || getClass() != other.getClass())
		{
			return flags[8] != 0;
		}
		else
		{
			WorldObjectAdditionalData that = (WorldObjectAdditionalData) other;
			return quaternion.equals(that.quaternion) && position.equals(that.position) && scale.equals(that.scale) ? flags[0] != 0 : flags[8] != 0;
		}
	}
	/**
	 * Entries 0 through 7 are each a single set bit, tested against the compact header byte, and
	 * entry 8 is zero.
	 */
	private static int[] flags;

	static
	{
		initFlags();
	}

	/**
	 * Inverts the transform: the rotation is normalized and conjugated, and the negated position
	 * is rotated by it. A zero scale component becomes infinity here.
	 */
	public final void finalizeTransformation()
	{
		quaternion.normalize();
		quaternion.x = -quaternion.x;
		quaternion.y = -quaternion.y;
		quaternion.z = -quaternion.z;
		position.negate();
		position.applyQuaternion(quaternion);
		// A scale of 2 becomes 0.5.
		scale.x = 1.0F / scale.x;
		scale.y = 1.0F / scale.y;
		scale.z = 1.0F / scale.z;
	}
	@Override
	public String toString()
	{
		return "[" + quaternion.toString() + "|" + position.toString() + "|" + scale.toString() + "]";
	}

	private static void initFlags()
	{
		flags = new int[9];
		flags[0] = 1;
		flags[1] = 1 << 1;
		flags[2] = 1 << (1 << 1);
		flags[3] = 1 << 3;
		flags[4] = 1 << (1 << (1 << 1));
		flags[5] = 1 << (1 << (3 << 1) ^ 0x78 ^ 0x3d);
		flags[6] = 1 << (3 << 1);
		flags[7] = 1 << (0x12 ^ 0x15);
		flags[8] = 0;
	}

	public void copyFrom(WorldObjectAdditionalData other)
	{
		quaternion.set(other.quaternion);
		position.set(other.position);
		scale.set(other.scale);
	}
	public WorldObjectAdditionalData(RsByteBuffer buffer, boolean compact)
	{
		initializeFromBuffer(buffer, compact);
	}

	void initializeFromBuffer(RsByteBuffer buffer, boolean compact)
	{
		if (compact)
		{
			readCompactForm(buffer);
		}
		else
		{
			quaternion = new Quaternion(buffer);
			position = new Vector3(buffer);
			scale = new Vector3(buffer);
		}
	}

	/**
	 * Composes this transform with other. The position is rotated by other's rotation before
	 * other's translation is added; for example, with an identity rotation, (1,0,0) plus (0,2,0)
	 * gives (1,2,0).
	 */
	public final void applyTransformation(WorldObjectAdditionalData other)
	{
		quaternion.multiply(other.quaternion);
		position.applyQuaternion(other.quaternion);
		position.add(other.position);
		scale.multiply(other.scale);
	}
	/**
	 * Scale starts at 1 on every axis, so an unchanged instance does not resize the object.
	 */
	public WorldObjectAdditionalData()
	{
		quaternion = new Quaternion();
		position = new Vector3();
		scale = new Vector3(1.0F, 1.0F, 1.0F);
	}
	public WorldObjectAdditionalData(WorldObjectAdditionalData other)
	{
		// Allocates the components first so that copyFrom has targets to set.
		this();
		copyFrom(other);
	}

	// header bits select which rotation, translation and scale components follow
	void readCompactForm(RsByteBuffer buffer)
	{
		int header = buffer.readUnsignedByte();
		float qx = 0.0F;
		float qy = 0.0F;
		float qz = 0.0F;
		// With the rotation bit clear, the quaternion stays (0,0,0,1), the identity.
		float qw = 1.0F;
		if ((header & flags[0]) != 0)
		{
			// Each signed short is divided by 32768, giving a range of -1 up to just under 1; for
			// example, 16384 reads as 0.5.
			qx = buffer.readShort() / 32768.0F;
			qy = buffer.readShort() / 32768.0F;
			qz = buffer.readShort() / 32768.0F;
			qw = buffer.readShort() / 32768.0F;
		}
		quaternion = new Quaternion(qx, qy, qz, qw);
		float px = 0.0F;
		float py = 0.0F;
		float pz = 0.0F;
		if ((header & flags[1]) != 0)
		{
			px = buffer.readShort();
		}
		if ((header & flags[2]) != 0)
		{
			py = buffer.readShort();
		}
		if ((header & flags[3]) != 0)
		{
			pz = buffer.readShort();
		}
		position = new Vector3(px, py, pz);
		float sx = 1.0F;
		float sy = 1.0F;
		float sz = 1.0F;

		// This bit means that one short scales all three axes uniformly, and the per-axis bits are
		// then ignored. Scale shorts are divided by 128, so 256 reads as 2.0.
		if ((header & flags[4]) != 0)
		{
			sx = sy = sz = buffer.readShort() / 128.0F;
		}
		else
		{
			if ((header & flags[5]) != 0)
			{
				sx = buffer.readShort() / 128.0F;
			}
			if ((header & flags[6]) != 0)
			{
				sy = buffer.readShort() / 128.0F;
			}
			if ((header & flags[7]) != 0)
			{
				sz = buffer.readShort() / 128.0F;
			}
		}
		scale = new Vector3(sx, sy, sz);
	}

}
