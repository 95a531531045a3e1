package dorvefen;

/**
 * A texel format of the GL toolkits: its GL format and its number of components.
 */
public class OpenGLTextureFormat {
	public static final OpenGLTextureFormat LUMINANCE = new OpenGLTextureFormat(0x1909, 1);
	public static final OpenGLTextureFormat RGBA = new OpenGLTextureFormat(0x1908, 4);

	final int glFormat;
	final int components;

	OpenGLTextureFormat(int glFormat, int components) {
		this.glFormat = glFormat;
		this.components = components;
	}
}
