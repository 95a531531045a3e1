/*
 * Records the OpenGL calls made while a mipmapped OpenGLCubeMapTexture is built, and checks the
 * target and level of every upload. OpenGL.calls is a static list, so stopRecording sets it back
 * to null after each test.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jaggl.OpenGL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NativeToolkitTest
{
	@AfterEach
	void stopRecording()
	{
		OpenGL.calls = null;
	}

	@Test
	void mipmappedCubeMapUploadsEveryFaceDownToOneTexel()
	{
		NativeToolkit toolkit = new NativeToolkit(new Canvas());
		OpenGL.calls = new ArrayList<>();
		// Each 4x4 face of 16 texels has levels of 4x4, 2x2 and 1x1, so three uploads are expected
		// for each of the six faces.
		new OpenGLCubeMapTexture(toolkit, 4, true, new int[6][16]);

		List<String> uploads = OpenGL.calls.stream().filter(call -> call.startsWith("glTexImage2Di"))
			.map(call -> call.substring(call.indexOf('(') + 1, call.indexOf(", 6408"))).collect(Collectors.toList());
		List<String> expected = new ArrayList<>();
		for (int face = 0; face < 6; face++)
		{
			for (int level = 0; level < 3; level++)
			{
				expected.add((0x8515 + face) + ", " + level);
			}
		}
		assertEquals(expected, uploads);
		// The last upload is target 0x8515 + 5 (34074) at level 2, sized 1x1.
		assertEquals("glTexImage2Di(34074, 2, 6408, 1, 1, 0, 32993, 33639)", OpenGL.calls.get(OpenGL.calls.size() - 1));
	}
}
