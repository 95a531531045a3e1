package dorvefen;

/**
 * Builds the animated textures the material effects draw with, from the tree's smooth noise: an
 * overlay that drifts over 16 frames (one 3D texture when the toolkit has 3D textures, else 16
 * 2D frames) and, with 3D textures, a normal map of the same heights for the water effect. Each
 * texture is 64 x 64 texels per frame.
 */
public class OpenGLTextureHandler {
	private static final int SIZE = 64;
	private static final int FRAMES = 16;

	boolean texture3d;
	OpenGLTextureInstance textureInstance;
	OpenGLTextureInstance[] frameTextures;
	OpenGLTextureInstance validTexture;

	OpenGLTextureHandler(OpenGLRenderer renderer) {
		this.texture3d = renderer.supports3DTextures;
		byte[][] heights = new byte[FRAMES][SIZE * SIZE];
		for (int frame = 0; frame < FRAMES; frame++) {
			for (int y = 0; y < SIZE; y++) {
				for (int x = 0; x < SIZE; x++) {
					// Each frame samples the noise a little further along, so the frames drift.
					heights[frame][x + y * SIZE] = (byte) Trig.interpolate2D(x + (frame << 2), y + (frame << 1), 16);
				}
			}
		}
		if (this.texture3d) {
			byte[] volume = new byte[FRAMES * SIZE * SIZE];
			byte[] normals = new byte[FRAMES * SIZE * SIZE * 4];
			for (int frame = 0; frame < FRAMES; frame++) {
				System.arraycopy(heights[frame], 0, volume, frame * SIZE * SIZE, SIZE * SIZE);
				for (int y = 0; y < SIZE; y++) {
					for (int x = 0; x < SIZE; x++) {
						byte[] h = heights[frame];
						float dx = (h[(x + 1 & SIZE - 1) + y * SIZE] & 0xff) - (h[(x - 1 & SIZE - 1) + y * SIZE] & 0xff);
						float dz = (h[x + (y + 1 & SIZE - 1) * SIZE] & 0xff) - (h[x + (y - 1 & SIZE - 1) * SIZE] & 0xff);
						float length = (float) Math.sqrt(dx * dx + dz * dz + 64.0F * 64.0F);
						// The water shader reads the texel as .rbga, so red is x, blue is up and
						// green is z; alpha keeps the height.
						int texel = (frame * SIZE * SIZE + y * SIZE + x) * 4;
						normals[texel] = (byte) (int) (-dx / length * 127.0F + 128.0F);
						normals[texel + 1] = (byte) (int) (-dz / length * 127.0F + 128.0F);
						normals[texel + 2] = (byte) (int) (64.0F / length * 127.0F + 128.0F);
						normals[texel + 3] = h[x + y * SIZE];
					}
				}
			}
			this.textureInstance = new OpenGL3DTextureInstance(renderer, OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP, SIZE, SIZE, FRAMES, volume, OpenGLTextureFormat.LUMINANCE);
			this.validTexture = new OpenGL3DTextureInstance(renderer, OpenGLTextureFormat.RGBA, TextureTypes.TEXTURE_CUBE_MAP, SIZE, SIZE, FRAMES, normals, OpenGLTextureFormat.RGBA);
		} else {
			this.frameTextures = new OpenGLTextureInstance[FRAMES];
			for (int frame = 0; frame < FRAMES; frame++) {
				this.frameTextures[frame] = new OpenGLTexture(renderer, OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP, SIZE, SIZE, true, heights[frame], OpenGLTextureFormat.LUMINANCE);
			}
		}
		renderer.bindTextureInstance(null);
	}
}
