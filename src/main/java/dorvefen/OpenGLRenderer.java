package dorvefen;

import java.awt.Canvas;

import jaggl.OpenGL;

/**
 * The OpenGL toolkit, over the jaggl binding. It asks the driver what it supports, keeps the
 * texture-unit, texture and buffer state it last set so that it issues only changes, and owns
 * the material effects (OpenGLShaderProgramHolder) that draw with that state.
 */
public class OpenGLRenderer extends AbstractRenderer {
	private static final int GL_TEXTURE0 = 0x84C0;
	private static final int GL_TEXTURE_ENV = 0x2300;
	private static final int GL_TEXTURE_ENV_MODE = 0x2200;
	private static final int GL_COMBINE = 0x8570;
	private static final int GL_COMBINE_RGB = 0x8571;
	private static final int GL_COMBINE_ALPHA = 0x8572;
	private static final int GL_SOURCE0_RGB = 0x8580;
	private static final int GL_SOURCE0_ALPHA = 0x8588;
	private static final int GL_OPERAND0_RGB = 0x8590;
	private static final int GL_OPERAND0_ALPHA = 0x8598;
	private static final int GL_MODULATE = 0x2100;
	private static final int GL_ARRAY_BUFFER = 0x8892;
	private static final int GL_ELEMENT_ARRAY_BUFFER = 0x8893;

	Canvas canvas;
	int memoryUsage;
	boolean supportsCubeMapTextures;
	boolean supports3DTextures;
	boolean supportsVertexShaders;
	boolean supportsFragmentShaders;
	int maxTextureUnits;
	/**
	 * Below 3 the cube-map effect runs on one texture unit, with a fainter highlight.
	 */
	int shaderQualityLevel;
	OpenGLCubeMapTextureInstance defaultCubeMapTexture;
	/**
	 * The cube map the scene reflects, or null; the reflecting effects draw without it then.
	 */
	OpenGLCubeMapTextureInstance environmentTexture;
	/**
	 * The depth over which the fog texture fades in, from depthOffset on; 0 means no fog.
	 */
	int depthRange;
	int depthOffset;
	/**
	 * Milliseconds, as of the last frame; the animated effects run on it.
	 */
	long time;
	float[] matrixBuffer = new float[16];
	Matrix4f textureMatrix = new Matrix4f();
	float textureScale = 1.0F;
	float textureScaleRange;
	boolean shaderStateEnabled;
	int activeTextureUnit;
	OpenGLTextureInstance[] boundTextures;
	OpenGLArrayBuffer boundArrayBuffer;
	OpenGlElementArrayBuffer boundElementArrayBuffer;
	OpenGLShaderProgramHolder shaderProgramHolder;

	public OpenGLRenderer(Canvas canvas, int shaderQualityLevel) {
		this.canvas = canvas;
		this.shaderQualityLevel = shaderQualityLevel;
		String extensions = OpenGL.glGetString(0x1F03);
		this.supportsCubeMapTextures = extensions.contains("GL_ARB_texture_cube_map");
		this.supports3DTextures = extensions.contains("GL_EXT_texture3D");
		this.supportsVertexShaders = extensions.contains("GL_ARB_vertex_shader");
		this.supportsFragmentShaders = extensions.contains("GL_ARB_fragment_shader");
		int[] units = new int[1];
		OpenGL.glGetIntegerv(0x84E2, units, 0);
		this.maxTextureUnits = units[0];
		this.boundTextures = new OpenGLTextureInstance[this.maxTextureUnits];
		// Every unit combines, so the effects can set their combine modes.
		for (int unit = this.maxTextureUnits - 1; unit >= 0; unit--) {
			OpenGL.glActiveTexture(GL_TEXTURE0 + unit);
			OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_COMBINE);
			this.activeTextureUnit = unit;
			this.setTextureEnvMode(GL_MODULATE, GL_MODULATE);
		}
		if (this.supportsCubeMapTextures) {
			// A black environment: the highlight unit adds nothing until the scene gives a map.
			this.defaultCubeMapTexture = new OpenGLCubeMapTextureInstance(this, OpenGLTextureFormat.RGBA, TextureTypes.TEXTURE_CUBE_MAP, 1, false, new byte[6][4], OpenGLTextureFormat.RGBA);
			this.bindTextureInstance(null);
		}
		this.time = System.currentTimeMillis();
		this.shaderProgramHolder = new OpenGLShaderProgramHolder(this);
		// Building the effects' textures left the last one bound; draws bind their own.
		this.bindTextureInstance(null);
	}

	/**
	 * The GL type of texel data of the given type: bytes, or floats for wider components.
	 */
	static int getDataType(TextureTypes dataType) {
		return dataType.sides == 1 ? 0x1401 : 0x1406;
	}

	@Override
	public boolean supportsShdows() {
		return true;
	}

	/**
	 * The effects that combine two texture units need the driver to have them.
	 */
	boolean supportsAdvancedEffects() {
		return this.maxTextureUnits >= 2;
	}

	void activateTextureUnit(int unit) {
		if (unit != this.activeTextureUnit) {
			OpenGL.glActiveTexture(GL_TEXTURE0 + unit);
			this.activeTextureUnit = unit;
		}
	}

	/**
	 * Binds the texture on the active unit, turning its target on there, or turns the unit's
	 * texturing off for null.
	 */
	void bindTextureInstance(OpenGLTextureInstance texture) {
		OpenGLTextureInstance bound = this.boundTextures[this.activeTextureUnit];
		if (bound != texture) {
			if (texture == null) {
				OpenGL.glDisable(bound.target);
			} else {
				if (bound == null || bound.target != texture.target) {
					if (bound != null) {
						OpenGL.glDisable(bound.target);
					}
					OpenGL.glEnable(texture.target);
				}
				OpenGL.glBindTexture(texture.target, texture.textureId);
			}
			this.boundTextures[this.activeTextureUnit] = texture;
		}
	}

	/**
	 * How the active unit combines its colour and its alpha (GL combine modes).
	 */
	void setTextureEnvMode(int rgbMode, int alphaMode) {
		OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_COMBINE_RGB, rgbMode);
		OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_COMBINE_ALPHA, alphaMode);
	}

	/**
	 * The source and operand of colour argument argument (0 to 2) of the active unit's combine.
	 */
	void configureCubeMapBlend(int argument, int source, int operand) {
		OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_SOURCE0_RGB + argument, source);
		OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_OPERAND0_RGB + argument, operand);
	}

	/**
	 * The source and operand of alpha argument argument (0 to 2) of the active unit's combine.
	 */
	void configureTextureStage(int argument, int source, int operand) {
		OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_SOURCE0_ALPHA + argument, source);
		OpenGL.glTexEnvi(GL_TEXTURE_ENV, GL_OPERAND0_ALPHA + argument, operand);
	}

	/**
	 * Draws count indices of the bound element buffer as triangles.
	 */
	void render(int count) {
		OpenGL.glDrawElements(4, count, 0x1403, 0L);
	}

	void setShaderStateEnabled(boolean enabled) {
		this.shaderStateEnabled = enabled;
	}

	OpenGLCubeMapTextureInstance getActiveTextureInstance() {
		return this.environmentTexture;
	}

	Matrix4f getTextureMatrix() {
		return this.textureMatrix;
	}

	/**
	 * The scale of the fog texture's coordinate and the depth it spans.
	 */
	void setTextureScale(float scale, float range) {
		this.textureScale = scale;
		this.textureScaleRange = range;
	}

	void registerBuffer(OpenGLArrayBuffer buffer) {
		if (buffer != this.boundArrayBuffer) {
			OpenGL.glBindBufferARB(GL_ARRAY_BUFFER, buffer.bufferId);
			this.boundArrayBuffer = buffer;
		}
	}

	void bindElementArrayBuffer(OpenGlElementArrayBuffer buffer) {
		if (buffer != this.boundElementArrayBuffer) {
			OpenGL.glBindBufferARB(GL_ELEMENT_ARRAY_BUFFER, buffer.bufferId);
			this.boundElementArrayBuffer = buffer;
		}
	}

	@Override
	public void setProjectionMatrix(Matrix4f matrix) {
		super.setProjectionMatrix(matrix);
		OpenGL.glMatrixMode(0x1701);
		OpenGL.glLoadMatrixf(this.projectionMatrix.toFloatArray(this.matrixBuffer), 0);
		OpenGL.glMatrixMode(0x1700);
	}

	@Override
	public void ba(int flags, int colour) {
		clear(flags, colour);
	}

	@Override
	public int[] aq(int x, int y, int width, int height) {
		return readPixels(x, this.canvas.getHeight() - y - height, width, height);
	}

	/**
	 * Clears the GL frame as AbstractRenderer.ba does; the GL toolkits share it.
	 */
	static void clear(int flags, int colour) {
		int mask = 0;
		if ((flags & 1) != 0) {
			OpenGL.glClearColor((colour >> 16 & 0xff) / 255.0F, (colour >> 8 & 0xff) / 255.0F, (colour & 0xff) / 255.0F, (colour >>> 24) / 255.0F);
			mask |= 0x4000;
		}
		if ((flags & 2) != 0) {
			mask |= 0x100;
		}
		OpenGL.glClear(mask);
	}

	/**
	 * Reads a GL frame area as ARGB ints, given its bottom row as GL counts rows (bottom to top),
	 * and returns it top row first; the GL toolkits share it.
	 */
	static int[] readPixels(int x, int glY, int width, int height) {
		int[] read = new int[width * height];
		OpenGL.glReadPixelsi(x, glY, width, height, 0x80E1, 0x8367, read, 0);
		int[] area = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(read, (height - 1 - row) * width, area, row * width, width);
		}
		return area;
	}

	@Override
	public void finishFrame() {
		OpenGL.glFlush();
		this.time = System.currentTimeMillis();
	}

	@Override
	public DisplayInfo getDisplayInfo() {
		return new DisplayInfo(this.canvas.getWidth(), this.canvas.getHeight());
	}
}
