/*
 * Creates a two-dimensional GL texture and fills it in one step. The superclass constructor makes
 * and binds the texture name and applies mipmapping, so the upload here lands on this texture. The
 * constructor then uploads level 0 and adds the texture's size to the renderer's memory count.
 * setParameters can later change filtering and wrapping; it binds the texture first.
 */
package dorvefen;

import jaggl.OpenGL;

/**
 * A two-dimensional texture of the OpenGL toolkit.
 */
public class OpenGLTexture extends OpenGLTextureInstance {
	int width;
	int height;

	OpenGLTexture(OpenGLRenderer renderer, OpenGLTextureFormat internalFormat, TextureTypes dataType, int width, int height, boolean mipmapped, byte[] data, OpenGLTextureFormat dataFormat) {
		super(renderer, 0x0DE1, internalFormat, dataType, mipmapped);
		this.width = width;
		this.height = height;
		OpenGL.glTexImage2Dub(this.target, 0, internalFormat.glFormat, width, height, 0, dataFormat.glFormat,
				OpenGLRenderer.getDataType(dataType), data, 0);
		// Counts width times height times the internal format's components, so a 64 x 64 RGBA
		// texture adds 16384 and a LUMINANCE one adds 4096.
		renderer.memoryUsage += width * height * internalFormat.components;
	}

	static OpenGLTexture create(OpenGLRenderer renderer, OpenGLTextureFormat internalFormat, TextureTypes dataType, int width, int height, boolean mipmapped, byte[] data, OpenGLTextureFormat dataFormat) {
		return new OpenGLTexture(renderer, internalFormat, dataType, width, height, mipmapped, data, dataFormat);
	}

	/**
	 * Linear filtering when linear is true, nearest otherwise; the texture repeats when repeat is
	 * true and clamps to its edge otherwise.
	 */
	void setParameters(boolean linear, boolean repeat) {
		// Binding first makes the parameter calls below apply to this texture instead of whichever
		// was bound last.
		this.renderer.bindTextureInstance(this);
		int filter = linear ? 0x2601 : 0x2600;
		// This sets the same parameter that setMipmapping sets, so calling it replaces any
		// mipmapped minifying filter.
		OpenGL.glTexParameteri(this.target, 0x2800, filter);
		OpenGL.glTexParameteri(this.target, 0x2801, filter);
		int wrap = repeat ? 0x2901 : 0x812F;
		OpenGL.glTexParameteri(this.target, 0x2802, wrap);
		OpenGL.glTexParameteri(this.target, 0x2803, wrap);
	}
}
