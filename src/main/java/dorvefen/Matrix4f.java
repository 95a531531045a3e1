package dorvefen;

/**
 * A 4x4 float matrix (mRC is row R, column C) for the toolkits' projection and texture
 * transforms; toFloatArray lays it out column by column, as GL loads it. A new matrix is the
 * identity.
 */
public class Matrix4f {
	float m00 = 1.0F;
	float m01;
	float m02;
	float m03;
	float m10;
	float m11 = 1.0F;
	float m12;
	float m13;
	float m20;
	float m21;
	float m22 = 1.0F;
	float m23;
	float m30;
	float m31;
	float m32;
	float m33 = 1.0F;

	public void set(Matrix4f other) {
		this.m00 = other.m00;
		this.m01 = other.m01;
		this.m02 = other.m02;
		this.m03 = other.m03;
		this.m10 = other.m10;
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m13 = other.m13;
		this.m20 = other.m20;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.m23 = other.m23;
		this.m30 = other.m30;
		this.m31 = other.m31;
		this.m32 = other.m32;
		this.m33 = other.m33;
	}

	/**
	 * A perspective projection onto a width x height viewport: a view-space point (x, y, z), z
	 * forward, lands on pixel (centreX + focalX * x / z, centreY + focalY * y / z), with y down the
	 * screen, and z from near to far maps to depth -1 to 1.
	 */
	public void setProjection(float centreX, float centreY, float focalX, float focalY, float near, float far, int width, int height) {
		this.m00 = 2.0F * focalX / width;
		this.m01 = 0.0F;
		this.m02 = 2.0F * centreX / width - 1.0F;
		this.m03 = 0.0F;
		this.m10 = 0.0F;
		this.m11 = -2.0F * focalY / height;
		this.m12 = 1.0F - 2.0F * centreY / height;
		this.m13 = 0.0F;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = (far + near) / (far - near);
		this.m23 = -2.0F * far * near / (far - near);
		this.m30 = 0.0F;
		this.m31 = 0.0F;
		this.m32 = 1.0F;
		this.m33 = 0.0F;
	}

	/**
	 * Writes the 16 values column by column into out and returns it.
	 */
	public float[] toFloatArray(float[] out) {
		out[0] = m00;
		out[1] = m10;
		out[2] = m20;
		out[3] = m30;
		out[4] = m01;
		out[5] = m11;
		out[6] = m21;
		out[7] = m31;
		out[8] = m02;
		out[9] = m12;
		out[10] = m22;
		out[11] = m32;
		out[12] = m03;
		out[13] = m13;
		out[14] = m23;
		out[15] = m33;
		return out;
	}
}
