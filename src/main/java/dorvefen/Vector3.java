package dorvefen;

/**
 * A point, offset or per-axis scale in 3D, held as floats. Placement data reads it as three
 * big-endian floats.
 */
public class Vector3 {
	public float x;
	public float y;
	public float z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(RsByteBuffer buffer) {
		this.x = buffer.readFloat();
		this.y = buffer.readFloat();
		this.z = buffer.readFloat();
	}

	public void set(Vector3 other) {
		this.set(other.x, other.y, other.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void add(Vector3 other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	/**
	 * Multiplies axis by axis, as a scale is combined with another scale.
	 */
	public void multiply(Vector3 other) {
		this.x *= other.x;
		this.y *= other.y;
		this.z *= other.z;
	}

	public void negate() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	/**
	 * Rotates this vector by the rotation q stands for (q v q*, q of unit length), the same
	 * rotation Matrix3x4f builds from q.
	 */
	public void applyQuaternion(Quaternion q) {
		// t = 2 (q.xyz x v), then v + w t + q.xyz x t.
		float tx = 2.0F * (q.y * this.z - q.z * this.y);
		float ty = 2.0F * (q.z * this.x - q.x * this.z);
		float tz = 2.0F * (q.x * this.y - q.y * this.x);
		float nx = this.x + q.w * tx + (q.y * tz - q.z * ty);
		float ny = this.y + q.w * ty + (q.z * tx - q.x * tz);
		float nz = this.z + q.w * tz + (q.x * ty - q.y * tx);
		this.x = nx;
		this.y = ny;
		this.z = nz;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		Vector3 that = (Vector3) other;
		return Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0 && Float.compare(z, that.z) == 0;
	}

	@Override
	public int hashCode() {
		return (Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
