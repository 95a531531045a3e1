package dorvefen.cutscene;

import utils.Logger;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.ObjectAnimation;
import dorvefen.RsByteBuffer;
import dorvefen.camera.CameraUtils;

/**
 * Loads and runs a cutscene. A cutscene is the one file of its group (the cutscene id) in the
 * cutscene archive, 35. The tree gives the layout of each part (CutsceneEntity, ObjectAnimation,
 * CutsceneMovePath, the actions); the frame of the whole and the action types were chosen here,
 * once:
 * <pre>
 * u8 entity count; per entity: the entity, then where it stands at the start: u16 x, u16 y
 *     (scene tiles), u8 plane, u16 rotation
 * u8 object count; per object: the object animation
 * u8 path count; per path: the move path
 * u16 step count; per step: u16 frame (counted from the start of the cutscene), u8 action count;
 *     per action: u8 type (the table in readAction), then the action (from its u16 actionId)
 * </pre>
 * startCutscene names the cutscene and the appearance its players wear; processCutscene, once a
 * frame, loads it, waits until its entities can be drawn, spawns them and runs each step at its
 * frame, once every action of the step is ready. resetCurrentCutscene undoes what has run.
 */
public class CutsceneUtils {

	public static JS5 idx35_cutsceneData;
	/**
	 * The cutscene playing, or -1.
	 */
	public static int CURRENT_CUTSCENE_ID = -1;
	public static CutsceneEntity[] CUTSCENE_ENTITIES;
	public static ObjectAnimation[] OBJECT_ANIMATIONS_ARRAY;
	public static CutsceneMovePath[] MOVE_PATHS;
	/**
	 * Counts the entities spawned by cutscenes; each takes the count before it as its spawn index.
	 */
	public static int spawnCounter;
	/**
	 * The appearance of the cutscene's players, as the server sent it.
	 */
	public static RsByteBuffer PLAYER_APPEARANCE_BUFFER;

	private static int[][] entityStarts;
	private static int[] stepFrames;
	private static CutsceneAction[][] steps;
	/**
	 * The steps run so far, and the frame the cutscene started at (-1 before its entities are
	 * spawned).
	 */
	private static int stepsRun;
	private static int startFrame = -1;

	/**
	 * Plays the cutscene from its start; the appearance is read by its players as they spawn.
	 */
	public static void startCutscene(int cutsceneId, byte[] appearance) {
		try {
			resetCurrentCutscene(true);
			CURRENT_CUTSCENE_ID = cutsceneId;
			Logger.out("CutsceneUtils", "cutscene " + cutsceneId + " started");
			PLAYER_APPEARANCE_BUFFER = appearance == null ? null : new RsByteBuffer(appearance);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CutsceneUtils.startCutscene()");
		}
	}

	/**
	 * Moves the cutscene on by one frame.
	 */
	public static void processCutscene() {
		try {
			if (CURRENT_CUTSCENE_ID == -1) {
				return;
			}
			if (steps == null) {
				byte[] data = idx35_cutsceneData.getData(CURRENT_CUTSCENE_ID);
				if (data == null) {
					return;
				}
				decode(new RsByteBuffer(data));
			}
			if (startFrame == -1) {
				for (CutsceneEntity entity : CUTSCENE_ENTITIES) {
					if (!entity.isReadyToRender()) {
						return;
					}
				}
				for (int index = 0; index < CUTSCENE_ENTITIES.length; index++) {
					int[] start = entityStarts[index];
					CUTSCENE_ENTITIES[index].spawnAt(start[0], start[1], start[2], start[3]);
				}
				startFrame = Client.FRAME_COUNT;
			}
			int cutsceneId = CURRENT_CUTSCENE_ID;
			while (stepsRun < steps.length && stepFrames[stepsRun] <= Client.FRAME_COUNT - startFrame) {
				CutsceneAction[] step = steps[stepsRun];
				for (CutsceneAction action : step) {
					if (!action.isReady()) {
						return;
					}
				}
				stepsRun++;
				for (CutsceneAction action : step) {
					action.runAction();
					// A reset action ends the cutscene, and with it this step.
					if (CURRENT_CUTSCENE_ID != cutsceneId || steps == null) {
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CutsceneUtils.processCutscene()");
		}
	}

	/**
	 * Undoes the actions run, removes the entities and drops the var overrides. With end, the
	 * cutscene is over (its id is -1); without, it plays again from its start.
	 */
	public static void resetCurrentCutscene(boolean end) {
		try {
			if (end && CURRENT_CUTSCENE_ID != -1)
				Logger.out("CutsceneUtils", "cutscene " + CURRENT_CUTSCENE_ID + " ended after " + stepsRun + " steps");
			if (steps != null) {
				for (int step = 0; step < stepsRun; step++) {
					for (CutsceneAction action : steps[step]) {
						action.resetAfterExecution();
					}
				}
			}
			if (CUTSCENE_ENTITIES != null) {
				for (CutsceneEntity entity : CUTSCENE_ENTITIES) {
					entity.reset();
				}
			}
			CutsceneVarps.CUTSCENE_VARPS.clear();
			stepsRun = 0;
			startFrame = -1;
			if (end) {
				CURRENT_CUTSCENE_ID = -1;
				// The camera follows the player again.
				CameraUtils.cameraUpdated = false;
				PLAYER_APPEARANCE_BUFFER = null;
				CUTSCENE_ENTITIES = null;
				OBJECT_ANIMATIONS_ARRAY = null;
				MOVE_PATHS = null;
				entityStarts = null;
				stepFrames = null;
				steps = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CutsceneUtils.resetCurrentCutscene()");
		}
	}

	private static void decode(RsByteBuffer buffer) {
		int count = buffer.readUnsignedByte();
		CUTSCENE_ENTITIES = new CutsceneEntity[count];
		entityStarts = new int[count][];
		for (int index = 0; index < count; index++) {
			CUTSCENE_ENTITIES[index] = new CutsceneEntity(buffer, index);
			int x = buffer.readUnsignedShort();
			int y = buffer.readUnsignedShort();
			int plane = buffer.readUnsignedByte();
			entityStarts[index] = new int[] { x, y, plane, buffer.readUnsignedShort() };
		}
		count = buffer.readUnsignedByte();
		OBJECT_ANIMATIONS_ARRAY = new ObjectAnimation[count];
		for (int index = 0; index < count; index++) {
			OBJECT_ANIMATIONS_ARRAY[index] = new ObjectAnimation(buffer);
		}
		count = buffer.readUnsignedByte();
		MOVE_PATHS = new CutsceneMovePath[count];
		for (int index = 0; index < count; index++) {
			MOVE_PATHS[index] = new CutsceneMovePath(buffer);
		}
		count = buffer.readUnsignedShort();
		CutsceneAction[][] decoded = new CutsceneAction[count][];
		stepFrames = new int[count];
		for (int step = 0; step < count; step++) {
			stepFrames[step] = buffer.readUnsignedShort();
			decoded[step] = new CutsceneAction[buffer.readUnsignedByte()];
			for (int index = 0; index < decoded[step].length; index++) {
				decoded[step][index] = readAction(buffer.readUnsignedByte(), buffer);
			}
		}
		steps = decoded;
	}

	/**
	 * The action types, chosen here.
	 */
	private static CutsceneAction readAction(int type, RsByteBuffer buffer) {
		switch (type) {
			case 0:
				return new CutsceneCameraAction1(buffer);
			case 1:
				return new CutsceneClientScriptAction(buffer);
			case 2:
				return new CutsceneEntityAnimation(buffer);
			case 3:
				return new CutsceneEntityApplyHitAction(buffer);
			case 4:
				return new CutsceneEntityTurnAction(buffer);
			case 5:
				return new CutsceneGraphicsEntityAction(buffer);
			case 6:
				return new CutsceneGraphicsTileAction(buffer);
			case 7:
				return new CutsceneMusicEffectAction(buffer);
			case 8:
				return new CutsceneMusicPlayer(buffer);
			case 9:
				return new CutsceneObjectAnimationAction1(buffer);
			case 10:
				return new CutsceneObjectAnimationAction2(buffer);
			case 11:
				return new CutsceneObjectAnimationAction3(buffer);
			case 12:
				return new CutsceneResetEntityAction(buffer);
			case 13:
				return new CutsceneSoundEffectActionType1(buffer);
			case 14:
				return new CutsceneSoundEffectActionType2or3(buffer);
			case 15:
				return new CutsceneVarpbitAction(buffer, false);
			case 16:
				return new CutsceneVarpbitAction(buffer, true);
			case 17:
				return new MovePathAction(buffer);
			case 18:
				return new ResetCutsceneAction(buffer);
			case 19:
				return new ScreenTintAction(buffer);
			default:
				throw new IllegalStateException("cutscene action type " + type);
		}
	}
}
