/*
 * Declares a texture source that reports readiness, returns pixels as float or int arrays, and
 * clears its cache. Every call except clearCache takes the texture kind as its first argument.
 */
package dorvefen.textures;

import dorvefen.ChannelType;

public abstract interface TexturesInterface {

	public boolean isReady(TextureType paramType, int paramInt1, int paramInt2, ChannelType paramChannel, float paramFloat, int paramInt3, int paramInt4, boolean paramBoolean);

	public float[] getPixels3(TextureType paramType, int paramInt1, int paramInt2, float paramFloat, int paramInt3, int paramInt4, boolean paramBoolean);

	public int[] getPixels2(TextureType paramType, int paramInt1, float paramFloat, int paramInt2, int paramInt3, boolean paramBoolean);

	public int[] getPixels1(TextureType paramType, int paramInt1, float paramFloat, int paramInt2, int paramInt3, boolean paramBoolean);

	public void clearCache();
}
