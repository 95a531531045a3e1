/*
 * Texture surface that can also create an AllocatedResource of a requested size.
 */
package dorvefen;

public interface ResourceTextureSurface extends TextureSurface
{	
	public AllocatedResource createSizedResource(int size);
}
