package dorvefen;

/**
 * Material effect 5. The tree gives this effect no body of its own; it draws its texture plainly.
 */
public class OpenGLShaderProgram_6 extends OpenGLShaderProgram {
	OpenGLTextureHandler textureHandler;

	OpenGLShaderProgram_6(OpenGLRenderer renderer, OpenGLTextureHandler textureHandler) {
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
