package dorvefen;

import dorvefen.particles.ParticleManager;

/**
 * A toolkit the client draws with: the software toolkit (JavaToolkit), the OpenGL toolkit
 * (OpenGLRenderer) or the native one (NativeToolkit). It keeps the 3D state the client sets
 * (projection, camera, lights); each toolkit clears, reads back and presents its frame.
 */
public abstract class AbstractRenderer {
	private static int nextRendererId;

	/**
	 * Tells the toolkits apart in cache keys, which keep three bits of it.
	 */
	public int rendererId;
	/**
	 * The materials the toolkit's textures and colours come from.
	 */
	public MaterialLoader materialLoader;
	Matrix4f projectionMatrix = new Matrix4f();
	Matrix3x4f cameraMatrix = new Matrix3x4f();
	float ambientIntensity = 1.0F;
	int sunColour = 0xFFFFFF;
	float sunIntensity = 1.0F;
	float sunReverseIntensity = 1.0F;
	/**
	 * The sun's direction of unit length, and its colour as 0 to 1 per channel times its
	 * intensity.
	 */
	float[] sunDirection = { 0.0F, -1.0F, 0.0F };
	float sunColorR = 1.0F;
	float sunColorG = 1.0F;
	float sunColorB = 1.0F;

	AbstractRenderer() {
		synchronized (AbstractRenderer.class) {
			this.rendererId = nextRendererId++ & 7;
		}
	}

	/**
	 * The text as the client's one-byte charset writes it, one byte per char; the byte argument
	 * plays no part.
	 */
	public static byte[] encodeText(CharSequence text, byte unused) {
		try {
			int length = text.length();
			RsByteBuffer buffer = new RsByteBuffer(length + 1);
			buffer.writeString(text.toString());
			byte[] bytes = new byte[length];
			System.arraycopy(buffer.buffer, 0, bytes, 0, length);
			return bytes;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AbstractRenderer.encodeText()");
		}
	}

	/**
	 * The flags asked for that a model built with the given flags lacks; 0 when it has them all.
	 */
	public int compareFlags(int modelFlags, int wantedFlags) {
		return wantedFlags & ~modelFlags;
	}

	public int mergeFlags(int flags, int otherFlags) {
		return flags | otherFlags;
	}

	/**
	 * Whether this toolkit draws scenery shadows.
	 */
	public abstract boolean supportsShdows();

	/**
	 * A copy of the projection, for the caller to change and hand back.
	 */
	public Matrix4f getProjectionMatrix() {
		Matrix4f matrix = new Matrix4f();
		matrix.set(this.projectionMatrix);
		return matrix;
	}

	public void setProjectionMatrix(Matrix4f matrix) {
		this.projectionMatrix.set(matrix);
	}

	public void setCamera(Matrix3x4f camera) {
		this.cameraMatrix.set(camera);
	}

	/**
	 * Sets the ambient light intensity, 1 being full.
	 */
	public void IA(float intensity) {
		this.ambientIntensity = intensity;
	}

	/**
	 * Sets the sun: its RGB colour, its intensity on lit faces and on faces turned away, and the
	 * direction it shines in (any length).
	 */
	public void m(int colour, float intensity, float reverseIntensity, float x, float y, float z) {
		this.sunColour = colour;
		this.sunIntensity = intensity;
		this.sunReverseIntensity = reverseIntensity;
		this.sunColorR = (colour >> 16 & 0xff) / 255.0F * intensity;
		this.sunColorG = (colour >> 8 & 0xff) / 255.0F * intensity;
		this.sunColorB = (colour & 0xff) / 255.0F * intensity;
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		this.sunDirection[0] = x / length;
		this.sunDirection[1] = y / length;
		this.sunDirection[2] = z / length;
	}

	/**
	 * Clears the frame: bit 1 of flags clears the colour to colour, bit 2 clears the depth.
	 */
	public abstract void ba(int flags, int colour);

	/**
	 * The ARGB pixels of the given frame area, row by row.
	 */
	public abstract int[] aq(int x, int y, int width, int height);

	/**
	 * Shows the frame drawn since the last call.
	 */
	public abstract void finishFrame();

	/**
	 * The toolkit's model of a BaseModel, built with the given flags, render flags and lighting
	 * (ambient and contrast). Models keep their data and transforms and are not drawn.
	 */
	public AbstractModelToolkit createModel(BaseModel model, int flags, int renderFlags, int ambient,
			int contrast) {
		return new ToolkitModel(model, flags, renderFlags, ambient, contrast);
	}

	/**
	 * The area 2D drawing is clipped to (right and bottom exclusive), and the origin the 3D view
	 * is drawn from; L() resets the area to the whole frame.
	 */
	int clipLeft;
	int clipTop;
	int clipRight = Integer.MAX_VALUE;
	int clipBottom = Integer.MAX_VALUE;
	int viewOriginX;
	int viewOriginY;
	/**
	 * The transform of the next model drawn, set in place by the caller (getModelMatrix).
	 */
	Matrix3x4f modelMatrix = new Matrix3x4f();

	/**
	 * A sprite of width by height pixels, read from pixels at offset, scanWidth apart per row;
	 * pixels of value 0 are transparent and the others opaque.
	 */
	public Sprite createSprite(int[] pixels, int offset, int scanWidth, int width, int height) {
		return this.createSprite(pixels, offset, scanWidth, width, height, false);
	}

	/**
	 * As the five-argument form; with alpha the pixels' top bytes are their alpha instead. The
	 * sprite keeps its pixels and is not drawn (the software toolkit's draws).
	 */
	public Sprite createSprite(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		return new PixelSprite(pixels, offset, scanWidth, width, height, alpha);
	}

	/**
	 * A sprite of the image's pixels: with withMargins, of its render size with the margins as
	 * transparent pixels; else of its own size, the caller placing it by the margins (as
	 * JavaFont_new does).
	 */
	public Sprite drawSpriteFromImage(Image image, boolean withMargins) {
		try {
			if (withMargins) {
				return this.createSprite(image.argb(true), 0, image.getRenderWidth(), image.getRenderWidth(), image.getRenderHeight(), image.hasAlpha());
			}
			return this.createSprite(image.argb(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), image.hasAlpha());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "AbstractRenderer.drawSpriteFromImage()");
		}
	}

	/**
	 * The font of the metrics whose characters are the images, one per character code; null from
	 * a toolkit that draws no 2D (the hardware toolkits, which are not rebuilt).
	 */
	public Font createFont(FontMetrics metrics, ImageDirect[] characters) {
		return null;
	}

	/**
	 * The size of the frame the toolkit draws.
	 */
	public abstract DisplayInfo getDisplayInfo();

	/**
	 * Resets the clip area to the whole frame and the view origin to its top left.
	 */
	public void L() {
		this.B(0, 0, this.getDisplayInfo().getWidth(), this.getDisplayInfo().getHeight(), 0, 0);
	}

	/**
	 * Sets the clip area (left, top, right, bottom) and the origin the 3D view is drawn from.
	 */
	public void B(int left, int top, int right, int bottom, int originX, int originY) {
		this.clipLeft = left;
		this.clipTop = top;
		this.clipRight = right;
		this.clipBottom = bottom;
		this.viewOriginX = originX;
		this.viewOriginY = originY;
	}

	public Matrix3x4f getModelMatrix() {
		return this.modelMatrix;
	}

	/**
	 * The area of the frame the 3D view is drawn into (x, y, width, height).
	 */
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;

	public void setViewport(int x, int y, int width, int height) {
		this.viewportX = x;
		this.viewportY = y;
		this.viewportWidth = width;
		this.viewportHeight = height;
	}
	/**
	 * The particle systems handed to the toolkit to draw (addParticleManager), each kept once: the
	 * 3D renderer is not rebuilt.
	 */
	public final java.util.Set<ParticleManager> particleManagers = new java.util.LinkedHashSet<>();

	public void addParticleManager(ParticleManager manager) {
		particleManagers.add(manager);
	}

	/**
	 * True when the toolkit can run post effects such as bloom: the hardware toolkits, the same
	 * ones that draw shadows; the software toolkit cannot (this tree's choice).
	 */
	public boolean isActive() {
		return supportsShdows();
	}
}
