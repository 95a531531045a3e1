/*
 * Buffer that accepts byte writes at an offset and reports a timestamp and a buffer id.
 */
package dorvefen;

public interface WritableBuffer 
{
	public void writeBuffer(int offset, byte[] data, int length);
	
	public long getTimestamp();
	
	public int getBufferId();
}
