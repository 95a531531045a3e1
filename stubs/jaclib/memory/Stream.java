/*
 * Stand-in for jaclib's native memory stream (jaclib is the client's native helper library, not
 * served). The client only calls its float-to-bits helper, which is Java's own.
 */
package jaclib.memory;

public class Stream
{
	public static int floatToRawIntBits(float value)
	{
		return Float.floatToRawIntBits(value);
	}
}
