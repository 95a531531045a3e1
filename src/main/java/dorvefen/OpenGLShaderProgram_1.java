/*
 * Shader program with no GL shader of its own. It always reports itself active, turns the
 * renderer's shader state on when activated and off when deactivated, and draws by binding the
 * texture instance before rendering the given count. Variant, state and uniform updates are
 * ignored.
 */
package dorvefen;

public class OpenGLShaderProgram_1 extends OpenGLShaderProgram {
   private static int[] CONSTANTS;

   OpenGLShaderProgram_1(OpenGLRenderer renderer) {
      super(renderer);
   }

   @Override
   boolean isShaderActive() {
      return CONSTANTS[0] != 0;
   }

   @Override
   void activateShader(boolean variant) {
      this.openGLRenderer.setShaderStateEnabled(CONSTANTS[0] != 0);
   }

   @Override
   void renderShaderInstance(OpenGLTextureInstance textureInstance, int count) {
      this.openGLRenderer.bindTextureInstance(textureInstance);
      this.openGLRenderer.render(count);
   }

   @Override
   void updateShaderState(boolean variant) {
   }

   @Override
   void deactivateShader() {
      this.openGLRenderer.setShaderStateEnabled(CONSTANTS[1] != 0);
   }

   static {
      initConstants();
   }

   @Override
   void updateShaderUniforms(int param1, int param2) {
   }

   private static void initConstants() {
      CONSTANTS = new int[2];
      CONSTANTS[0] = 1;
      CONSTANTS[1] = 0;
   }
}
