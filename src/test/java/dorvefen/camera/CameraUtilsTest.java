package dorvefen.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import dorvefen.Utils;

/**
 * The camera targets as a middle-button drag and the mouse wheel leave them.
 */
class CameraUtilsTest {

	@Test
	void anglesAndZoomStayInRange() {
		CameraUtils.YAW_TARGET = -48;
		CameraUtils.PITCH_TARGET = 100;
		CameraUtils.clampCameraAngle();
		assertEquals(CameraUtils.FULL_TURN - 48, CameraUtils.YAW_TARGET);
		assertEquals(CameraUtils.MIN_PITCH, CameraUtils.PITCH_TARGET);
		CameraUtils.YAW_TARGET = CameraUtils.FULL_TURN + 16;
		CameraUtils.PITCH_TARGET = 9000;
		CameraUtils.clampCameraAngle();
		assertEquals(16, CameraUtils.YAW_TARGET);
		assertEquals(CameraUtils.MAX_PITCH, CameraUtils.PITCH_TARGET);

		// Turning the wheel towards the user takes the camera out and the minimap out.
		CameraUtils.ZOOM_TARGET = CameraUtils.MAX_ZOOM - CameraUtils.ZOOM_STEP;
		Utils.minimapZoom = 256;
		Utils.handleRS3Zoom(3);
		Utils.handleMinimapZoom(3);
		assertEquals(CameraUtils.MAX_ZOOM, CameraUtils.ZOOM_TARGET);
		assertEquals(256 - 3 * Utils.MINIMAP_ZOOM_STEP, Utils.minimapZoom);
		Utils.handleRS3Zoom(-1);
		assertEquals(CameraUtils.MAX_ZOOM - CameraUtils.ZOOM_STEP, CameraUtils.ZOOM_TARGET);
	}
}
