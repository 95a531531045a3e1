package dorvefen.loadingscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The bar of the launcher's LOADING_BAR_PARAMS: 200 x 18, 43 below the centre, filled in its
 * colour to the percentage (the placeholder art is blank).
 */
class LoadingBarTest {

	@Test
	void barFillsToThePercentage() {
		LoadingBar bar = new LoadingBar("true,false,0,43,200,18,0,21,354,-15,Verdana,11,0xF4ECE9,candy_bar_middle.gif,candy_bar_back.gif,candy_bar_outline_left.gif,candy_bar_outline_right.gif,candy_bar_outline_top.gif,candy_bar_outline_bottom.gif,loadbar_body_left.gif,loadbar_body_right.gif,loadbar_body_fill.gif,6");
		BufferedImage screen = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		bar.draw(screen.getGraphics(), 400, 300, 50, null);
		// The bar spans x 100..299, y 193..210; half the inside (198 pixels) is filled.
		assertEquals(0xF4ECE9, screen.getRGB(100, 200) & 0xffffff);
		assertEquals(0xF4ECE9, screen.getRGB(199, 200) & 0xffffff);
		assertEquals(0, screen.getRGB(200, 200) & 0xffffff);
		assertEquals(0xF4ECE9, screen.getRGB(299, 200) & 0xffffff);
	}
}
