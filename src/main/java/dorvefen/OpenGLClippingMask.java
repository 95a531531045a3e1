/*
 * Builds a one-byte-per-pixel luminance mask texture. Row spans set to 0xFF come from two per-row
 * arrays, and all other bytes stay zero.
 */
package dorvefen;

public class OpenGLClippingMask extends ClippingMask {
	OpenGLTexture texture;
	private static int[] constants;

	static {
		initConstants5();
	}

	private static boolean greaterOrEqual2(int a, int b) {
		return a >= b;
	}

	private static void initConstants5() {
		constants = new int[2];
		constants[0] = 0;
		constants[1] = -1;
	}

	static OpenGLClippingMask createMask(OpenGLRenderer renderer, int width, int height, int[] topIndexes, int[] bottomIndexes) {
		byte[] data = new byte[width * height];

		// Row y gets bottomIndexes[y] bytes from column topIndexes[y]; with width 4,
		// topIndexes[1]=1 and bottomIndexes[1]=2, bytes 5 and 6 are set.
		for (int y = constants[0]; !greaterOrEqual2(y, height); y++) {
			int index = y * width + topIndexes[y];

			for (int n = constants[0]; !greaterOrEqual2(n, bottomIndexes[y]); n++) {
				data[index++] = (byte) constants[1];
			}
		}

		return new OpenGLClippingMask(renderer, width, height, data);
	}

	OpenGLClippingMask(OpenGLRenderer renderer, int width, int height, byte[] data) {
		texture = OpenGLTexture.create(renderer, OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP, width, height, constants[0] != 0, data, OpenGLTextureFormat.LUMINANCE);

		// Both parameter flags come from constants[0], which is 0, so both are false.
		texture.setParameters(constants[0] != 0, constants[0] != 0);
	}
}
