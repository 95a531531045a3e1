/*
 * Wraps an int type code and reports it through Typed's getType.
 */
package dorvefen.skybox;

import dorvefen.Typed;

public class SkyBoxType implements Typed {

	public int type;

	public SkyBoxType(int i) {
		type = i;
	}

	@Override
	public int getType() {
		return type;
	}
}
