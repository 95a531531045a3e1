package dorvefen;

/**
 * A class with five pre-configured texture types stored within,
 * each holding a target and a side count.
 */
public class TextureTypes {

	// values used to build the pre-configured texture types
	private static int[] constants;

	public int			target;
	public int			sides;

	public static TextureTypes TEXTURE_OFFSET;
	public static TextureTypes TEXTURE_CUBE_MAP;
	public static TextureTypes TEXTURE_WRAPPED;
	public static TextureTypes TEXTURE_PLAIN;
	public static TextureTypes TEXTURE_SWAPPED;


	static {

		// the constants must exist before the types are built
		initConstants();
		// Worked values: OFFSET is target 4 with 2 sides, CUBE_MAP 1 and 1, WRAPPED 6 and 2, PLAIN
		// 7 and 3, SWAPPED 3 and 4.
		TEXTURE_OFFSET = new TextureTypes(constants[0], constants[1]);
		TEXTURE_CUBE_MAP = new TextureTypes(constants[2], constants[2]);
		TEXTURE_WRAPPED = new TextureTypes(constants[3], constants[1]);
		TEXTURE_PLAIN = new TextureTypes(constants[4], constants[5]);
		TEXTURE_SWAPPED = new TextureTypes(constants[5], constants[0]);
	}

	private static void initConstants() {
		TextureTypes.constants = new int[6];

		TextureTypes.constants[0] = 4;
		TextureTypes.constants[1] = 2;
		TextureTypes.constants[2] = 1;
		TextureTypes.constants[3] = 6;
		TextureTypes.constants[4] = 7;
		TextureTypes.constants[5] = 3;
	}


	/**
	 * Package-private, so new types can only be made inside dorvefen.
	 */
	TextureTypes(int target, int sides) {
		this.target = target;
		this.sides = sides;
	}


}
