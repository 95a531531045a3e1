/*
 * Sprite is an abstract base for drawable images. Subclasses supply the drawing primitives and the
 * sizes, while the final helpers here either fill in default arguments or compute geometry and
 * forward to those primitives. The rotation helpers turn a pivot, a scale and an angle into three
 * corner points (top-left, top-right and bottom-left) and pass them to the corner-based abstract
 * drawTransformed overloads, either without a mask or with a ClippingMask. The centred variants
 * use half of scaleWidth and scaleHeight as the pivot.
 */
package dorvefen;

public abstract class Sprite implements Renderable {
	
	/**
	 * Supplies 1, -1 and 1 as the last three arguments and forwards to the seven-int abstract
	 * overload.
	 */
	public final void drawTransformed(int n, int n2, int n3, int n4)
	{
		drawTransformed(n, n2, n3, n4, 1, -1, 1);
	}
	
	/**
	 * Rotates and scales the sprite around the pivot (n3, n4) in sprite space and places that
	 * pivot at (n, n2). The offsets are multiplied by n5 and then divided by 4096, so an n5 of
	 * 4096 keeps the size and 2048 halves it. An n5 of zero draws nothing.
	 */
	final void drawRotated(final float n, final float n2, float n3, final float n4, final int n5, final int n6, final int n7, final int n8, final int n9) {
		if (isNonZero(n5)) {
			// angle is given in 1/65536 of a full turn
			final double n10 = (n6 & 65535) * 9.587379924285257E-5;
			final float n11 = (float)Math.sin(n10) * n5;
			final float n12 = (float)Math.cos(n10) * n5;
			// Each corner is its offset from the pivot, rotated and scaled, then added to (n, n2).
			// For an angle of 16384 with n5 of 4096, sin is 1 and cos is 0, so the top-left x
			// comes out as n - n4.
			final float n13 = (-n3 * n12 + -n4 * n11) / 4096.0f + n;
			final float n14 = ((n3 -= 1.0f) * n11 + -n4 * n12) / 4096.0f + n2;
			final float n15 = ((this.scaleWidth() - n3) * n12 + -n4 * n11) / 4096.0f + n;
			final float n16 = (-(this.scaleWidth() - n3) * n11 + -n4 * n12) / 4096.0f + n2;
			final float n17 = (-n3 * n12 + (this.scaleHeight() - n4) * n11) / 4096.0f + n;
			final float n18 = ((n3 -= 1.0f) * n11 + (this.scaleHeight() - n4) * n12) / 4096.0f + n2;
			// Passes n7, n8 and n9 through unchanged; the float overload then appends a final 1.
			this.drawTransformed(n13, n14, n15, n16, n17, n18, n7, n8, n9);
		}
	}
	
	public abstract void drawTinted(int p0, int p1, int p2);
	
	public abstract void setMargins(int p0, int p1, int p2, int p3);
	
	public final void draw(int n, int n2, int n3, int n4, int n5, int n6, int n7)
	{
		drawTransformed(n, n2, n3, n4, n5, n6, n7, 1);
	}
	
	public abstract int getHeight();
	
	public final void drawTransformed(float n, float n2, float n3, float n4, float n5, float n6, int n7, int n8, int n9) {
		this.drawTransformed(n, n2, n3, n4, n5, n6, n7, n8, n9, 1);
	}
	
	public abstract void drawTransformed(int p0, int p1, int p2, int p3, int p4, int p5, int p6);
	
	public final void drawSimple(int n, int n2)
	{
		drawSimple(n, n2, 1, -1, 1);
	}
	
	/**
	 * The pivot uses float division, so an odd size gives a half-pixel pivot; for example, a width
	 * of 5 gives 2.5.
	 */
	public final void drawCentered(float n, float n2, int n3, int n4, int n5, int n6, int n7) {
		this.drawRotated(n, n2, this.scaleWidth() / 2.0f, this.scaleHeight() / 2.0f, n3, n4, n5, n6, n7);
	}
	
	public abstract void drawScaled(int p0, int p1, int p2, int p3, int p4, int p5);
	
	protected Sprite() {
	}
	
	public abstract void setColors(int[] p0);
	
	abstract void drawTransformed(float p0, float p1, float p2, float p3, float p4, float p5, int p6, int p7, int p8, int p9);
	
	abstract void drawTransformed(float p0, float p1, float p2, float p3, float p4, float p5, int p6, ClippingMask p7, int p8, int p9);
	
	public abstract int getWidth();
	
	public final void drawCenteredWithMask(float n, float n2, int n3, int n4, ClippingMask clippingMask, int n5, int n6) {
		this.drawTransformedWithMask(n, n2, this.scaleWidth() / 2.0f, this.scaleHeight() / 2.0f, n3, n4, clippingMask, n5, n6);
	}
	
	public abstract void draw(int p0, int p1, int p2);
	
	public abstract SpriteTexture getInterface();
	
	public abstract int scaleHeight();
	
	public abstract int scaleWidth();
	
	public final void draw(int n, int n2, int n3, int n4)
	{
		drawTransformed(n, n2, n3, n4, 1, -1, 1, 1);
	}
	
	/**
	 * Returns true exactly when n is nonzero, obtained by comparing the lengths of string
	 * literals.
	 */
	private static boolean isNonZero(final int n) {
		if (n != 0) {
			return " ".length() != 0;
		}
		return "".length() != 0;
	}
	
	public abstract void drawRegion(int p0, int p1, int p2, int p3, int p4, int p5);
	
	abstract void drawTransformed(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7);
	
	public abstract void drawSimple(int p0, int p1, int p2, int p3, int p4);
	
	/**
	 * Inserts 1 ahead of the mask and forwards to the masked abstract overload;
	 * drawTransformedWithMask sends its corners here.
	 */
	final void draw(float n, float n2, float n3, float n4, float n5, float n6, ClippingMask clippingMask, int n7, int n8) {
		this.drawTransformed(n, n2, n3, n4, n5, n6, 1, clippingMask, n7, n8);
	}
	
	/**
	 * Uses the same corner math as drawRotated, but sends the result through draw together with
	 * the ClippingMask, with n7 and n8 as the trailing arguments.
	 */
	public final void drawTransformedWithMask(final float n, final float n2, float n3, final float n4, final int n5, final int n6, final ClippingMask clippingMask, final int n7, final int n8) {
		if (isNonZero(n5)) {
			// angle is given in 1/65536 of a full turn
			final double n9 = (n6 & 65535) * 9.587379924285257E-5;
			final float n10 = (float)Math.sin(n9) * n5;
			final float n11 = (float)Math.cos(n9) * n5;
			final float n12 = (-n3 * n11 + -n4 * n10) / 4096.0f + n;
			final float n13 = ((n3 -= 1.0f) * n10 + -n4 * n11) / 4096.0f + n2;
			final float n14 = ((this.scaleWidth() - n3) * n11 + -n4 * n10) / 4096.0f + n;
			final float n15 = (-(this.scaleWidth() - n3) * n10 + -n4 * n11) / 4096.0f + n2;
			final float n16 = (-n3 * n11 + (this.scaleHeight() - n4) * n10) / 4096.0f + n;
			final float n17 = ((n3 -= 1.0f) * n10 + (this.scaleHeight() - n4) * n11) / 4096.0f + n2;
			this.draw(n12, n13, n14, n15, n16, n17, clippingMask, n7, n8);
		}
	}
	
	public abstract void drawWithMask(int p0, int p1, ClippingMask p2, int p3, int p4);

	/**
	 * Pivots on the sprite centre and supplies 1, 0 and 1 as the trailing arguments.
	 */
	public final void drawRotatedCentered(float n, float n2, int n3, int n4) {
		this.drawRotated(n, n2, this.scaleWidth() / 2.0f, this.scaleHeight() / 2.0f, n3, n4, 1, 0, 1);
	}
}
