/*
 * Compiles a GLSL shader from source and wraps the resulting GL shader name with its renderer, or
 * returns null when compilation fails. Compile status and log length are read into the static
 * two-slot queryResults array, which every call shares: slot 0 holds the status and slot 1 the log
 * length.
 */
package dorvefen;

import jaggl.OpenGL;

import utils.Logger;

public class OpenGLShader
{
    OpenGLRenderer openGLRenderer;
    private static int[] shaderConstants;
    static int[] queryResults;
    int shaderId;
    
    static {
        initShaderConstants();
        OpenGLShader.queryResults = new int[OpenGLShader.shaderConstants[0]];
    }
    
    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }
    
    OpenGLShader(final OpenGLRenderer openGLRenderer, final int shaderId, final int shaderType) {
        this.openGLRenderer = openGLRenderer;
        this.shaderId = shaderId;
    }
    
    private static void initShaderConstants() {
        OpenGLShader.shaderConstants = new int[5];
        OpenGLShader.shaderConstants[0] = 2;
        OpenGLShader.shaderConstants[1] = 0x8B81; // GL_COMPILE_STATUS
        OpenGLShader.shaderConstants[2] = 0;
        OpenGLShader.shaderConstants[3] = 0x8B84; // GL_INFO_LOG_LENGTH
        OpenGLShader.shaderConstants[4] = 1;
    }
    
    /**
     * On failure the info log is printed through Logger when its reported length exceeds 1,
     * meaning more than the terminating zero. The shader object is then deleted before null is
     * returned, so the failed object is not left behind. A successful compile returns a new
     * wrapper without reading the log.
     */
    static OpenGLShader createShader(final OpenGLRenderer openGLRenderer, final int shaderType, final String source) {
        final int shader = OpenGL.glCreateShader(shaderType);
        OpenGL.glShaderSource(shader, source);
        OpenGL.glCompileShader(shader);
        OpenGL.glGetShaderiv(shader, OpenGLShader.shaderConstants[1], OpenGLShader.queryResults, OpenGLShader.shaderConstants[2]);
        if (isZero(OpenGLShader.queryResults[OpenGLShader.shaderConstants[2]])) {
            OpenGL.glGetShaderiv(shader, OpenGLShader.shaderConstants[3], OpenGLShader.queryResults, OpenGLShader.shaderConstants[4]);
            if (isGreaterThan(OpenGLShader.queryResults[OpenGLShader.shaderConstants[4]], OpenGLShader.shaderConstants[4])) {
                final byte[] infoLog = new byte[OpenGLShader.queryResults[OpenGLShader.shaderConstants[4]]];
                // The length read back goes to slot 1, so slot 0 keeps the compile status tested
                // below.
                OpenGL.glGetShaderInfoLog(shader, OpenGLShader.queryResults[OpenGLShader.shaderConstants[4]], OpenGLShader.queryResults, OpenGLShader.shaderConstants[4], infoLog, OpenGLShader.shaderConstants[2]);
                Logger.out(OpenGLShader.class.getCanonicalName(), new String(infoLog));
            }
            // Slot 0 still holds the failed status from the first query, so this check passes
            // whenever the outer branch was entered.
            if (isZero(OpenGLShader.queryResults[OpenGLShader.shaderConstants[2]])) {
                OpenGL.glDeleteShader(shader);
                return null;
            }
        }
        return new OpenGLShader(openGLRenderer, shader, shaderType);
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
}
