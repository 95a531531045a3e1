/*
 * Builds a cube-map texture pass on a second texture unit, used only when the renderer supports
 * cube-map textures. In that case the constructor records two display lists. List 0 sets up
 * texture unit constants[0]: its environment, blend, texture-coordinate generation and enables.
 * List 1 reverses those settings and resets the texture matrix. activateShader replays list 0,
 * binds the renderer's active cube-map texture, loads its texture matrix and sets textureActive,
 * while deactivateShader uses that flag to choose between replaying list 1 with an unbind or
 * restoring the plain stage setting.
 */
package dorvefen;

import jaggl.OpenGL;

public class OpenGLShaderProgram_7 extends OpenGLShaderProgram {
	OpenGLShaderUniformHandler uniformHandler;
	/**
	 * True only between an activateShader call that took the display-list path and the next
	 * deactivateShader; it starts false because constants[1] is 0.
	 */
	boolean textureActive;

	OpenGLShaderProgram_7(OpenGLRenderer openGLRenderer) {
		super(openGLRenderer);
		textureActive = constants[1] != 0;
		if (openGLRenderer.supportsCubeMapTextures) {
			// constants[8] is 2, so two consecutive list ids are reserved: base+0 for the setup
			// list recorded next and base+1 for the teardown list.
			uniformHandler = new OpenGLShaderUniformHandler(constants[8]);
			uniformHandler.setupPass(constants[1]);
			this.openGLRenderer.activateTextureUnit(constants[0]);
			this.openGLRenderer.setTextureEnvMode(constants[9],
					constants[7]);
			this.openGLRenderer.configureCubeMapBlend(constants[8],
					constants[4], constants[5]);
			this.openGLRenderer.configureTextureStage(constants[1],
					constants[10], constants[5]);
			OpenGL.glTexGeni(constants[11], constants[12],
					constants[13]);
			OpenGL.glTexGeni(constants[14], constants[12],
					constants[13]);
			OpenGL.glTexGeni(constants[15], constants[12],
					constants[13]);
			OpenGL.glEnable(constants[16]);
			OpenGL.glEnable(constants[17]);
			OpenGL.glEnable(constants[18]);
			// Reselecting unit constants[1] before closing the list means every replay ends with
			// that unit selected again, so later calls act on it rather than on constants[0].
			this.openGLRenderer.activateTextureUnit(constants[1]);
			uniformHandler.endPass();
			uniformHandler.setupPass(constants[0]);
			this.openGLRenderer.activateTextureUnit(constants[0]);
			this.openGLRenderer.setTextureEnvMode(constants[6],
					constants[6]);
			this.openGLRenderer.configureCubeMapBlend(constants[8],
					constants[19], constants[5]);
			this.openGLRenderer.configureTextureStage(constants[1],
					constants[2], constants[5]);
			OpenGL.glDisable(constants[16]);
			OpenGL.glDisable(constants[17]);
			OpenGL.glDisable(constants[18]);
			// The teardown list also loads an identity matrix under mode constants[2] and returns
			// to constants[3], so the matrix loaded in activateShader is cleared on deactivation.
			OpenGL.glMatrixMode(constants[2]);
			OpenGL.glLoadIdentity();
			OpenGL.glMatrixMode(constants[3]);
			this.openGLRenderer.activateTextureUnit(constants[1]);
			uniformHandler.endPass();
		}
	}

	@Override
	void updateShaderUniforms(int i, int j) {
		/* empty */
	}

	@Override
	boolean isShaderActive() {
		// constants[0] is 1, so this always reports true.
		return constants[0] != 0;
	}

	@Override
	void updateShaderState(boolean state) {
		this.openGLRenderer.setTextureEnvMode(constants[6], constants[7]);
	}

	@Override
	void activateShader(boolean enabled) {
		OpenGLCubeMapTextureInstance glTextureInstance = this.openGLRenderer.getActiveTextureInstance();
		// Without cube-map support uniformHandler is null, so this falls back to
		// configureTextureStage and textureActive stays false.
		if (uniformHandler != null && glTextureInstance != null && enabled) {
			uniformHandler.startPass(constants[1]);
			this.openGLRenderer.activateTextureUnit(constants[0]);
			this.openGLRenderer.bindTextureInstance(glTextureInstance);
			OpenGL.glMatrixMode(constants[2]);
			// The texture matrix is converted through the renderer's shared matrixBuffer rather
			// than a fresh array.
			OpenGL.glLoadMatrixf(
					this.openGLRenderer.getTextureMatrix().toFloatArray(
							this.openGLRenderer.matrixBuffer),
					constants[1]);
			OpenGL.glMatrixMode(constants[3]);
			this.openGLRenderer.activateTextureUnit(constants[1]);
			textureActive = constants[0] != 0;
		} else
			this.openGLRenderer.configureTextureStage(constants[1],
					constants[4], constants[5]);
	}

	@Override
	void renderShaderInstance(OpenGLTextureInstance glTextureInstance,
			int i) {
		this.openGLRenderer.bindTextureInstance(glTextureInstance);
		this.openGLRenderer.render(i);
	}

	@Override
	void deactivateShader() {
		// textureActive is only set after a non-null uniformHandler was used, so startPass here
		// never runs on a null handler.
		if (textureActive) {
			uniformHandler.startPass(constants[0]);
			this.openGLRenderer.activateTextureUnit(constants[0]);
			this.openGLRenderer.bindTextureInstance(null);
			this.openGLRenderer.activateTextureUnit(constants[1]);
		} else
			this.openGLRenderer.configureTextureStage(constants[1],
					constants[2], constants[5]);
		this.openGLRenderer.setTextureEnvMode(constants[6], constants[6]);
		// Resetting to false makes a repeated deactivateShader take the configureTextureStage
		// branch.
		textureActive = constants[1] != 0;
	}

	// Integer and GL enum values used by this program
	private static void initConstants() {
		constants = new int[20];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 0x1702;
		constants[3] = 0x1700;
		constants[4] = 0x8578;
		constants[5] = 0x302;
		constants[6] = 0x2100;
		constants[7] = 0x7e35 ^ 0x6034;
		constants[8] = 1 << 1;
		constants[9] = 0x8575;
		constants[10] = 0x8577;
		constants[11] = 0x2000;
		constants[12] = 0x2500;
		constants[13] = 0x8512;
		constants[14] = 0x2001;
		constants[15] = 0x2002;
		constants[16] = 0xc60;
		constants[17] = 0xc61;
		constants[18] = 0xc62;
		constants[19] = 0x8576;
	}

	private static int[] constants;

	static {
		initConstants();
	}
}
