/*
 * Turns source bytes, font metrics and an outline flag into a bitmap object.
 */
package dorvefen;

public interface FontBitmapFactory
{
	public Object createFontBitmap(byte[] source, FontMetrics metrics, boolean outlined);
}
