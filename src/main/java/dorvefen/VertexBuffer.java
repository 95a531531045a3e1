/*
 * Vertex buffer that accepts byte component updates at a vertex offset and reports its id,
 * attribute count and unique id.
 */
package dorvefen;

public interface VertexBuffer
{
	public void updateBufferData(int vertexOffset, byte[] components , int componentCount);
	
	public int getBufferID();
	
	public int getAttributeCount();
	
	public long getUniqueID();
}
