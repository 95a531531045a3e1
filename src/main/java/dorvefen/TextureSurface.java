/*
 * Extends TextureTarget with a maximum texture size, coordinate scaling and blending. It adds
 * calls that draw int pixel regions or upload byte texture data in an OpenGLTextureFormat.
 * isSupported and isReady let callers check the surface before they use it.
 */
package dorvefen;

public interface TextureSurface extends TextureTarget 
{
	public int getMaxTextureSize();
	
	public float scaleX(float x);
	
	public float scaleY(float y);
	
	public boolean isSupported();
	
	public void setBlending(boolean enabled, boolean premultiplied);
	
	public void drawRegion(int x, int w, int y, int h, int[] args, int textureDrawWidth, int centerOffset);
	
	public void uploadTexture(int target, int level, int w, int h, byte[] data, OpenGLTextureFormat format,  int x, int y);
	
	public void drawPixels(int x, int y, int width, int height, int[] pixels, int centerOffset);
	
	public int getTextureCount();
	
	public boolean isReady();
}
