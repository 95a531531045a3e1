/*
 * Holds a float array together with a separate count of its used entries.
 */
package dorvefen;

public class Matrix1fa {

	public float[] values;
	public int count;

	public Matrix1fa(float[] matrix, int count) {
		this.values = matrix;
		this.count = count;
	}
}
