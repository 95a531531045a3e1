package dorvefen;

/**
 * Material effect 8. The tree gives it no program, so it reports itself inactive and the holder
 * draws effect 8 with effect 4's animated overlay instead.
 */
public class OpenGLShaderProgram_9 extends OpenGLShaderProgram {
	OpenGLTextureHandler textureHandler;

	OpenGLShaderProgram_9(OpenGLRenderer renderer, OpenGLTextureHandler textureHandler) {
		super(renderer);
		this.textureHandler = textureHandler;
	}

	@Override
	boolean isShaderActive() {
		return false;
	}

	@Override
	void activateShader(boolean variant) {
	}

	@Override
	void updateShaderState(boolean variant) {
	}

	@Override
	void updateShaderUniforms(int param1, int param2) {
	}

	@Override
	void renderShaderInstance(OpenGLTextureInstance textureInstance, int count) {
		this.openGLRenderer.bindTextureInstance(textureInstance);
		this.openGLRenderer.render(count);
	}

	@Override
	void deactivateShader() {
	}
}
