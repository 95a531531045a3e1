package dorvefen;

import java.awt.Canvas;

import jaggl.OpenGL;

/**
 * The native toolkit: it draws through the same GL binding as the OpenGL toolkit, and builds its
 * textures (Texture, NativeTexture) from ARGB ints or bytes.
 */
public class NativeToolkit extends AbstractRenderer {
	Canvas canvas;
	/**
	 * The GL type int pixels are uploaded with: one ARGB int per texel.
	 */
	int pixelType = 0x8367;
	Texture boundTexture;

	public NativeToolkit(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * The GL format textures of the format keep their texels in.
	 */
	static int getInternalFormat(OpenGLTextureFormat format, TextureTypes dataType) {
		return format.glFormat;
	}

	/**
	 * The GL format of data handed over in the format: RGBA data comes as ARGB ints, which GL
	 * reads as BGRA.
	 */
	static int getPixelFormat(OpenGLTextureFormat format) {
		return format == OpenGLTextureFormat.RGBA ? 0x80E1 : format.glFormat;
	}

	void bindTexture(Texture texture) {
		if (texture != this.boundTexture) {
			OpenGL.glBindTexture(texture.target, texture.textureId);
			this.boundTexture = texture;
		}
	}

	/**
	 * Textures of byte data are supported in every format.
	 */
	boolean supportsTextureFormat(OpenGLTextureFormat format, TextureTypes dataType) {
		return dataType.sides == 1;
	}

	NativeTexture createTextureFromBytes(OpenGLTextureFormat format, int width, int height, boolean mipmapped, byte[] data) {
		return new NativeTexture(this, format, width, height, mipmapped, data);
	}

	NativeTexture createTextureFromInts(int width, int height, boolean mipmapped, int[] pixels) {
		return new NativeTexture(this, width, height, mipmapped, pixels);
	}

	@Override
	public boolean supportsShdows() {
		return true;
	}

	@Override
	public void ba(int flags, int colour) {
		OpenGLRenderer.clear(flags, colour);
	}

	@Override
	public int[] aq(int x, int y, int width, int height) {
		return OpenGLRenderer.readPixels(x, this.canvas.getHeight() - y - height, width, height);
	}

	@Override
	public void finishFrame() {
		OpenGL.glFlush();
	}

	@Override
	public DisplayInfo getDisplayInfo() {
		return new DisplayInfo(this.canvas.getWidth(), this.canvas.getHeight());
	}

	/**
	 * The render target drawing goes to; null while drawing goes to the canvas.
	 */
	RenderTarget renderTarget;
	/**
	 * Set when the render target changed and its state must be applied again before it is used.
	 */
	boolean renderTargetChanged;

	/**
	 * The render target drawing goes to now.
	 */
	RenderTarget getRenderTarget() {
		return this.renderTarget;
	}

	/**
	 * Told by the current render target that it changed: its state is applied again on the next
	 * applyRenderTargetState.
	 */
	void markRenderTargetChanged() {
		this.renderTargetChanged = true;
	}

	/**
	 * Applies the pending state of the render target; nothing is drawn, so applying it only
	 * clears the change.
	 */
	void applyRenderTargetState() {
		this.renderTargetChanged = false;
	}
}
