package dorvefen;

/**
 * Material effect 8. The tree gives it no program, so it reports itself inactive and the holder
 * draws effect 8 with effect 4's animated overlay instead.
 */
public class OpenGLShaderProgram_9 extends OpenGLShaderProgram_6 {

	OpenGLShaderProgram_9(OpenGLRenderer renderer, OpenGLTextureHandler textureHandler) {
		super(renderer, textureHandler);
	}

	@Override
	boolean isShaderActive() {
		return false;
	}
}
