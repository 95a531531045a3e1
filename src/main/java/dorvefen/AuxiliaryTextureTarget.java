/*
 * Marker subtype of TextureTarget that declares no members of its own.
 */
package dorvefen;

public interface AuxiliaryTextureTarget extends TextureTarget
{
	
}
