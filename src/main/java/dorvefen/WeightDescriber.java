/*
 * Builds a String description from CollationWeights, an int index array and a long offset.
 */
package dorvefen;

public interface WeightDescriber 
{
	public String describe(CollationWeights weights, int[] index, long offset);
}
