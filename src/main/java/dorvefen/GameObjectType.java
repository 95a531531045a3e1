package dorvefen;

/**
 * The 23 object types a placement gives (0..22), each with the scene slot it takes on its tile.
 * The slots are chosen here, once: 0 walls (types 0-3), 1 wall decorations (4-8), 2 other
 * objects (9-21), 3 the ground decoration (22).
 */
public class GameObjectType implements Typed {

	public static final GameObjectType T0 = new GameObjectType(0, 0);
	public static final GameObjectType T1 = new GameObjectType(1, 0);
	public static final GameObjectType T2 = new GameObjectType(2, 0);
	public static final GameObjectType T3 = new GameObjectType(3, 0);
	public static final GameObjectType T4 = new GameObjectType(4, 1);
	public static final GameObjectType T5 = new GameObjectType(5, 1);
	public static final GameObjectType T6 = new GameObjectType(6, 1);
	public static final GameObjectType T7 = new GameObjectType(7, 1);
	public static final GameObjectType T8 = new GameObjectType(8, 1);
	public static final GameObjectType T9 = new GameObjectType(9, 2);
	public static final GameObjectType T10 = new GameObjectType(10, 2);
	public static final GameObjectType T11 = new GameObjectType(11, 2);
	public static final GameObjectType T12 = new GameObjectType(12, 2);
	public static final GameObjectType T13 = new GameObjectType(13, 2);
	public static final GameObjectType T14 = new GameObjectType(14, 2);
	public static final GameObjectType T15 = new GameObjectType(15, 2);
	public static final GameObjectType T16 = new GameObjectType(16, 2);
	public static final GameObjectType T17 = new GameObjectType(17, 2);
	public static final GameObjectType T18 = new GameObjectType(18, 2);
	public static final GameObjectType T19 = new GameObjectType(19, 2);
	public static final GameObjectType T20 = new GameObjectType(20, 2);
	public static final GameObjectType T21 = new GameObjectType(21, 2);
	public static final GameObjectType T22 = new GameObjectType(22, 3);

	private final int type;

	private final int slot;

	private GameObjectType(int type, int slot) {
		this.type = type;
		this.slot = slot;
	}

	@Override
	public int getType() {
		return type;
	}

	public int getSlot() {
		return slot;
	}

	public static GameObjectType[] getObjectTypeArray() {
		return new GameObjectType[] { T0, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17,
				T18, T19, T20, T21, T22 };
	}
	/**
	 * The side an object of this type and rotation takes its lights from (MultiTileObject.
	 * lightingDirection): a diagonal wall (type 9) lies along a diagonal of its tile, south-west to
	 * north-east (1) at rotation 0 or 2, north-west to south-east (2) at rotation 1 or 3 (chosen
	 * here); any other object 0, its own tiles.
	 */
	public static int forTypeAndRotation(int type, int rotation) {
		if (type != T9.type)
			return 0;
		return (rotation & 1) == 0 ? 1 : 2;
	}
}
