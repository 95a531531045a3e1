/*
 * Manages a block of consecutive OpenGL display lists: the constructor reserves count ids,
 * setupPass and endPass record commands into base plus an index, and startPass replays that list;
 * each setupPass needs its endPass before replay.
 */
package dorvefen;

import jaggl.OpenGL;

public class OpenGLShaderUniformHandler {
	int baseListId;

	void startPass(int passIndex) {
		OpenGL.glCallList(this.baseListId + passIndex);
	}

	void setupPass(int passIndex) {
		OpenGL.glNewList(this.baseListId + passIndex,
				listConstants[0]);
	}

	void endPass() {
		OpenGL.glEndList();
	}

	OpenGLShaderUniformHandler(int count) {
		// glGenLists returns the first id of the reserved range, so pass indices must stay below
		// count.
		this.baseListId = OpenGL.glGenLists(count);
	}

	// Display list compile mode
	private static void initConstants() {
		listConstants = new int[1];
		listConstants[0] = 0x1300;
	}

	private static int[] listConstants;

	static {
		initConstants();
	}
}
