package dorvefen;

/**
 * Material effect 5. The tree gives this effect no body of its own; it draws its texture plainly,
 * as effect 3 does.
 */
public class OpenGLShaderProgram_6 extends OpenGLShaderProgram_5 {

	OpenGLShaderProgram_6(OpenGLRenderer renderer, OpenGLTextureHandler textureHandler) {
		super(renderer);
	}
}
