package dorvefen;

import jaggl.OpenGL;

/**
 * A GL texture of the native toolkit: its target, format, data type and size in texels. It can
 * be attached to a render target and released.
 */
public abstract class Texture implements TextureTarget {
	private static final int[] NAME_HOLDER = new int[1];

	NativeToolkit openGLNativeToolkit;
	int target;
	int textureId;
	OpenGLTextureFormat format;
	TextureTypes dataType;
	int texels;
	boolean mipmapped;
	TextureState state;

	Texture(NativeToolkit toolkit, int target, OpenGLTextureFormat format, TextureTypes dataType, int texels, boolean mipmapped) {
		this.openGLNativeToolkit = toolkit;
		this.target = target;
		this.format = format;
		this.dataType = dataType;
		this.texels = texels;
		this.mipmapped = mipmapped;
		synchronized (NAME_HOLDER) {
			OpenGL.glGenTextures(1, NAME_HOLDER, 0);
			this.textureId = NAME_HOLDER[0];
		}
	}

	/**
	 * Uploads ARGB pixels to the bound texture's face (or 2D target) as level 0, then each
	 * smaller mipmap level, every texel of a level the mean of the 2 x 2 texels above it, down to
	 * 1 x 1.
	 */
	void uploadFace(int faceTarget, int width, int height, int[] pixels) {
		int internalFormat = NativeToolkit.getInternalFormat(this.format, this.dataType);
		int pixelFormat = NativeToolkit.getPixelFormat(this.format);
		int level = 0;
		while (true) {
			OpenGL.glTexImage2Di(faceTarget, level, internalFormat, width, height, 0, pixelFormat,
					this.openGLNativeToolkit.pixelType, pixels, 0);
			if (width <= 1 && height <= 1) {
				break;
			}
			int nextWidth = Math.max(width >> 1, 1);
			int nextHeight = Math.max(height >> 1, 1);
			int[] next = new int[nextWidth * nextHeight];
			for (int y = 0; y < nextHeight; y++) {
				for (int x = 0; x < nextWidth; x++) {
					int x1 = Math.min(x * 2 + 1, width - 1);
					int y1 = Math.min(y * 2 + 1, height - 1);
					next[x + y * nextWidth] = average(pixels[x * 2 + y * 2 * width], pixels[x1 + y * 2 * width],
							pixels[x * 2 + y1 * width], pixels[x1 + y1 * width]);
				}
			}
			pixels = next;
			width = nextWidth;
			height = nextHeight;
			level++;
		}
	}

	private static int average(int a, int b, int c, int d) {
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int sum = (a >>> shift & 0xff) + (b >>> shift & 0xff) + (c >>> shift & 0xff) + (d >>> shift & 0xff);
			result |= (sum + 2 >> 2) << shift;
		}
		return result;
	}

	@Override
	public void attach(TextureState state) {
		this.state = state;
	}

	@Override
	public void detach() {
		this.state = null;
	}

	/**
	 * Frees the GL texture; it must not be used afterwards.
	 */
	@Override
	public void release() {
		synchronized (NAME_HOLDER) {
			NAME_HOLDER[0] = this.textureId;
			OpenGL.glDeleteTextures(1, NAME_HOLDER, 0);
		}
		this.state = null;
	}
}
