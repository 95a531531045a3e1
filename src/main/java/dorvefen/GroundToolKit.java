/*
 * Holds a grid of ground heights and interpolates them at fine coordinates, leaving plan, tile,
 * shadow and lighting rendering to subclasses. It also carries static client-script handlers that
 * pop arguments from a ClientScriptContext int stack and push one result. All arithmetic goes
 * through the shared constants table, where constants[0] is 1 and constants[1] is 0. The
 * constructor derives tileScale and tileUnits from a unit size. Both height readers shift a
 * coordinate by tileScale to find its tile and mask it by tileUnits - 1 for the offset inside that
 * tile.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

public abstract class GroundToolKit {
	public int length;
	private static int[] constants;
	/**
	 * Indexed [x][y]. averageHeight reads one entry past a tile in each axis, so tiles at width -
	 * 1 or length - 1 need an extra column or row in this array.
	 */
	public int[][] heights;
	/**
	 * Always 1 << tileScale, so tileUnits - 1 works as a bit mask for the offset inside a tile.
	 */
	public int tileUnits;
	public int tileScale;
	public int width;

	static {
		// Must run before any constructor or handler, since every method reads the constants
		// table.
		initConstants();
	}

	public abstract void renderPlan(int plane, int tileX, int tileY,
			int rotation, int level, int sizeX, int sizeY, boolean[][] visible);

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	public abstract void renderTiles(int x, int y, int level,
			boolean[][] visible, boolean flag, int rotation);

	public abstract void SA();

	public final int averageHeight(int x, int y) {

		int tileX = x >> tileScale;
		int tileY = y >> tileScale;
		// Accepts only tiles 0..width-1 and 0..length-1. Anything else, including negative
		// coordinates, returns constants[1], which is 0.
		if (isNonNegative(tileX) && isNonNegative(tileY)
				&& isAtMost(tileX, width - constants[0])
				&& !isAbove(tileY, length - constants[0])) {
			int fracX = x & tileUnits - constants[0];
			int fracY = y & tileUnits - constants[0];
			// Blends the near-row corner heights by fracX. With tileScale 7, fracX 64 and corner
			// heights 0 and 100, heightA is (100*64 + 64*0) >> 7 = 50. heightB does the same one
			// row up, and the return blends the two rows by fracY.
			int heightA = heights[constants[0]
					+ tileX][tileY]
					* fracX + (tileUnits - fracX)
					* heights[tileX][tileY]
					>> tileScale;
			int heightB = fracX
					* heights[tileX + constants[0]][constants[0]
							+ tileY] + (tileUnits - fracX)
					* heights[tileX][constants[0]
							+ tileY] >> tileScale;
			return heightA * (tileUnits - fracY)
					+ fracY * heightB >> tileScale;
		}
		
		return constants[1];
	}

	public abstract void NA(Shadow shadow, int startX,
			int startY, int endX, int endY, boolean flag);

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	public abstract void UA(Shadow shadow, int startX,
			int startY, int endX, int endY, boolean flag);

	public abstract boolean tryApplyShadow(Shadow shadow,
			int startX, int startY, int endX, int endY, boolean flag);

	public abstract Shadow w(int x, int y,
			Shadow instance);

	public final int averageHeight2(int x, int y) {
		int tileX = x >> tileScale;
		int tileY = y >> tileScale;
		// Clamping both the tile and its neighbour keeps every read inside a width by length
		// array. At the last column nextX equals tileX, so the height comes out flat there instead
		// of failing.
		tileX = Math.min(width - constants[0],
				Math.max(constants[1], tileX));
		tileY = Math.min(length - constants[0],
				Math.max(constants[1], tileY));
		int nextX = Math.min(width - constants[0],
				constants[0] + tileX);
		int nextY = Math.min(length - constants[0],
				tileY + constants[0]);
		int fracX = x & tileUnits - constants[0];
		int fracY = y & tileUnits - constants[0];
		int heightA = fracX
				* heights[nextX][tileY] + (tileUnits
				- fracX)
				* heights[tileX][tileY] >> tileScale;
		int heightB = heights[tileX][nextY]
				* (tileUnits - fracX) + fracX
				* heights[nextX][nextY] >> tileScale;
		return heightA * (tileUnits - fracY)
				+ fracY * heightB >> tileScale;
	}

	public abstract void drawGround(int tileX, int tileY,
			int[] vertexX, int[] vertexY, int[] vertexZ,
			int[] colorA, int[] colorB, int[] colorC,
			int[] textureA, int[] textureB, int[] textureC,
			int[] textureD, int[] textureE, TileLighting lighting,
			boolean flag);

	public abstract void LA(int x, int y, int level);

	/**
	 * No bounds check is made here, unlike getTileHeight2, which clamps x and y to the grid.
	 */
	public final int getTileHeight(int x, int y) {
		return heights[x][y];
	}

	static final void pushRandomPower(ClientScriptContext context) {

		try {

			// Pops two ints, with min below max on the stack. Every path that returns normally
			// pushes exactly one int in their place.
			context.intStackPtr -= constants[3];
			int min = context.intStack[context.intStackPtr];
			int max = context.intStack[constants[0]
					+ context.intStackPtr];
			// If either argument is above 700 (constants[4]), the handler pushes 256
			// (constants[5]) instead.
			if (!isAtMost(min, constants[4])
					|| isAbove(max, constants[4])) {
				context.intStack[(context.intStackPtr += constants[0])
						- constants[0]] = constants[5];
				return;
			}
			// Math.random() * (max + min) - min lies in [-min, max), so the exponent spans (800 -
			// min)/100 up to (800 + max)/100. With min and max both 100, the pushed value runs
			// from 2^7 = 128 to just under 2^9 = 512, rounded by adding 0.5.
			double exponent = (Math.random()
					* (max + min)
					- min + 800.0) / 100.0;
			context.intStack[(context.intStackPtr += constants[0])
					- constants[0]] = (int) (Math.pow(2.0, exponent) + 0.5);
		} catch (RuntimeException e) {
			// Runtime failures, including an index error from a short stack, are rethrown wrapped
			// with a tag for this handler.
			throw ExceptionWrapper.wrap(e, "xa.zr()");
		}
		"".length();
	}

	static final void pushBloomEnabled(ClientScriptContext context) {
		try {
			int[] intStack = context.intStack;
			int i = (context.intStackPtr += constants[0])
					- constants[0];
			int result;
			// Pushes 1 only when bloom is enabled in preferences and the current toolkit is
			// active; otherwise it pushes 0.
			if (isNonZero(Client.GAME_PREFERENCES.bloom
					.isEnabled() ? 1 : 0)
					&& isNonZero(OverlayDefinitions.CURRENT_TOOLKIT
							.isActive() ? 1 : 0)) {
				result = constants[0];
				"".length();
			} else {
				result = constants[1];
			}
			intStack[i] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.anp()");
		}
		"".length();
	}

	public abstract void applyLight(GLLight light, int[] colors);

	public final int getTileHeight2(int x, int y) {
		return heights[Math.min(width - constants[0],
				Math.max(constants[1], x))][Math.min(length - constants[0],
				Math.max(constants[1], y))];
	}

	public abstract void addBlendedTile(int tileX, int tileY,
			int[] vertexX, int[] vertexY, int[] vertexZ,
			int[] colorA, int[] colorB, int[] colorC,
			int[] textureA, int[] textureB, TileLighting lighting,
			boolean flag);

	private static boolean isAtMost(int i, int i1) {
		return i <= i1;
	}

	private static void initConstants() {
		// Each value is built from string lengths, shifts and XORs: constants[2] is 16,
		// constants[3] is 2, constants[6] is 3 and constants[7] is 12.
		constants = new int[9];

		constants[0] = " ".length();
		constants[1] = "".length();
		constants[2] = " ".length()
				<< (" ".length()
				<< (" ".length()
				<< " ".length()));
		constants[3] = " ".length() << " ".length();
		constants[4] = ((0xbe ^ 0xa1) << " ".length())
				+ (0x75 ^ 0x4e)
				- -(0x87 ^ 0x9a) + (0xbb ^ 0xa2)
				<< (" ".length() << " ".length());
		constants[5] = " ".length() << (" ".length()
				<< "   ".length());
		constants[6] = "   ".length();
		constants[7] = "   ".length()
				<< (" ".length() << " ".length());
		constants[8] = (~0x3800 & 0x3bd9) << " ".length();
	}

	private static boolean isAbove(int i, int i1) {
		return i > i1;
	}

	static final void applyInterfaceDefinition(ClientScriptContext context) {
		try {
			// Pops one id. The whole id selects the component definitions, while its bits above 16
			// (constants[2]) select the LoadedInterface.
			int interfaceId = context.intStack[context.intStackPtr -= constants[0]];
			IComponentDefinition definition = InterfaceDefinitions.getIComponentDefinitions(interfaceId);
			LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[interfaceId
					>> constants[2]];
			IComponentDefinition.applyDefinition(definition, loadedInterface,
					context);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.ja()");
		}
		"".length();
	}

	static final void pushDaysSince(ClientScriptContext context) {
		try {
			// Pops three ints and hashes them together with 0, 0 and 12 into a day count. When the
			// third value is below constants[8], the pushed count is one lower.
			context.intStackPtr -= constants[6];
			int first = context.intStack[context.intStackPtr];
			int second = context.intStack[context.intStackPtr
					+ constants[0]];
			int third = context.intStack[constants[3]
					+ context.intStackPtr];
			long hash = HashUtil.hash(constants[1], constants[1],
					constants[7], first, second,
					third);
			int days = LongUtil.toDays(hash);
			if (isBelow(third, constants[8])) {
				--days;
			}
			context.intStack[(context.intStackPtr += constants[0])
					- constants[0]] = days;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.akr()");
		}
		"".length();
	}

	static final void applyInterfaceLayout(ClientScriptContext context) {
		try {
			// Same popping and lookup as applyInterfaceDefinition, but the pair goes to
			// applyLayout instead of applyDefinition.
			int interfaceId = context.intStack[context.intStackPtr -= constants[0]];
			IComponentDefinition definition = InterfaceDefinitions.getIComponentDefinitions(interfaceId);
			LoadedInterface loadedInterface = GraphicsDefinitionsLoader.LOADED_INTERFACES[interfaceId
					>> constants[2]];
			IComponentDefinition.applyLayout(definition, loadedInterface,
					context);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xa.nu()");
		}
		"".length();
	}

	private static boolean isBelow(int i, int i1) {
		return i < i1;
	}

	/**
	 * units sets the tile size. A units of 128 gives tileScale 7 and tileUnits 128, while 100
	 * rounds down to tileScale 6 and tileUnits 64. Any units of 1 or less gives tileScale 0 and
	 * tileUnits 1. The heights array is stored as given, not copied.
	 */
	GroundToolKit(int sizeX, int sizeY,
			int units, int[][] heights) {

		width = sizeX;
		this.length = sizeY;
		int shift = constants[1];
		"".length();
		// shift ends up as floor(log2(units))
		for (; !isAtMost(units, constants[0]); units >>= constants[0]) {
			shift++;
		}
	
		tileUnits = constants[0] << shift;
		tileScale = shift;
		this.heights = heights;
	}
}
