package dorvefen;

import javax.imageio.ImageIO;

/**
 * Whether the loading-screen sprites can be made from image files (the sprites of archive 32, read
 * through ImageIO) rather than the client's own sprite format (archive 34).
 */
public class TileLighting {

	public static boolean canCreateLoadingScreenSprite() {
		return ImageIO.getImageReadersByFormatName("png").hasNext();
	}
}
