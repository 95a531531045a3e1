package dorvefen;

/**
 * A rotation as a quaternion (x, y, z, w); the no-argument form is the identity. Placement data
 * reads it as four big-endian floats.
 */
public class Quaternion {
	public float x;
	public float y;
	public float z;
	public float w;

	public Quaternion() {
		this.w = 1.0F;
	}

	public Quaternion(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public Quaternion(RsByteBuffer buffer) {
		this.x = buffer.readFloat();
		this.y = buffer.readFloat();
		this.z = buffer.readFloat();
		this.w = buffer.readFloat();
	}

	public void set(Quaternion other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	/**
	 * Combines other into this so that the result rotates by this first and then by other (the
	 * product other * this), as a child's rotation is combined with its parent's.
	 */
	public void multiply(Quaternion other) {
		float nx = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
		float ny = other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x;
		float nz = other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w;
		float nw = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
		this.x = nx;
		this.y = ny;
		this.z = nz;
		this.w = nw;
	}

	public void normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z + w * w);
		this.x /= length;
		this.y /= length;
		this.z /= length;
		this.w /= length;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		Quaternion that = (Quaternion) other;
		return Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0 && Float.compare(z, that.z) == 0
				&& Float.compare(w, that.w) == 0;
	}

	@Override
	public int hashCode() {
		return ((Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z)) * 31
				+ Float.floatToIntBits(w);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ", " + w + ")";
	}
}
