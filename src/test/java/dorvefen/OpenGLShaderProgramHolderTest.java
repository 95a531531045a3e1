/*
 * Records the OpenGL calls made while the cube-map material effect is switched on and off, and
 * while a shader and a program fail. The calls must match the listed sequence exactly.
 * OpenGL.calls is static, so it is cleared before each measured step and reset to null after each
 * test.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.List;

import jaggl.OpenGL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OpenGLShaderProgramHolderTest
{
	@AfterEach
	void stopRecording()
	{
		OpenGL.calls = null;
	}

	@Test
	void cubeMapEffectIsSwitchedOnAndOffInTheCodesOrder()
	{
		OpenGL.calls = new ArrayList<>();
		OpenGLRenderer renderer = new OpenGLRenderer(new Canvas(), 3);
		OpenGLShaderProgramHolder holder = renderer.shaderProgramHolder;
		// Slot 1 of the holder's program array is the cube-map program.
		OpenGLCubeMapShaderProgram cubeMap = (OpenGLCubeMapShaderProgram) holder.shaderProgramArray[1];
		// baseListId is the first display list: switching on replays it, and switching off replays
		// the one after it.
		int passes = cubeMap.shaderUniformHandler.baseListId;
		int environment = renderer.defaultCubeMapTexture.textureId;
		int mediumLobe = cubeMap.cubeMapTextures[1].textureId;

		// Creating the renderer already made calls, so clearing here leaves only the calls of the
		// effect.
		OpenGL.calls.clear();
		holder.setMaterialEffect(1, 2, 0, true, true);
		// Unit 2 takes the default cube map, pass 0 is replayed, the state is set, then lobe 2 - 1
		// is bound on unit 1.
		assertEquals(List.of("glActiveTexture(33986)", "glEnable(34067)", "glBindTexture(34067, " + environment + ")",
			"glActiveTexture(33984)", "glCallList(" + passes + ")",
			"glTexEnvi(8960, 34161, 8448)", "glTexEnvi(8960, 34162, 7681)",
			"glActiveTexture(33985)", "glEnable(34067)", "glBindTexture(34067, " + mediumLobe + ")", "glActiveTexture(33984)"),
			OpenGL.calls);

		OpenGL.calls.clear();
		// Switching off disables the cube-map target on units 2 and 1, returns to unit 0 and
		// replays list passes + 1; only the second texture-environment value differs from
		// switching on.
		holder.setMaterialEffect(0, 0, 0, false, true);
		assertEquals(List.of("glActiveTexture(33986)", "glDisable(34067)", "glActiveTexture(33985)", "glDisable(34067)",
			"glActiveTexture(33984)", "glCallList(" + (passes + 1) + ")",
			"glTexEnvi(8960, 34161, 8448)", "glTexEnvi(8960, 34162, 8448)"), OpenGL.calls);
	}

	@Test
	void shaderThatFailsToCompileIsDeletedEvenWithALog()
	{
		OpenGLRenderer renderer = new OpenGLRenderer(new Canvas(), 3);
		OpenGL.calls = new ArrayList<>();

		// The test expects this source to fail, and createShader to delete the shader before it
		// returns null.
		assertNull(OpenGLShader.createShader(renderer, 0x8B31, "uniform float time;\n"));
		assertTrue(OpenGL.calls.get(OpenGL.calls.size() - 1).startsWith("glDeleteShader("));
		// A program whose shader did not compile fails to link, and is deleted too.
		int failed = OpenGL.glCreateShader(0x8B30);
		OpenGL.glCompileShader(failed);
		assertNull(OpenGLShaderProgramInstance.createProgram(renderer, new OpenGLShader[] { new OpenGLShader(renderer, failed, 0x8B30) }));
		assertTrue(OpenGL.calls.get(OpenGL.calls.size() - 1).startsWith("glDeleteProgram("));
	}
}
