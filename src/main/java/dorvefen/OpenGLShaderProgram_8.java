package dorvefen;

/**
 * Material effect 2, which effects 4, 8 and 9 fall back to without two texture units. The tree
 * gives it no body of its own; it draws its texture plainly, as effect 5 does.
 */
public class OpenGLShaderProgram_8 extends OpenGLShaderProgram_6 {

	OpenGLShaderProgram_8(OpenGLRenderer renderer, OpenGLTextureHandler textureHandler) {
		super(renderer, textureHandler);
	}
}
