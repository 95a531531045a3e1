package dorvefen.cutscene;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.JS5Archive;
import dorvefen.RsByteBuffer;
import dorvefen.StandInArchives;
import dorvefen.camera.CameraUtils;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;

/**
 * A cutscene from the cutscene archive: its player spawns, the first step moves the camera, sets
 * a varp and a varbit override, tints the screen and turns the player; the second step, at its
 * frame, resets it all.
 */
class CutsceneUtilsTest {

	@Test
	void runsEachStepAtItsFrameThenResets(@TempDir Path dir) throws Exception {
		RsByteBuffer data = new RsByteBuffer(128);
		data.writeByte(1); // one entity: a player at (40, 41), plane 0, facing 0
		data.writeByte(1);
		data.writeString("");
		for (int value : new int[] { 40, 41 })
			data.writeShort(value);
		data.writeByte(0);
		data.writeShort(0);
		data.writeByte(0); // no objects, no paths
		data.writeByte(0);
		data.writeShort(2);
		data.writeShort(0); // step 0, frame 0
		data.writeByte(5);
		action(data, 0, 20480, 800, 20992, 2048, 4096); // camera: x, z, y, pitch, yaw
		action(data, 15, 7, 0, 1234); // varp 7
		action(data, 16, 7, 0, 99); // varbit 7
		action(data, 19, 30, 0x40FF, 0x8000); // tint for 30 frames
		action(data, 4, 0, 4096); // the player turns
		data.writeShort(5); // step 1, frame 5
		data.writeByte(1);
		action(data, 18);
		try (StandInArchives archives = new StandInArchives(dir)) {
			archives.put(35, 3, 0, Arrays.copyOf(data.buffer, data.currentPosition));
			CutsceneUtils.idx35_cutsceneData = archives.open(JS5Archive.CUTSCENES);
			if (VarsManager.INSTANCE == null) {
				VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(null);
				VarsManager.INSTANCE = new VarsManager();
			}
			CutsceneVarps vars = new CutsceneVarps();
			CutsceneUtils.startCutscene(3, new byte[0]);
			CutsceneUtils.processCutscene();

			assertArrayEquals(new int[] { 20480, 20992, 800, 2048, 4096 }, new int[] { CameraUtils.MOVE_TARGET_X,
					CameraUtils.MOVE_TARGET_Y, CameraUtils.MOVE_TARGET_Z, (int) CameraUtils.PITCH_TARGET, (int) CameraUtils.YAW_TARGET });
			assertTrue(CameraUtils.cameraUpdated);
			assertArrayEquals(new int[] { 1234, 99, 0 }, new int[] { vars.getVarp(7), vars.getVarbit(7, false), vars.getVarp(8) });
			assertArrayEquals(new int[] { 0x40, 0xFF, 0x80, 0, 30 }, new int[] { Client.tintAlpha, Client.tintRed,
					Client.tintGreen, Client.tintBlue, Client.tintEndFrame - Client.tintStartFrame });
			assertEquals(4096, CutsceneUtils.CUTSCENE_ENTITIES[0].getEntity().direction);
			assertEquals(41, CutsceneUtils.CUTSCENE_ENTITIES[0].getEntity().regionBaseY[0]);

			Client.FRAME_COUNT += 4;
			CutsceneUtils.processCutscene();
			assertEquals(3, CutsceneUtils.CURRENT_CUTSCENE_ID);
			Client.FRAME_COUNT++;
			CutsceneUtils.processCutscene();
			assertEquals(-1, CutsceneUtils.CURRENT_CUTSCENE_ID);
			assertFalse(CameraUtils.cameraUpdated);
			assertNull(CutsceneUtils.CUTSCENE_ENTITIES);
			assertEquals(0, vars.getVarp(7));
		}
	}

	// The type, the action id, then each value as a short.
	private static void action(RsByteBuffer data, int type, int... values) {
		data.writeByte(type);
		data.writeShort(1);
		for (int value : values)
			data.writeShort(value);
	}
}
