/*
 * Holds one shader program per material effect in a 16-slot table and switches between them as
 * materials change. The constructor fills slots 1 to 9, giving one shared texture handler to the
 * programs that take it, and points slots 8 and 9 at simpler programs when theirs report inactive.
 * setMaterialEffect tracks the current effect id and its two parameters, and renderWithShader
 * draws through the program that id selects; id 0 means no effect.
 */
package dorvefen;

public class OpenGLShaderProgramHolder {
   /**
    * Set by the static block to 0, then table size 16, then the slot numbers 1, 2, 4, 5, 6, 7, 3,
    * 8, 9, then Integer.MAX_VALUE, the mask that strips the variant bit.
    */
   private static int[] CONSTANTS;
   int materialParam1 = CONSTANTS[0];
   int materialParam2;
   OpenGLRenderer renderer;
   OpenGLShaderProgram_5 shaderProgram_5;
   OpenGLTextureHandler textureHandler;
   /**
    * May carry bit 31 for the variant, so it must be masked with CONSTANTS[11] before it indexes
    * the table.
    */
   int materialEffectId;
   OpenGLShaderProgram[] shaderProgramArray;

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean notEqual(int first, int second) {
      return first != second;
   }

   private static boolean equal(int first, int second) {
      return first == second;
   }

   static {
      initConstants();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   boolean renderWithShader(OpenGLTextureInstance textureInstance, int count) {
      // With no effect set, nothing is drawn and false is returned.
      if(isZero(this.materialEffectId)) {
         return CONSTANTS[0] != 0;
      } else {
         this.shaderProgramArray[this.materialEffectId & CONSTANTS[11]].renderShaderInstance(textureInstance, count);
         return CONSTANTS[2] != 0;
      }
   }

   OpenGLShaderProgramHolder(OpenGLRenderer renderer) {
      this.materialParam2 = CONSTANTS[0];
      this.materialEffectId = CONSTANTS[0];
      this.renderer = renderer;
      this.textureHandler = new OpenGLTextureHandler(renderer);
      this.shaderProgramArray = new OpenGLShaderProgram[CONSTANTS[1]];
      this.shaderProgramArray[CONSTANTS[2]] = new OpenGLCubeMapShaderProgram(renderer);
      this.shaderProgramArray[CONSTANTS[3]] = new OpenGLShaderProgram_8(renderer, this.textureHandler);
      this.shaderProgramArray[CONSTANTS[4]] = new OpenGLShaderProgram_4(renderer, this.textureHandler);
      this.shaderProgramArray[CONSTANTS[5]] = new OpenGLShaderProgram_6(renderer, this.textureHandler);
      this.shaderProgramArray[CONSTANTS[6]] = new OpenGLShaderProgram_1(renderer);
      this.shaderProgramArray[CONSTANTS[7]] = new OpenGLShaderProgram_7(renderer);
      this.shaderProgram_5 = new OpenGLShaderProgram_5(renderer);
      this.shaderProgramArray[CONSTANTS[8]] = this.shaderProgram_5;
      this.shaderProgramArray[CONSTANTS[9]] = new OpenGLShaderProgram_9(renderer, this.textureHandler);
      this.shaderProgramArray[CONSTANTS[10]] = new OpenGLWaterShaderProgram(renderer, this.textureHandler);
      // Unavailable programs fall back to simpler ones
      if(isZero(this.shaderProgramArray[CONSTANTS[9]].isShaderActive()?1:0)) {
         this.shaderProgramArray[CONSTANTS[9]] = this.shaderProgramArray[CONSTANTS[4]];
      }

      if(isZero(this.shaderProgramArray[CONSTANTS[10]].isShaderActive()?1:0)) {
         // Runs after slot 8's fallback, so slot 9 can end up on the slot 4 program.
         this.shaderProgramArray[CONSTANTS[10]] = this.shaderProgramArray[CONSTANTS[9]];
      }

   }

   void setMaterialEffect(int effectId, int param1, int param2, boolean variant, boolean advancedEffects) {
      advancedEffects &= this.renderer.supportsAdvancedEffects();
      // Without advanced effects, effects 4, 8 and 9 fall back to effect 2
      if(isZero(advancedEffects?1:0) && (equal(effectId, CONSTANTS[4]) || equal(effectId, CONSTANTS[9]) || equal(effectId, CONSTANTS[10]))) {
         if(equal(effectId, CONSTANTS[4])) {
            // Effect 4 feeds its first parameter to both uniforms of effect 2.
            param2 = param1;
         }

         effectId = CONSTANTS[3];
      }

      // The high bit marks the variant of an effect
      if(isNonZero(effectId) && isNonZero(variant?1:0)) {
         // Effect 5 with variant becomes 0x80000005. The mask still selects slot 5, but the id no
         // longer equals 5, so toggling the variant counts as an effect change.
         effectId |= -2147483648;
      }

      // The old program is deactivated before the new one activates, and the new one gets its
      // uniforms even when the parameters are unchanged.
      if(notEqual(this.materialEffectId, effectId)) {
         if(isNonZero(this.materialEffectId)) {
            this.shaderProgramArray[this.materialEffectId & CONSTANTS[11]].deactivateShader();
         }

         if(isNonZero(effectId)) {
            this.shaderProgramArray[effectId & CONSTANTS[11]].activateShader(variant);
            this.shaderProgramArray[effectId & CONSTANTS[11]].updateShaderState(variant);
            this.shaderProgramArray[effectId & CONSTANTS[11]].updateShaderUniforms(param1, param2);
         }

         this.materialEffectId = effectId;
         this.materialParam1 = param1;
         this.materialParam2 = param2;
      } else if(isNonZero(this.materialEffectId)) {
         // With the same effect, state refreshes on every call, but uniforms refresh only when a
         // parameter differs.
         this.shaderProgramArray[this.materialEffectId & CONSTANTS[11]].updateShaderState(variant);
         if(notEqual(this.materialParam1, param1) || notEqual(this.materialParam2, param2)) {
            this.shaderProgramArray[this.materialEffectId & CONSTANTS[11]].updateShaderUniforms(param1, param2);
            this.materialParam1 = param1;
            this.materialParam2 = param2;
         }
      }

   }

   /**
    * The index is used unmasked, and the filled slots are 1 through 9.
    */
   boolean isShaderActive(int index) {
      return this.shaderProgramArray[index].isShaderActive();
   }

   private static void initConstants() {
      CONSTANTS = new int[12];
      CONSTANTS[0] = 0;
      CONSTANTS[1] = 1 << (1 << (1 << 1));
      CONSTANTS[2] = 1;
      CONSTANTS[3] = 1 << 1;
      CONSTANTS[4] = 1 << (1 << 1);
      CONSTANTS[5] = 5;
      CONSTANTS[6] = 3 << 1;
      CONSTANTS[7] = 7;
      CONSTANTS[8] = 3;
      CONSTANTS[9] = 1 << 3;
      CONSTANTS[10] = 133 ^ 140;
      CONSTANTS[11] = -1 & Integer.MAX_VALUE;
   }
}
