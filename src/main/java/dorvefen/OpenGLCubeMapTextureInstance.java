package dorvefen;

import jaggl.OpenGL;

/**
 * A cube-map texture: six square faces, in the order +X, -X, +Y, -Y, +Z, -Z.
 */
public class OpenGLCubeMapTextureInstance extends OpenGLTextureInstance {
	int size;

	OpenGLCubeMapTextureInstance(OpenGLRenderer renderer, OpenGLTextureFormat internalFormat, TextureTypes dataType, int size, boolean mipmapped, byte[][] faces, OpenGLTextureFormat dataFormat) {
		super(renderer, 0x8513, internalFormat, dataType, mipmapped);
		this.size = size;
		for (int face = 0; face < 6; face++) {
			OpenGL.glTexImage2Dub(0x8515 + face, 0, internalFormat.glFormat, size, size, 0, dataFormat.glFormat,
					OpenGLRenderer.getDataType(dataType), faces[face], 0);
		}
		renderer.memoryUsage += size * size * 6 * internalFormat.components;
	}
}
