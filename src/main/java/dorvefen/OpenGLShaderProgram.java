/*
 * Base for renderer-bound fixed-function texture programs: it keeps the renderer subclasses drive
 * and declares the activate, per-draw update, render and deactivate hooks they implement.
 */
package dorvefen;

public abstract class OpenGLShaderProgram
{
    OpenGLRenderer openGLRenderer;
    
    abstract void activateShader(final boolean p0);
    
    abstract void renderShaderInstance(final OpenGLTextureInstance p0, final int p1);
    
    abstract boolean isShaderActive();
    
    abstract void updateShaderUniforms(final int p0, final int p1);
    
    abstract void updateShaderState(final boolean p0);
    
    OpenGLShaderProgram(final OpenGLRenderer openGLRenderer) {
        this.openGLRenderer = openGLRenderer;
    }
    
    abstract void deactivateShader();
}
