package dorvefen.camera;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.HeightCalculator;
import dorvefen.Player;
import dorvefen.Trig;
import dorvefen.Vector3;

/**
 * The camera's state. YAW_TARGET and PITCH_TARGET are the angles the camera turns towards, in
 * 16384ths of a turn as Trig's tables; a middle-button drag on the canvas moves them and
 * clampCameraAngle keeps them in range. ZOOM_TARGET is the distance the camera zooms towards, in
 * world units (512 a tile), which Utils.handleRS3Zoom moves with the mouse wheel. The CAM_ fields
 * are where the camera is, as the roof hiding reads them: its mode (4 following the local player,
 * 0 where a cutscene put it), the point it was last set to look at (-1 when none), its world
 * position (heights grow downwards) and its pitch; updateCamera sets them each world tick.
 */
public class CameraUtils {
	public static final int FULL_TURN = 16384;
	// 22.5 to 67.5 degrees below the horizon.
	public static final int MIN_PITCH = 1024;
	public static final int MAX_PITCH = 3072;
	public static final int MIN_ZOOM = 512;
	public static final int MAX_ZOOM = 3072;
	// Distance per wheel step.
	public static final int ZOOM_STEP = 128;

	public static float YAW_TARGET;
	public static float PITCH_TARGET = 2048;
	public static float ZOOM_TARGET = 1536;

	public static int CAM_STATE;
	public static int LAST_CAM_UPDATE_X = -1;
	public static int LAST_CAM_UPDATE_Y = -1;
	public static int ABSOLUTE_CAM_X;
	public static int ABSOLUTE_CAM_Y;
	public static int ABSOLUTE_CAM_Z;
	public static int CAM_ROTATION_Y;

	private CameraUtils() {
	}

	/**
	 * Keeps the pitch target between MIN_PITCH and MAX_PITCH and brings the yaw target back into
	 * one turn, 0 up to FULL_TURN.
	 */
	public static void clampCameraAngle() {
		try {
			if (PITCH_TARGET < MIN_PITCH) {
				PITCH_TARGET = MIN_PITCH;
			} else if (PITCH_TARGET > MAX_PITCH) {
				PITCH_TARGET = MAX_PITCH;
			}
			YAW_TARGET %= FULL_TURN;
			if (YAW_TARGET < 0) {
				YAW_TARGET += FULL_TURN;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CameraUtils.clampCameraAngle()");
		}
	}

	/**
	 * Where a cutscene has placed the camera (cameraUpdated), the camera moves towards MOVE_TARGET_
	 * by MOVE_SPEED on each axis, the speed growing by MOVE_ACCELERATION; else it follows the local
	 * player, ZOOM_TARGET away from the player's position at YAW_TARGET and PITCH_TARGET. Either
	 * way it looks with the pitch target.
	 */
	public static void updateCamera() {
		try {
			CAM_ROTATION_Y = (int) PITCH_TARGET;
			if (cameraUpdated) {
				CAM_STATE = 0;
				ABSOLUTE_CAM_X = approach(ABSOLUTE_CAM_X, MOVE_TARGET_X);
				ABSOLUTE_CAM_Y = approach(ABSOLUTE_CAM_Y, MOVE_TARGET_Y);
				ABSOLUTE_CAM_Z = approach(ABSOLUTE_CAM_Z, MOVE_TARGET_Z);
				MOVE_SPEED += MOVE_ACCELERATION;
				return;
			}
			CAM_STATE = 4;
			Vector3 position = Player.LOCAL_PLAYER.getWorldPosition().position;
			int pitch = (int) PITCH_TARGET & FULL_TURN - 1;
			int yaw = (int) YAW_TARGET & FULL_TURN - 1;
			int distance = (int) ZOOM_TARGET * Trig.COS[pitch] >> 14;
			ABSOLUTE_CAM_X = (int) position.x - (distance * Trig.SIN[yaw] >> 14);
			ABSOLUTE_CAM_Y = (int) position.z - (distance * Trig.COS[yaw] >> 14);
			ABSOLUTE_CAM_Z = HeightCalculator.calculateHeight((int) position.x, (int) position.z, Client.LOCAL_PLAYER_PLANE)
					- ((int) ZOOM_TARGET * Trig.SIN[pitch] >> 14);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CameraUtils.updateCamera()");
		}
	}

	private static int approach(int from, int to) {
		return from < to ? Math.min(to, from + MOVE_SPEED) : Math.max(to, from - MOVE_SPEED);
	}

	/**
	 * Set when a cutscene has placed the camera, until the cutscene ends, so the camera update
	 * takes its position and look from MOVE_TARGET_ and the look targets instead of following the
	 * player.
	 */
	public static boolean cameraUpdated;
	/**
	 * Where the camera is to move (world units, 512 a tile; z the height), how fast it moves and
	 * speeds up on the way.
	 */
	public static int MOVE_TARGET_X;
	public static int MOVE_TARGET_Y;
	public static int MOVE_TARGET_Z;
	public static int MOVE_SPEED;
	public static int MOVE_ACCELERATION;
	/**
	 * The roll the camera is to look with.
	 */
	public static int ROLL_TARGET;

	/**
	 * The camera is to move to x, y at height z with the given speed and acceleration; at once
	 * when instant.
	 */
	public static void moveCamera(int x, int y, int z, int speed, int acceleration, boolean instant) {
		try {
			MOVE_TARGET_X = x;
			MOVE_TARGET_Y = y;
			MOVE_TARGET_Z = z;
			MOVE_SPEED = speed;
			MOVE_ACCELERATION = acceleration;
			if (instant) {
				ABSOLUTE_CAM_X = x;
				ABSOLUTE_CAM_Y = y;
				ABSOLUTE_CAM_Z = z;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CameraUtils.moveCamera()");
		}
	}

	/**
	 * The camera is to look with this pitch, yaw and roll (16384ths of a turn).
	 */
	public static void setCameraLook(int pitch, int yaw, int roll) {
		try {
			PITCH_TARGET = pitch;
			YAW_TARGET = yaw;
			ROLL_TARGET = roll;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CameraUtils.setCameraLook()");
		}
	}
}
