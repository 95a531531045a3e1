/*
 * Can be attached to a TextureState, detached again, and released.
 */
package dorvefen;

public interface TextureTarget 
{
	public void release();
	
	public void attach(TextureState buffer);
	
	public void detach();
}
