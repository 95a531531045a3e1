/*
 * A fixed set of three label kinds, T0, T1 and T2, whose type and identifier are 0, 1 and 2
 * respectively. The static initializer creates them. get finds a kind by identifier by scanning a
 * fresh array from toArray.
 */
package dorvefen.worldmap;

public class WorldMapAreaLableType1 {
	int identifier;
	static WorldMapAreaLableType1 T2;
	public int type;
	public static WorldMapAreaLableType1 T1;
	public static WorldMapAreaLableType1 T0;
	/**
	 * Holds 0, 1, 2 and 3, used for both identifiers and the array size.
	 */
	private static int[] lableType1Constants;

	static {
		// The table must be filled first, because the constructor calls below read it.
		initLableType1Constants();
		T0 = new WorldMapAreaLableType1(WorldMapAreaLableType1.lableType1Constants[0], WorldMapAreaLableType1.lableType1Constants[0]);
		T1 = new WorldMapAreaLableType1(WorldMapAreaLableType1.lableType1Constants[1], WorldMapAreaLableType1.lableType1Constants[1]);
		T2 = new WorldMapAreaLableType1(WorldMapAreaLableType1.lableType1Constants[2], WorldMapAreaLableType1.lableType1Constants[2]);
	}

	/**
	 * Builds a new three-slot array on each call, placed by identifier, so changing the returned
	 * array leaves the constants untouched.
	 */
	static WorldMapAreaLableType1[] toArray() {
		WorldMapAreaLableType1[] types = new WorldMapAreaLableType1[lableType1Constants[3]];
		types[lableType1Constants[0]] = T0;
		types[lableType1Constants[1]] = T1;
		types[lableType1Constants[2]] = T2;
		return types;
	}

	public static WorldMapAreaLableType1 get(int n) {
		WorldMapAreaLableType1[] toArray;
		int length = (toArray = toArray()).length;
		// Scans linearly: get(2) matches T2 on the third pass, while get(5) matches nothing and
		// returns null.
		for (int i = lableType1Constants[0]; !isAtLeast(i, length); ++i) {
			WorldMapAreaLableType1 id;
			if (intEquals(n, (id = toArray[i]).getIdentifier())) {
				return id;
			}
		}
		return null;
	}

	WorldMapAreaLableType1(int type, int identifier) {
		this.type = type;
		this.identifier = identifier;
	}

	private static boolean intEquals(int n, int n2) {
		return n == n2;
	}

	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	private static void initLableType1Constants() {
		lableType1Constants = new int[4];
		lableType1Constants[0] = "".length();
		lableType1Constants[1] = " ".length();
		lableType1Constants[2] = " ".length() << " ".length();
		lableType1Constants[3] = "   ".length();
	}

	public int getIdentifier() {
		return this.identifier;
	}
}
