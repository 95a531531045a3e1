/*
 * Serves texture data from one JS5 archive given at construction. get returns a file's bytes when
 * the file exists, and isReady checks that the files a texture kind needs have loaded.
 */
package dorvefen.textures;

import dorvefen.ChannelType;
import dorvefen.JS5;

public class TexturesLoader extends AbstractTexturesLoader {
	private static int[] textureConstants;
	JS5 texturesJS5;
	public static TexturesLoader INSTANCE;

	static {
		initTextureConstants();
	}

	@Override
	public boolean isReady(TextureType type, int defaultFile, int file, ChannelType channel, float apreture_degrees, int filter, int lod_bias_multiplier,
			boolean grayscale) {
		// For T2, readiness starts as true, and a file above -1 that exists must also be loaded;
		// with file -1, only defaultFile counts.
		if (referenceEquals(TextureType.T2, type)) {
			int textureCount = textureConstants[0];
			if (isGreater(file, textureConstants[1]) && isNonZero(texturesJS5.exists(file) ? 1 : 0))
				textureCount = texturesJS5.archiveLoaded(file) ? 1 : 0;
			return isNonZero(textureCount) && isNonZero(texturesJS5.archiveLoaded(defaultFile) ? 1 : 0) ? textureConstants[0] != 0 : textureConstants[2] != 0;
		}
		// T1 needs defaultFile and T3 needs file; any other kind, including null, is never ready.
		return referenceEquals(type, TextureType.T1) ? texturesJS5.archiveLoaded(defaultFile)
				: (referenceEquals(TextureType.T3, type) ? texturesJS5.archiveLoaded(file) : textureConstants[2] != 0);
	}

	private static void initTextureConstants() {
		textureConstants = new int[3];
		textureConstants[0] = " ".length();
		textureConstants[1] = -" ".length();
		textureConstants[2] = "".length();
	}

	@Override
	byte[] get(TextureType type, int file) {
		// Returns null for an absent file instead of requesting its data.
		return isNonZero(texturesJS5.exists(file) ? 1 : 0) ? texturesJS5.getData(file) : null;
	}

	public TexturesLoader(JS5 js5) {
		this.texturesJS5 = js5;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean referenceEquals(Object o, Object o2) {
		return o == o2;
	}

	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}
}
