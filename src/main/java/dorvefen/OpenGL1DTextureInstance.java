package dorvefen;

import jaggl.OpenGL;

/**
 * A one-dimensional texture, such as a ramp looked up by a generated coordinate.
 */
public class OpenGL1DTextureInstance extends OpenGLTextureInstance {

	OpenGL1DTextureInstance(OpenGLRenderer renderer, OpenGLTextureFormat internalFormat, TextureTypes dataType, int width, byte[] data, OpenGLTextureFormat dataFormat) {
		super(renderer, 0x0DE0, internalFormat, dataType, true);
		OpenGL.glTexImage1Dub(this.target, 0, internalFormat.glFormat, width, 0, dataFormat.glFormat,
				OpenGLRenderer.getDataType(dataType), data, 0);
		renderer.memoryUsage += width * internalFormat.components;
	}
}
