package dorvefen;

import jaggl.OpenGL;

/**
 * A two-dimensional texture of the native toolkit, built from bytes of a format or from ARGB
 * ints.
 */
public class NativeTexture extends Texture {
	int width;
	int height;

	NativeTexture(NativeToolkit toolkit, OpenGLTextureFormat format, int width, int height, boolean mipmapped, byte[] data) {
		super(toolkit, 0x0DE1, format, TextureTypes.TEXTURE_CUBE_MAP, width * height, mipmapped);
		this.width = width;
		this.height = height;
		toolkit.bindTexture(this);
		if (mipmapped) {
			OpenGL.glTexParameteri(this.target, 0x8191, 1);
		}
		OpenGL.glTexImage2Dub(this.target, 0, NativeToolkit.getInternalFormat(format, this.dataType), width, height, 0,
				NativeToolkit.getPixelFormat(format), 0x1401, data, 0);
		this.setBlending(false, false);
	}

	NativeTexture(NativeToolkit toolkit, int width, int height, boolean mipmapped, int[] pixels) {
		super(toolkit, 0x0DE1, OpenGLTextureFormat.RGBA, TextureTypes.TEXTURE_CUBE_MAP, width * height, mipmapped);
		this.width = width;
		this.height = height;
		toolkit.bindTexture(this);
		if (mipmapped) {
			this.uploadFace(this.target, width, height, pixels);
		} else {
			OpenGL.glTexImage2Di(this.target, 0, NativeToolkit.getInternalFormat(this.format, this.dataType), width, height, 0,
					NativeToolkit.getPixelFormat(this.format), toolkit.pixelType, pixels, 0);
		}
		this.setBlending(false, false);
	}

	/**
	 * Linear filtering when filtered is true, nearest otherwise; the texture repeats when
	 * repeating is true and clamps to its edge otherwise.
	 */
	void setBlending(boolean filtered, boolean repeating) {
		this.openGLNativeToolkit.bindTexture(this);
		int filter = filtered ? 0x2601 : 0x2600;
		OpenGL.glTexParameteri(this.target, 0x2800, filter);
		OpenGL.glTexParameteri(this.target, 0x2801, this.mipmapped && filtered ? 0x2703 : filter);
		int wrap = repeating ? 0x2901 : 0x812F;
		OpenGL.glTexParameteri(this.target, 0x2802, wrap);
		OpenGL.glTexParameteri(this.target, 0x2803, wrap);
	}
}
