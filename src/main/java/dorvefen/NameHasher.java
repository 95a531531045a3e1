/*
 * Maps a String name to a long hash through its single method.
 */
package dorvefen;

public interface NameHasher
{
	public long hashName(String name);
}
