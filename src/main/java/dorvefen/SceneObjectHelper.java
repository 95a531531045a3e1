package dorvefen;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The loading screen's art: the start-up sprite archive (34, or 32 with the original sprites) and
 * the font archive, 13.
 */
public class SceneObjectHelper {
	private final JS5 sprites;
	private final JS5 fonts;

	public SceneObjectHelper(JS5 sprites, JS5 fonts) {
		this.sprites = sprites;
		this.fonts = fonts;
	}

	/**
	 * Asks for the sprite's group; true once it is in.
	 */
	boolean requestSprite(int id) {
		return this.sprites.requestDownload(id, 0);
	}

	int spriteProgress(int id) {
		return this.sprites.completion(id);
	}

	/**
	 * The sprite's first frame as an image, null when it is not in.
	 */
	BufferedImage getSprite(int id) {
		try {
			byte[] data = this.sprites.getFile(id, 0);
			if (data == null) {
				return null;
			}
			// Archive 32 holds image files, archive 34 sprites in the client's own format.
			BufferedImage file = ImageIO.read(new ByteArrayInputStream(data));
			if (file != null) {
				return file;
			}
			Image sprite = ImageUtils.decode(data)[0];
			BufferedImage image = new BufferedImage(sprite.getWidth(), sprite.getHeight(), BufferedImage.TYPE_INT_ARGB);
			image.setRGB(0, 0, sprite.getWidth(), sprite.getHeight(), sprite.argb(false), 0, sprite.getWidth());
			return image;
		} catch (IOException e) {
			throw ExceptionWrapper.wrap(e, "SceneObjectHelper.getSprite()");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "SceneObjectHelper.getSprite()");
		}
	}
}
