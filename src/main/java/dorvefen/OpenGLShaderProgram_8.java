package dorvefen;

/**
 * Material effect 2, which effects 4, 8 and 9 fall back to without two texture units. The tree
 * gives it no body of its own; it draws its texture plainly.
 */
public class OpenGLShaderProgram_8 extends OpenGLShaderProgram {
	OpenGLTextureHandler textureHandler;

	OpenGLShaderProgram_8(OpenGLRenderer renderer, OpenGLTextureHandler textureHandler) {
		super(renderer);
		this.textureHandler = textureHandler;
	}

	@Override
	boolean isShaderActive() {
		return true;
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
