/*
 * Decodes a sprite carrying a 2x2 fixed-point matrix, a fill colour, an outline colour and an
 * alpha, and draws it in three ways: filled, outlined, or both. Every draw method scales the four
 * matrix entries by its two arguments and shifts each product right by 12 bits. The result goes to
 * ShapeFill, ShapeOutline or ShapeFillOutline. It also holds a client-script handler that pops one
 * value and stores it through VarsManager.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.VarsManager;

public class TransformedSprite extends SpriteBase {

	/**
	 * The matrix entries carry 12 fractional bits. XX and YX are multiplied by the first draw
	 * argument, and XY and YY by the second.
	 */
	int matrixXY;
	private static int[] constants;
	int matrixYY;
	int matrixXX;
	int matrixYX;

	/**
	 * This is set from constants[0], so it is 2 once class initialisation finishes.
	 */
	static int baseValue;

	static {
		// The constants array is null until this call runs, so it must come before the read of
		// constants[0] below.
		initConstants();
		baseValue = constants[0];
	}

	@Override
	void drawTransformedSprite(int x, int y) {
		// Each product is an int shifted right by 12. For example, matrixXX 2048 with x 10 gives
		// 20480 >> 12 = 5. The arithmetic shift rounds negative products toward negative infinity.
		final int xXX = this.matrixXX * x >> constants[1];
		final int xYX = this.matrixYX * x >> constants[1];
		final int yXY = this.matrixXY * y >> constants[1];
		final int yYY = y * this.matrixYY >> constants[1];
		ShapeFill.fillShape(xXX, xYX, yXY, yYY, this.colour);
	}

	TransformedSprite(final int matrixXX, final int matrixXY, final int matrixYX, final int matrixYY,
					  final int colour, final int outlineColour, final int alpha) {
		super(colour, outlineColour, alpha);
		this.matrixXX = matrixXX;
		this.matrixXY = matrixXY;
		this.matrixYX = matrixYX;
		this.matrixYY = matrixYY;
	}

	static final void setConfigByFile(final ClientScriptContext context) {
		try {
			// The file id comes from the operand stored at the current instruction pointer, not
			// from the stack.
			final int fileId = context.intOperands[context.instructionPointer];
			// The pointer is pre-decremented by constants[2], which is 1. This pops exactly one
			// int, and the value read is the slot that was on top.
			VarsManager.INSTANCE.setConfigByFileValue(fileId, context.intStack[context.intStackPtr -= constants[2]]);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ys.ah()");
		}
	}

	@Override
	void drawTransformedSpriteClipped(final int width, final int height) {
		try {
			final int xXX = width * this.matrixXX >> constants[1];
			final int xYX = width * this.matrixYX >> constants[1];
			final int yXY = height * this.matrixXY >> constants[1];
			final int yYY = height * this.matrixYY >> constants[1];
			ShapeOutline.outlineShape(xXX, xYX, yXY, yYY, this.outlineColour, this.alpha);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ys.a()");
		}
	}

	@Override
	void drawTransformedSpriteFlipped(final int width, final int height) {
		// Draws both fill and outline.
		final int xXX = width * this.matrixXX >> constants[1];
		final int xYX = this.matrixYX * width >> constants[1];
		final int yXY = this.matrixXY * height >> constants[1];
		final int yYY = this.matrixYY * height >> constants[1];
		ShapeFillOutline.fillAndOutlineShape(xXX, xYX, yXY, yYY, this.colour, this.outlineColour, this.alpha);
	}

	@Override
	void drawTransformedSpriteAlpha(final int width, final int height) {
		try {
			final int xXX = this.matrixXX * width >> constants[1];
			final int xYX = this.matrixYX * width >> constants[1];
			final int yXY = this.matrixXY * height >> constants[1];
			final int yYY = height * this.matrixYY >> constants[1];
			ShapeFill.fillShape(xXX, xYX, yXY, yYY, this.colour);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ys.f()");
		}
	}

	private static void initConstants() {
		constants = new int[3];
		// constants[0] is 2, constants[1] evaluates to 3 << 2 = 12, and constants[2] is 1.
		constants[0] = 1 << 1;
		// Shift that scales the fixed-point matrix products back down
		constants[1] = 3 << (1 << 1);
		constants[2] = 1;
	}

	/**
	 * Java evaluates arguments left to right, so the stream must hold the four shorts in the order
	 * XX, XY, YX, YY. After them come two 24-bit colours (fill, then outline) and one unsigned
	 * alpha byte.
	 */
	static TransformedSprite decode(final RsByteBuffer buffer) {
		try {
			return new TransformedSprite(
					buffer.readShort(),
					buffer.readShort(),
					buffer.readShort(),
					buffer.readShort(),
					buffer.read24BitUnsignedInteger(),
					buffer.read24BitUnsignedInteger(),
					buffer.readUnsignedByte());
		} catch (RuntimeException ex) {
			// Wraps the failure with a tag so the failing call site can be identified.
			throw ExceptionWrapper.wrap(ex, "ct.r()");
		}
	}

	@Override
	void drawTransformedSpriteTinted(int width, int height) {
		final int xXX = width * this.matrixXX >> constants[1];
		final int xYX = this.matrixYX * width >> constants[1];
		final int yXY = this.matrixXY * height >> constants[1];
		final int yYY = this.matrixYY * height >> constants[1];
		ShapeFillOutline.fillAndOutlineShape(xXX, xYX, yXY, yYY, this.colour, this.outlineColour, this.alpha);
	}

	@Override
	void drawTransformedSpriteMasked(int x, int y) {
		try {
			final int xXX = x * this.matrixXX >> constants[1];
			final int xYX = this.matrixYX * x >> constants[1];
			final int yXY = this.matrixXY * y >> constants[1];
			final int yYY = this.matrixYY * y >> constants[1];
			ShapeFillOutline.fillAndOutlineShape(xXX, xYX, yXY, yYY, this.colour, this.outlineColour, this.alpha);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ys.b()");
		}
	}

	@Override
	void drawTransformedSpriteOutlined(int x, int y) {
		final int xXX = x * this.matrixXX >> constants[1];
		final int xYX = this.matrixYX * x >> constants[1];
		final int yXY = this.matrixXY * y >> constants[1];
		final int yYY = this.matrixYY * y >> constants[1];
		ShapeFillOutline.fillAndOutlineShape(xXX, xYX, yXY, yYY, this.colour, this.outlineColour, this.alpha);
	}

	@Override
	void drawTransformedSpriteBordered(int width, int height) {
		// This path draws only the outline, like drawTransformedSpriteClipped.
		final int xXX = width * this.matrixXX >> constants[1];
		final int xYX = width * this.matrixYX >> constants[1];
		final int yXY = height * this.matrixXY >> constants[1];
		final int yYY = height * this.matrixYY >> constants[1];
		ShapeOutline.outlineShape(xXX, xYX, yXY, yYY, this.outlineColour, this.alpha);
	}

	@Override
	void drawTransformedSpriteShaded(int x, int y) {
		// This path fills only, using colour and no alpha, like drawTransformedSprite and
		// drawTransformedSpriteAlpha.
		final int xXX = this.matrixXX * x >> constants[1];
		final int xYX = this.matrixYX * x >> constants[1];
		final int yXY = this.matrixXY * y >> constants[1];
		final int yYY = y * this.matrixYY >> constants[1];
		ShapeFill.fillShape(xXX, xYX, yXY, yYY, this.colour);
	}

}
