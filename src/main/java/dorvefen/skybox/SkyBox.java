package dorvefen.skybox;

import dorvefen.JS5;

/**
 * Holds archive 29. A skybox built from its definition for a position: the sky texture, its suns,
 * the flag, the position, its type and its model.
 */
public class SkyBox {
	public static JS5 idx29;

	int textureId;
	SkyBoxSun[] suns;
	int flag;
	int x;
	int y;
	int z;
	SkyBoxType type;
	int modelId;

	SkyBox(int textureId, SkyBoxSun[] suns, int flag, int x, int y, int z, SkyBoxType type, int modelId) {
		this.textureId = textureId;
		this.suns = suns;
		this.flag = flag;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
		this.modelId = modelId;
	}
}
