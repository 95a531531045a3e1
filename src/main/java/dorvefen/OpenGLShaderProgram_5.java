package dorvefen;

/**
 * Material effect 3. The tree gives this effect no body of its own; it draws its texture plainly.
 */
public class OpenGLShaderProgram_5 extends OpenGLShaderProgram {

	OpenGLShaderProgram_5(OpenGLRenderer renderer) {
		super(renderer);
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
