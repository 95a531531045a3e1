/*
 * Draws a sprite shifted sideways by an amount that grows with the current time and wraps at the
 * sprite's scaled width, so it appears to scroll. Three drawing methods share the same offset
 * calculation, and one of them wraps runtime failures through ExceptionWrapper. A static
 * initializer fills the shared divisor before any drawing can run.
 */
package dorvefen;

import dorvefen.loadingscreen.LoadingScreenUtils;

public class ScrollingSpriteComponent extends SpriteComponent {
   private static int[] scaleFactor;

   void drawScrolled(int x, int y, int width, int height) {
      int spriteWidth = this.sprite.scaleWidth();
      // Horizontal offset that advances with time and wraps at the sprite width
      int offset = ((ScrollingSpriteConfig)this.config).scrollSpeed * LoadingScreenUtils.currentTime() / scaleFactor[0] % spriteWidth;
      // Starting one sprite width left, plus the offset, and widening by spriteWidth - offset
      // keeps the area from x to x + width covered. For example, with spriteWidth 64 and a scaled
      // product of 200, the offset is 8, so drawing starts at x - 56 with width + 56.
      this.sprite.drawTransformed(x + offset - spriteWidth, y, spriteWidth + width - offset, height);
   }

   @Override
   void drawScrolledSafe(int x, int y, int width, int height) {
      try {
         int spriteWidth = this.sprite.scaleWidth();
         int offset = ((ScrollingSpriteConfig)this.config).scrollSpeed * LoadingScreenUtils.currentTime() / scaleFactor[0] % spriteWidth;
         this.sprite.drawTransformed(x + offset - spriteWidth, y, spriteWidth + width - offset, height);
      } catch (RuntimeException exception) {
         // The exception is rethrown wrapped with a label string, not swallowed.
         throw ExceptionWrapper.wrap(exception, "afw.c()");
      }

      "".length();
   }

   ScrollingSpriteComponent(JS5 firstArchive, JS5 secondArchive, ScrollingSpriteConfig config) {
      super(firstArchive, secondArchive, config);
   }

   void drawScrolledCopy(int x, int y, int width, int height) {
      int spriteWidth = this.sprite.scaleWidth();
      int offset = ((ScrollingSpriteConfig)this.config).scrollSpeed * LoadingScreenUtils.currentTime() / scaleFactor[0] % spriteWidth;
      this.sprite.drawTransformed(x + offset - spriteWidth, y, spriteWidth + width - offset, height);
   }

   private static void initScaleFactor() {
      // Set once in the static initializer; every draw method divides scrollSpeed times the
      // current time by element 0.
      scaleFactor = new int[1];
      scaleFactor[0] = (0x6b ^ 0x6e) << " ".length();
   }

   static {
      initScaleFactor();
   }
}
