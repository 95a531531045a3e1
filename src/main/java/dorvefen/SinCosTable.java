package dorvefen;

/**
 * Sine and cosine of a turn split into 16384 steps, as floats (1.0 = 1), indexed with the mask
 * 16383. The same table as Trig's, which holds it in fixed point.
 */
public class SinCosTable {
	public static final float[] sines = new float[16384];
	public static final float[] cosines = new float[16384];

	static {
		for (int i = 0; i < 16384; i++) {
			double angle = i * (Math.PI * 2.0 / 16384.0);
			sines[i] = (float) Math.sin(angle);
			cosines[i] = (float) Math.cos(angle);
		}
	}

	SinCosTable() {
		throw new Error();
	}
}
