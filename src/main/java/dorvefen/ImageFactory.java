/*
 * Builds an image object from int pixel data, its size, offset, scanline stride and transparency
 * flag.
 */
package dorvefen;

public interface ImageFactory 
{
	public Object createImage(int[] data, int width, int height, int offset, int scanlineStride, boolean transparent);
}
