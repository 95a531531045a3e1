package dorvefen;

/**
 * The client's build stage. 33 is a release candidate and 34 a work-in-progress build; the
 * preference files of those builds take the suffix _rc or _wip. Any other value is a live build.
 */
public class BuildStage {

	public static int value;

	/**
	 * Places a point of the scene on the view: (fineX, fineY) in fine units (512 a tile), height
	 * fine units above the ground of plane there. Client.viewOffsets gets where it lands on the
	 * current toolkit's 3D view, through its camera and projection, relative to the view's top
	 * left; -1, -1 when the point is behind the camera.
	 */
	public static void placeTile(int plane, int fineX, int fineY, int height) {
		try {
			AbstractRenderer toolkit = OverlayDefinitions.CURRENT_TOOLKIT;
			int[][] heights = GameMap.INSTANCE.getSceneObjectManager().tileHeights[plane];
			int tileX = Math.max(0, Math.min(fineX >> 9, heights.length - 1));
			int tileY = Math.max(0, Math.min(fineY >> 9, heights[tileX].length - 1));
			float[] view = new float[3];
			toolkit.cameraMatrix.transformPoint(fineX, heights[tileX][tileY] - height, fineY, view);
			Matrix4f projection = toolkit.projectionMatrix;
			float clipX = projection.m00 * view[0] + projection.m01 * view[1] + projection.m02 * view[2] + projection.m03;
			float clipY = projection.m10 * view[0] + projection.m11 * view[1] + projection.m12 * view[2] + projection.m13;
			float clipW = projection.m30 * view[0] + projection.m31 * view[1] + projection.m32 * view[2] + projection.m33;
			if (clipW <= 0.0F) {
				Client.viewOffsets[0] = -1.0F;
				Client.viewOffsets[1] = -1.0F;
				return;
			}
			int width = toolkit.viewportWidth != 0 ? toolkit.viewportWidth : toolkit.getDisplayInfo().getWidth();
			int viewHeight = toolkit.viewportHeight != 0 ? toolkit.viewportHeight : toolkit.getDisplayInfo().getHeight();
			Client.viewOffsets[0] = (clipX / clipW + 1.0F) * width / 2.0F;
			Client.viewOffsets[1] = (1.0F - clipY / clipW) * viewHeight / 2.0F;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "BuildStage.placeTile()");
		}
	}

	/**
	 * Shows a loading message at once (as while the graphics are profiled): with clear, on a frame
	 * cleared to black first; the message in white, centred on the frame, in the font (measured
	 * by its metrics), when the toolkit has one; then the frame is presented.
	 */
	public static void drawLoadingMessage(String message, boolean clear, AbstractRenderer toolkit, Font font, FontMetrics metrics) {
		try {
			if (clear) {
				toolkit.ba(1, 0);
			}
			if (font != null && metrics != null) {
				byte[] codes = AbstractRenderer.encodeText(message, (byte) 0);
				int width = 0;
				for (byte code : codes) {
					width += metrics.advances[code & 0xff];
				}
				DisplayInfo display = toolkit.getDisplayInfo();
				font.drawString(message, (display.getWidth() - width) / 2, (display.getHeight() + metrics.ascent) / 2, 0xffffffff, 0);
			}
			toolkit.finishFrame();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "BuildStage.drawLoadingMessage()");
		}
	}
}
