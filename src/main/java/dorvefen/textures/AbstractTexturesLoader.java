package dorvefen.textures;

import java.util.HashMap;

/**
 * Turns the bytes a texture source gives (get) into pixels. A texture's bytes are its width and
 * height (unsigned shorts) and then its ARGB pixels (ints), row by row. The pixels are scaled to
 * the size asked for (nearest texel), raised to the brightness exponent per channel (1 keeps
 * them), and made grey when asked. Decoded textures are kept until clearCache.
 */
public abstract class AbstractTexturesLoader implements TexturesInterface {
	private final HashMap<Long, int[]> decoded = new HashMap<>();

	AbstractTexturesLoader() {
	}

	/**
	 * The bytes of a texture file, or null when there is none.
	 */
	abstract byte[] get(TextureType type, int file);

	/**
	 * The texture's width and height, then its pixels; null when there is no such texture.
	 */
	private synchronized int[] decode(TextureType type, int file) {
		long key = (long) System.identityHashCode(type) << 32 | file & 0xFFFFFFFFL;
		int[] texture = this.decoded.get(key);
		if (texture == null) {
			byte[] data = get(type, file);
			if (data == null) {
				return null;
			}
			java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
			int width = buffer.getShort() & 0xFFFF;
			int height = buffer.getShort() & 0xFFFF;
			texture = new int[2 + width * height];
			texture[0] = width;
			texture[1] = height;
			for (int i = 2; i < texture.length; i++) {
				texture[i] = buffer.getInt();
			}
			this.decoded.put(key, texture);
		}
		return texture;
	}

	private int[] scale(int[] texture, float brightness, int width, int height, boolean grayscale) {
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = texture[2 + y * texture[1] / height * texture[0] + x * texture[0] / width];
				int red = shade(argb >> 16 & 0xFF, brightness);
				int green = shade(argb >> 8 & 0xFF, brightness);
				int blue = shade(argb & 0xFF, brightness);
				if (grayscale) {
					red = green = blue = (red * 77 + green * 150 + blue * 29) >> 8;
				}
				pixels[x + y * width] = argb & 0xFF000000 | red << 16 | green << 8 | blue;
			}
		}
		return pixels;
	}

	private static int shade(int channel, float brightness) {
		return (int) (Math.pow(channel / 255.0, brightness) * 255.0 + 0.5);
	}

	/**
	 * ARGB pixels of the texture, or null when it is missing.
	 */
	@Override
	public int[] getPixels1(TextureType type, int file, float brightness, int width, int height, boolean grayscale) {
		int[] texture = decode(type, file);
		return texture == null ? null : scale(texture, brightness, width, height, grayscale);
	}

	/**
	 * As getPixels1 with every pixel opaque.
	 */
	@Override
	public int[] getPixels2(TextureType type, int file, float brightness, int width, int height, boolean grayscale) {
		int[] pixels = getPixels1(type, file, brightness, width, height, grayscale);
		if (pixels != null) {
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] |= 0xFF000000;
			}
		}
		return pixels;
	}

	/**
	 * Red, green, blue and alpha of each pixel, 0 to 1, from the file when it has a texture, else
	 * from the default file; null when neither has one.
	 */
	@Override
	public float[] getPixels3(TextureType type, int defaultFile, int file, float brightness, int width, int height,
			boolean grayscale) {
		int[] pixels = file >= 0 ? getPixels1(type, file, brightness, width, height, grayscale) : null;
		if (pixels == null) {
			pixels = getPixels1(type, defaultFile, brightness, width, height, grayscale);
		}
		if (pixels == null) {
			return null;
		}
		float[] channels = new float[pixels.length * 4];
		for (int i = 0; i < pixels.length; i++) {
			channels[i * 4] = (pixels[i] >> 16 & 0xFF) / 255.0F;
			channels[i * 4 + 1] = (pixels[i] >> 8 & 0xFF) / 255.0F;
			channels[i * 4 + 2] = (pixels[i] & 0xFF) / 255.0F;
			channels[i * 4 + 3] = (pixels[i] >>> 24) / 255.0F;
		}
		return channels;
	}

	@Override
	public synchronized void clearCache() {
		this.decoded.clear();
	}
}
