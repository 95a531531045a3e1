package dorvefen;

import jaggl.OpenGL;

/**
 * One GL texture object of the OpenGL toolkit: its target, name and format. Building one binds
 * it on the toolkit's active texture unit.
 */
public abstract class OpenGLTextureInstance {
	private static final int[] NAME_HOLDER = new int[1];

	OpenGLRenderer renderer;
	int target;
	int textureId;
	OpenGLTextureFormat format;
	TextureTypes dataType;
	boolean mipmapped;

	OpenGLTextureInstance(OpenGLRenderer renderer, int target, OpenGLTextureFormat format, TextureTypes dataType, boolean mipmapped) {
		this.renderer = renderer;
		this.target = target;
		this.format = format;
		this.dataType = dataType;
		this.mipmapped = mipmapped;
		synchronized (NAME_HOLDER) {
			OpenGL.glGenTextures(1, NAME_HOLDER, 0);
			this.textureId = NAME_HOLDER[0];
		}
		renderer.bindTextureInstance(this);
		// Mipmaps are generated from level 0 as it is uploaded.
		if (mipmapped) {
			OpenGL.glTexParameteri(target, 0x8191, 1);
		}
		this.setMipmapping(mipmapped);
	}

	/**
	 * Minifies through the mipmap levels when on, or from level 0 alone when off.
	 */
	void setMipmapping(boolean mipmapping) {
		this.renderer.bindTextureInstance(this);
		OpenGL.glTexParameteri(this.target, 0x2801, mipmapping ? 0x2703 : 0x2601);
		OpenGL.glTexParameteri(this.target, 0x2800, 0x2601);
	}
}
