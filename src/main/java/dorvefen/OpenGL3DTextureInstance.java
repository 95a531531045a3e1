package dorvefen;

import jaggl.OpenGL;

/**
 * A 3D texture: depth slices of width x height texels, slice after slice.
 */
public class OpenGL3DTextureInstance extends OpenGLTextureInstance {

	OpenGL3DTextureInstance(OpenGLRenderer renderer, OpenGLTextureFormat internalFormat, TextureTypes dataType, int width, int height, int depth, byte[] data, OpenGLTextureFormat dataFormat) {
		super(renderer, 0x806F, internalFormat, dataType, false);
		OpenGL.glTexImage3Dub(this.target, 0, internalFormat.glFormat, width, height, depth, 0, dataFormat.glFormat,
				OpenGLRenderer.getDataType(dataType), data, 0);
		renderer.memoryUsage += width * height * depth * internalFormat.components;
	}
}
