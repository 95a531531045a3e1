package dorvefen;

/**
 * OpenGL atmosphere renderer; package-private constructor keeps subclasses inside dorvefen.
 */
public abstract class IOpenGlAtmosphereRenderer
	 extends IAtmosphereRenderer {
	IOpenGlAtmosphereRenderer() {
	}

	/**
	 * Creates a texture for this atmosphere.
	 */
	abstract OpenGLTexture createTexture();
}
