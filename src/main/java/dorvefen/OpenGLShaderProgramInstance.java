/*
 * Links compiled shaders into an OpenGL program and wraps its id, returning null instead when any
 * shader is missing or has a non-positive id, or when linking fails. Link status and log length
 * are read into a two-slot static buffer shared by all calls, with slot 0 holding status and slot
 * 1 holding length.
 */
package dorvefen;

import jaggl.OpenGL;

import utils.Logger;

public class OpenGLShaderProgramInstance {
   private static int[] CONSTANTS;
   OpenGLRenderer renderer;
   static int[] resultBuffer;
   int programId;

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   OpenGLShaderProgramInstance(OpenGLRenderer renderer, int programId, OpenGLShader[] shaders) {
      this.renderer = renderer;
      this.programId = programId;
   }

   static OpenGLShaderProgramInstance createProgram(OpenGLRenderer renderer, OpenGLShader[] shaders) {
      // All shaders are checked before any GL object is created, so a rejected input leaves
      // nothing to clean up. An empty array passes and links a program with no shaders.
      for(int index = CONSTANTS[1]; !isAtLeast(index, shaders.length); ++index) {
         if(!isNotNull(shaders[index]) || isNotPositive(shaders[index].shaderId)) {
            return null;
         }
      }

      int programId = OpenGL.glCreateProgram();
      int index = CONSTANTS[1];

      while(!isAtLeast(index, shaders.length)) {
         OpenGL.glAttachShader(programId, shaders[index].shaderId);
         ++index;
      }

      OpenGL.glLinkProgram(programId);
      OpenGL.glGetProgramiv(programId, CONSTANTS[2], resultBuffer, CONSTANTS[1]);
      if(isZero(resultBuffer[CONSTANTS[1]])) {
         OpenGL.glGetProgramiv(programId, CONSTANTS[3], resultBuffer, CONSTANTS[4]);
         // GL counts the terminating null in the log length, so only a length above 1 holds text.
         if(isGreater(resultBuffer[CONSTANTS[4]], CONSTANTS[4])) {
            byte[] infoLog = new byte[resultBuffer[CONSTANTS[4]]];
            // The length read back goes to slot 1, so slot 0 keeps the link status tested below.
            OpenGL.glGetProgramInfoLog(programId, resultBuffer[CONSTANTS[4]], resultBuffer, CONSTANTS[4], infoLog, CONSTANTS[1]);
            Logger.out(OpenGLShaderProgramInstance.class.getCanonicalName(), new String(infoLog));
         }

         // On failure the shaders are detached and the program deleted, so only a linked program
         // id is ever wrapped.
         if(isZero(resultBuffer[CONSTANTS[1]])) {
            index = CONSTANTS[1];

            while(!isAtLeast(index, shaders.length)) {
               OpenGL.glDetachShader(programId, shaders[index].shaderId);
               ++index;
            }

            OpenGL.glDeleteProgram(programId);
            return null;
         }
      }

      return new OpenGLShaderProgramInstance(renderer, programId, shaders);
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static void initConstants() {
      CONSTANTS = new int[5];
      // Slot 0 gives resultBuffer its size of 2. Slots 1 and 4 supply the indexes 0 and 1 into
      // that buffer.
      CONSTANTS[0] = 1 << 1;
      CONSTANTS[1] = 0;
      // GL_LINK_STATUS
      CONSTANTS[2] = 0x8B82;
      // GL_INFO_LOG_LENGTH
      CONSTANTS[3] = 0x8B84;
      CONSTANTS[4] = 1;
   }

   private static boolean isGreater(int first, int second) {
      return first > second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
      resultBuffer = new int[CONSTANTS[0]];
   }
}
